/*
 * Shows a one-field screen for the item that was sent. It reads and returns text under the
 * "sender_thing" extra key. OK is enabled only while the field has text, and pressing it returns
 * the text with RESULT_OK.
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

public class InputSendThingActivity extends BaseActivity implements View.OnClickListener{

    private EditText editText;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_receive_create_or_modic_input_send_thing;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; this screen only collects text.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String sendThing = getIntent().getStringExtra("sender_thing");
        okButton = (Button) findViewById(R.id.btn_ok);
        editText = (EditText) findViewById(R.id.et_send_thing);
        okButton.setOnClickListener(this);
        // The watcher is added before the pre-fill, so incoming text enables OK straight away.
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
        if (!TextUtils.isEmpty(sendThing)) {
            editText.setText(sendThing);
            // Moves the cursor to the end of any pre-filled text.
            editText.setSelection(editText.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String sendThing = editText.getText().toString();
            // Whitespace-only text passes this check and is returned as it is.
            if (!TextUtils.isEmpty(sendThing)) {
                Intent intent = new Intent();
                intent.putExtra("sender_thing", sendThing);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
