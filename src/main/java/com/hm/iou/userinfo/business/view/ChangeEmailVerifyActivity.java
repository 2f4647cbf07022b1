/*
 * First step of the email change. It checks that both the current email and the password were
 * typed, asks the presenter to verify them, and on success moves on to the completing step.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.AccountContract;
import com.hm.iou.userinfo.business.AccountPresenter;

/** Change of email, step 1: the current email and the login password. */
public class ChangeEmailVerifyActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    EditText mEtEmail;
    EditText mEtPassword;
    Button mBtnCheckPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_change_email_verify;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topBar)).setTitle(getString(R.string.person_change_email));
    }

    void onClick(View v) {
        String email = mEtEmail.getText().toString().trim();
        // Both fields are read before either check; the email is checked first, so its prompt wins
        // when both are empty.
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toastMessage(R.string.person_input_email);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastMessage(R.string.person_input_password);
            return;
        }
        mPresenter.verifyPassword(email, password);
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        Router.getInstance().build("hmiou://m.54jietiao.com/person/change_email_complete").navigation(this);
        // Closing after navigating removes step 1, so going back from step 2 does not return here.
        closeCurrPage();
    }
}
