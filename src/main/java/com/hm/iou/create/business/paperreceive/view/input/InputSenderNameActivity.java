/*
 * Shows a one-field screen for the sender's name. It reads and returns text under the
 * "sender_name" extra. OK is enabled only while the field has text, and pressing it returns the
 * name with RESULT_OK and closes the screen.
 */
package com.hm.iou.create.business.paperreceive.view.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.professional.R;
import com.hm.iou.tools.KeyboardUtil;

public class InputSenderNameActivity extends BaseActivity implements View.OnClickListener{

    private EditText editText;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_receive_create_or_modic_input_sender_name;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the screen needs no business logic.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String senderName = getIntent().getStringExtra("sender_name");
        okButton = (Button) findViewById(R.id.btn_ok);
        editText = (EditText) findViewById(R.id.et_sender_name);
        okButton.setOnClickListener(this);
        // Registered before the pre-fill, so a name passed in enables OK without further typing.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || s.length() < 1) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
        editText.requestFocus();
        if (!TextUtils.isEmpty(senderName)) {
            editText.setText(senderName);
            // Puts the cursor after the pre-filled name.
            editText.setSelection(editText.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String name = editText.getText().toString();
            // Only empty text is refused, so leading or trailing spaces are returned with the
            // name.
            if (!TextUtils.isEmpty(name)) {
                Intent intent = new Intent();
                intent.putExtra("sender_name", name);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
