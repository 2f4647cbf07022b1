/*
 * Collects a monthly repayment amount in whole units and returns the typed text to the caller as
 * the "every_month_pay_money" extra with RESULT_OK. An amount passed in under the same key
 * prefills the field. The watcher keeps the OK button enabled only for an integer from 10 to
 * 100000 inclusive. Because a disabled button takes no click, the click handler needs only an
 * emptiness check.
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
 * Description: 输入每月还款金额
 */
public class InputEveryMonthPayMoneyActivity extends BaseActivity implements View.OnClickListener {

    private EditText everyMonthPayMoneyEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_zf_contract_create_or_modic_input_every_month_pay_money;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String everyMonthMoney = getIntent().getStringExtra("every_month_pay_money");
        okButton = (Button) findViewById(R.id.btn_ok);
        everyMonthPayMoneyEdit = (EditText) findViewById(R.id.et_every_month_pay_money);
        okButton.setOnClickListener(this);
        // Registered before the prefill, so an incoming amount is validated at once, and one out
        // of range leaves the button disabled.
        everyMonthPayMoneyEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                }else{
                    try{
                        // Decimals such as "12.5", and digit strings beyond int range such as
                        // "2147483648", throw here and land in the catch, which disables the
                        // button.
                        int money = Integer.parseInt(String.valueOf(s));
                        // Both bounds are inclusive: "9" and "100001" disable the button, while
                        // "10" and "100000" enable it.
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
        everyMonthPayMoneyEdit.requestFocus();
        if (!TextUtils.isEmpty(everyMonthMoney)) {
            everyMonthPayMoneyEdit.setText(everyMonthMoney);
            everyMonthPayMoneyEdit.setSelection(everyMonthPayMoneyEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String text = everyMonthPayMoneyEdit.getText().toString();
            // The text is returned unparsed, so a value such as "0100" reaches the caller with its
            // leading zero.
            if (!TextUtils.isEmpty(text)) {
                Intent intent = new Intent();
                intent.putExtra("every_month_pay_money", text);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
