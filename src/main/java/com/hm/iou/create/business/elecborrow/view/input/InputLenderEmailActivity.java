/*
 * Edits the lender's email on its own page: the current address arrives in the intent, and OK
 * returns it trimmed once it passes the pattern check. No presenter is used.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.tools.NameMaskUtils;

/** The lender's email: in and out "lender_email". */
public class InputLenderEmailActivity extends BaseActivity<BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_input_lender_email;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        final EditText emailEdit = findViewById(R.id.et_lender_email);
        String email = getIntent().getStringExtra("lender_email");
        if (email != null) {
            emailEdit.setText(email);
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = emailEdit.getText().toString().trim();
                if (!NameMaskUtils.matches(text, "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$")) {
                    toastErrorMessage("请输入正确的邮箱");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("lender_email", text));
                finish();
            }
        });
    }
}
