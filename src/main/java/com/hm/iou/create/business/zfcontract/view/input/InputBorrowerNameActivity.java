/*
 * Collects a borrower's name on its own screen and returns it to the caller as the "borrower_name"
 * extra with RESULT_OK. The caller can pass a current name under the same key to prefill the
 * field. The OK button is enabled only while the field holds text, and the keyboard opens with
 * focus on the field.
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
 * Description: 输入借款人姓名
 */
public class InputBorrowerNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText borrowerNameEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_zf_contract_create_or_modic_input_borrower_name;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // May be null when the caller passes no name, and the prefill below is then skipped.
        String borrowerName = getIntent().getStringExtra("borrower_name");
        okButton = (Button) findViewById(R.id.btn_ok);
        borrowerNameEdit = (EditText) findViewById(R.id.et_borrower_name);
        okButton.setOnClickListener(this);
        // Attached before the prefill, so setting the text fires it and the button state matches
        // the initial content.
        borrowerNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || s.length() < 1) {
                    okButton.setEnabled(false);
                }else{
                    okButton.setEnabled(true);
                }
            }
        });
        borrowerNameEdit.requestFocus();
        if (!TextUtils.isEmpty(borrowerName)) {
            borrowerNameEdit.setText(borrowerName);
            // Puts the cursor after the last character, so typing appends to the prefilled name.
            borrowerNameEdit.setSelection(borrowerNameEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String text = borrowerNameEdit.getText().toString();
            // Re-checks the text, so an empty field never produces a result and the activity stays
            // open. The name is returned exactly as typed, surrounding spaces included.
            if (!TextUtils.isEmpty(text)) {
                Intent intent = new Intent();
                intent.putExtra("borrower_name", text);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
