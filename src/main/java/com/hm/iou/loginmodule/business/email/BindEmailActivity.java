/*
 * Reads an email and a typed code and hands them to BindEmailPresenter. The get-code text asks for
 * a code and the bind button submits both, while the presenter calls startCountDown back once a
 * code has gone out.
 */
package com.hm.iou.loginmodule.business.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.ClearEditText;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;

/** Binds an email to the signed-in user: a code is sent to the address and typed back. */
public class BindEmailActivity extends BaseActivity<BindEmailPresenter> implements BindEmailView {

    HMTopBarView mTopBar;
    ClearEditText mEtEmail;
    EditText mEtEmailCode;
    HMCountDownTextView mTvGetEmailCode;
    Button mBtnBindEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_bind_email;
    }

    @Override
    protected BindEmailPresenter initPresenter() {
        return new BindEmailPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.login_bind_email));
    }

    void onClick(View v) {
        // The trimmed email is checked before the clicked view is told apart, so neither control
        // acts while the email is empty.
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toastMessage(R.string.login_input_email);
            return;
        }
        if (v.getId() == R.id.tv_getEmailCode) {
            mPresenter.sendEmailCode(email);
        } else if (v.getId() == R.id.btn_bindEmail) {
            // Only binding needs the code; an empty one stops here with a toast and no request.
            String code = mEtEmailCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toastMessage(R.string.login_input_code);
                return;
            }
            mPresenter.bindEmail(email, code);
        }
    }

    @Override
    public void startCountDown() {
        mTvGetEmailCode.startCountDown();
    }
}
