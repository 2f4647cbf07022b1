/*
 * Shows a one-field screen for the receipt maker's name. It pre-fills the field from the launching
 * intent and allows OK only while the field has text. It returns the text under the same extra key
 * with RESULT_OK, and the caller reads the result from that key.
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

public class InputPaperReceiveMakerNameActivity extends BaseActivity implements View.OnClickListener{

    private EditText editText;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_receive_create_or_modic_input_paper_receive_maker_name;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; all input handling lives in this activity.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String makerName = getIntent().getStringExtra("paper_receive_maker_name");
        okButton = (Button) findViewById(R.id.btn_ok);
        editText = (EditText) findViewById(R.id.et_paper_receive_maker_name);
        okButton.setOnClickListener(this);
        // The watcher is added before the pre-fill below, so setting an incoming name also runs it
        // and enables OK.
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
        if (!TextUtils.isEmpty(makerName)) {
            editText.setText(makerName);
            // Moves the cursor after the pre-filled text so typing appends to it.
            editText.setSelection(editText.length());
        }

        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String name = editText.getText().toString();
            // Only empty text is rejected, so a name made of spaces such as "  " is returned
            // unchanged.
            if (!TextUtils.isEmpty(name)) {
                Intent intent = new Intent();
                intent.putExtra("paper_receive_maker_name", name);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
