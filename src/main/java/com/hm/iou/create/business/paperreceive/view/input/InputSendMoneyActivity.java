/*
 * Shows a one-field screen for a sent amount. It pre-fills the field from the "send_money" extra
 * and allows OK only while the text parses as a whole number from 1 to 1000000. The raw text, not
 * a parsed number, goes back under the same key with RESULT_OK.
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

public class InputSendMoneyActivity extends BaseActivity implements View.OnClickListener{

    private EditText editText;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_receive_create_or_modic_input_send_money;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; validation and the result both live in this activity.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String sendMoney = getIntent().getStringExtra("send_money");
        okButton = (Button) findViewById(R.id.btn_ok);
        editText = (EditText) findViewById(R.id.et_send_money);
        okButton.setOnClickListener(this);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables OK at once, before any attempt to parse it.
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                } else {
                    try {
                        // Integer.parseInt throws on non-digits or on values outside int range, so
                        // "12.5" and "99999999999" both land in the catch and leave OK disabled.
                        int amount = Integer.parseInt(String.valueOf(s));
                        // Both bounds are inclusive: "1" and "1000000" enable OK, while "0" and
                        // "1000001" disable it.
                        if (amount >= 1 && amount <= 1000000) {
                            okButton.setEnabled(true);
                        } else {
                            okButton.setEnabled(false);
                        }
                    } catch (Exception e) {
                        okButton.setEnabled(false);
                    }
                }
            }
        });
        editText.requestFocus();
        // Added after the watcher, so a pre-filled amount is checked by the same rule and may
        // start with OK disabled.
        if (!TextUtils.isEmpty(sendMoney)) {
            editText.setText(sendMoney);
            editText.setSelection(editText.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String sendMoney = editText.getText().toString();
            // Only emptiness is rechecked here; the range rule is enforced solely by OK being
            // disabled, and the string is returned without trimming or reformatting.
            if (!TextUtils.isEmpty(sendMoney)) {
                Intent intent = new Intent();
                intent.putExtra("send_money", sendMoney);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
