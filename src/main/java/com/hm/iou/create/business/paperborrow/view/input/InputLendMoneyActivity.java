/*
 * Collects the lent amount as a whole number and sends it back to the caller under "lend_money"
 * with RESULT_OK. A watcher keeps OK enabled only for text that parses as an int from 1 to 1000000
 * inclusive. The incoming value is prefilled after the watcher is attached, so it passes the same
 * check.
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

public class InputLendMoneyActivity extends BaseActivity implements View.OnClickListener {

    private EditText lendMoneyEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_borrow_create_or_modic_input_lend_money;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String lend_money = getIntent().getStringExtra("lend_money");
        okButton = (Button) findViewById(R.id.btn_ok);
        lendMoneyEdit = (EditText) findViewById(R.id.et_lend_money);
        okButton.setOnClickListener(this);

        lendMoneyEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                } else {
                    try {
                        // "1" and "1000000" enable OK. "0", "-5" and "1000001" parse but fall
                        // outside the range. "2.5" and " 5" throw NumberFormatException, and the
                        // catch also disables OK.
                        int number = Integer.parseInt(String.valueOf(s));
                        if (number < 1 || number > 1000000) {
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
        lendMoneyEdit.requestFocus();
        // Skipped when the extra is absent or empty, which leaves the field blank.
        if (!TextUtils.isEmpty(lend_money)) {
            lendMoneyEdit.setText(lend_money);
            lendMoneyEdit.setSelection(lendMoneyEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String money = lendMoneyEdit.getText().toString();
            // Only emptiness is checked again here; the range holds because OK stays disabled for
            // any other text.
            if (!TextUtils.isEmpty(money)) {
                Intent data = new Intent();
                data.putExtra("lend_money", money);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
