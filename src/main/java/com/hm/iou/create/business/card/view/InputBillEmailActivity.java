/*
 * Edits the bill email address passed in as "bill_email" and hands it back under the same key. The
 * field is prefilled with the cursor at the end, and the soft keyboard is raised. On OK, a
 * non-empty value must match a simple address pattern, while an empty value is returned as is.
 */
package com.hm.iou.create.business.card.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.tools.KeyboardUtil;

public class InputBillEmailActivity extends BaseActivity implements View.OnClickListener {

    private String billEmail;

    private Button okButton;
    private EditText emailView;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        billEmail = getIntent().getStringExtra("bill_email");
        okButton = findViewById(R.id.btn_card_ok);
        emailView = findViewById(R.id.tv_card_bill_email);
        okButton.setOnClickListener(this);
        emailView.requestFocus();
        if (!TextUtils.isEmpty(billEmail)) {
            emailView.setText(billEmail);
            emailView.setSelection(emailView.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            String str = emailView.getText().toString();
            // Empty input skips validation, so the caller can receive "" to clear the address.
            if (!TextUtils.isEmpty(str)) {
                if (!str.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$")) {
                    toastMessage("请输入正确的邮箱");
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("bill_email", str);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_card_input_bill_email;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
