/*
 * Takes the amount repaid per instalment as whole digits and returns it to the caller under
 * "back_money" with RESULT_OK. OK is enabled only while the text parses as an int from 10 to
 * 100000 inclusive. A value passed in by the caller is prefilled and goes through the same check.
 */
package com.hm.iou.create.business.paperborrow.view.input;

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

public class InputEveryTimeBackMoneyActivity extends BaseActivity implements View.OnClickListener {
    private EditText backMoneyEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_borrow_create_or_modic_input_every_time_back_money;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String back_money = getIntent().getStringExtra("back_money");
        okButton = (Button) findViewById(R.id.btn_ok);
        backMoneyEdit = (EditText) findViewById(R.id.et_every_time_back_money);
        okButton.setOnClickListener(this);

        backMoneyEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                } else {
                    try {
                        // Integer.parseInt accepts only an optional sign and digits. "10" and
                        // "100000" enable OK, while "9" and "100001" disable it. "1.5", "1,000"
                        // and values beyond the int range throw, and the catch disables OK as
                        // well.
                        int number = Integer.parseInt(String.valueOf(s));
                        if (number < 10 || number > 100000) {
                            okButton.setEnabled(false);
                        } else {
                            okButton.setEnabled(true);
                        }
                    } catch (Exception e) {
                        okButton.setEnabled(false);
                    }
                }
            }
        });
        backMoneyEdit.requestFocus();
        // Prefilled after the watcher is attached, so an out-of-range incoming value leaves OK
        // disabled.
        if (!TextUtils.isEmpty(back_money)) {
            backMoneyEdit.setText(back_money);
            backMoneyEdit.setSelection(backMoneyEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String money = backMoneyEdit.getText().toString();
            // Only checks that text is present; the numeric range is enforced solely by the
            // button's enabled state.
            if (!TextUtils.isEmpty(money)) {
                Intent data = new Intent();
                data.putExtra("back_money", money);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
