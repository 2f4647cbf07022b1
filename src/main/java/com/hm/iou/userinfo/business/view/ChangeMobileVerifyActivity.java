/*
 * First step of the mobile change. It requires the current mobile and the password, hands both to
 * the presenter for checking, and on success opens the completing step.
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

/** Change of mobile, step 1: the current mobile and the login password. */
public class ChangeMobileVerifyActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    HMTopBarView mTopBarView;
    EditText mEtPhone;
    EditText mEtPassword;
    Button mBtnCheckPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_change_mobile_verify;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBarView.setTitle(getString(R.string.person_change_mobile));
    }

    void onClick(View v) {
        String mobile = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Mobile is checked before password, so with both empty only the mobile prompt shows.
        if (TextUtils.isEmpty(mobile)) {
            toastMessage(R.string.person_input_mobile);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastMessage(R.string.person_input_password);
            return;
        }
        // verifyPassword gets the mobile in the same argument slot that the email step uses for
        // the email.
        mPresenter.verifyPassword(mobile, password);
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        // Navigate first, then close, so step 2 replaces this page and going back does not lead
        // here.
        Router.getInstance().build("hmiou://m.54jietiao.com/person/change_mobile_complete").navigation(this);
        closeCurrPage();
    }
}
