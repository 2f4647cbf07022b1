/*
 * Collects a per-payment repayment amount in whole units and hands the typed text back as the
 * "every_time_pay_money" extra with RESULT_OK. An amount supplied under the same key prefills the
 * field, and the keyboard opens on it. The OK button stays enabled only while the text parses as
 * an integer between 10 and 100000 inclusive, so clicks on it arrive only with valid input.
 */
package com.hm.iou.create.business.zfcontract.view.input;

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

/**
 * Description: 输入每次还款金额
 */
public class InputEveryTimePayMoneyActivity extends BaseActivity implements View.OnClickListener {

    private EditText everyTimePayMoneyEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_zf_contract_create_or_modic_input_every_time_pay_money;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String everyTimeMoney = getIntent().getStringExtra("every_time_pay_money");
        okButton = (Button) findViewById(R.id.btn_ok);
        everyTimePayMoneyEdit = (EditText) findViewById(R.id.et_every_time_pay_money);
        okButton.setOnClickListener(this);
        // Attached before the prefill, so setting an incoming amount runs this check and sets the
        // button's initial state.
        everyTimePayMoneyEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                }else{
                    try{
                        // Any parse failure, such as "8.5" or a digit run past int range like
                        // "99999999999", falls into the catch and disables the button.
                        int money = Integer.parseInt(String.valueOf(s));
                        // For example, "9" and "100001" are rejected, while "10" and "100000" are
                        // accepted.
                        if (money < 10 || money > 100000){
                            okButton.setEnabled(false);
                        } else {
                            okButton.setEnabled(true);
                        }
                    }catch (Exception e) {
                        okButton.setEnabled(false);
                    }
                }
            }
        });
        everyTimePayMoneyEdit.requestFocus();
        if (!TextUtils.isEmpty(everyTimeMoney)) {
            everyTimePayMoneyEdit.setText(everyTimeMoney);
            everyTimePayMoneyEdit.setSelection(everyTimePayMoneyEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String text = everyTimePayMoneyEdit.getText().toString();
            // Only emptiness is checked here; the range rule lives in the watcher. The caller
            // receives the raw string, not a number, so "0050" arrives as typed.
            if (!TextUtils.isEmpty(text)) {
                Intent intent = new Intent();
                intent.putExtra("every_time_pay_money", text);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
