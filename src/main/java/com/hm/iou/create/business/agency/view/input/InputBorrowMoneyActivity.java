/*
 * Input screen for a positive whole amount on the shared agency input layout. A text watcher
 * enables OK only while the text parses to an int above 0, and OK parses the text again and puts
 * the number in the result Intent. The watcher is attached before any prefill, so a prefilled
 * amount enables OK at once.
 */
package com.hm.iou.create.business.agency.view.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.tools.KeyboardUtil;

/**
 * 借款金额 (or the "title" extra): edits "borrow_money" and returns it with RESULT_OK.
 */
public class InputBorrowMoneyActivity extends BaseActivity {

    private EditText mEtInput;
    private Button mBtnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_agency_input;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title != null ? title : "借款金额");
        mEtInput = findViewById(R.id.et_input);
        mBtnOk = findViewById(R.id.btn_ok);
        mEtInput.setHint(title != null ? "请输入" + title : "请输入借款金额（元）");
        // The number input class limits the keyboard to digits, so no sign or decimal point can be
        // typed.
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnOk.setEnabled(isValid(s));
            }
        });
        int value = getIntent().getIntExtra("borrow_money", 0);
        // A missing extra gives 0, so only a positive amount is prefilled; the cursor then moves
        // to the end.
        if (value > 0) {
            mEtInput.setText(String.valueOf(value));
            mEtInput.setSelection(mEtInput.length());
        }
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("borrow_money", Integer.parseInt(mEtInput.getText().toString()));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    /**
     * Empty text and digit strings above Integer.MAX_VALUE throw NumberFormatException, and 0
     * fails the check, so each of these gives false.
     */
    private boolean isValid(CharSequence s) {
        try {
                    return Integer.parseInt(s.toString()) > 0;
                } catch (NumberFormatException e) {
                    return false;
                }
    }
}
