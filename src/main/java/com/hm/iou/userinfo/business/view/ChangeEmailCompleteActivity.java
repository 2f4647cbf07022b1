/*
 * Second step of the email change. One click handler serves both the send-code and the finish
 * buttons, and it checks the new email first for either. The presenter sends the code or submits
 * the change, then calls back startCountDown or onDone.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.AccountContract;
import com.hm.iou.userinfo.business.AccountPresenter;

/** Change of email, step 2: the new email and the code sent to it. */
public class ChangeEmailCompleteActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    HMTopBarView mTopBar;
    EditText mEtEmail;
    EditText mEtCode;
    Button mBtnFinishChange;
    HMCountDownTextView mTvGetEmailCode;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_change_email_complete;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.person_change_email));
    }

    void onClick(View v) {
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toastMessage(R.string.person_input_new_email);
            return;
        }
        // The send-code branch returns here, so the code field is checked only when finishing.
        if (v.getId() == R.id.tv_getEmailCode) {
            mPresenter.sendEmailCode(email);
            return;
        }
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toastMessage(R.string.person_input_code);
            return;
        }
        mPresenter.changeEmail(email, code);
    }

    @Override
    public void startCountDown() {
        // Starts the send-code button's countdown; the presenter calls this, so the timer starts
        // only when the presenter signals it.
        mTvGetEmailCode.startCountDown();
    }

    @Override
    public void onDone() {
        toastMessage(R.string.person_email_changed);
        // Toast first, then close, so the confirmation stays visible after the page is gone.
        closeCurrPage();
    }
}
