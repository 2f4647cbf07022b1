/*
 * One click handler serves both actions. Logout goes straight to the presenter with no input,
 * while closing the account first requires a non-empty trimmed mobile and password. Both end in
 * onDone, which closes this page.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.AccountContract;
import com.hm.iou.userinfo.business.AccountPresenter;

/** Settings: logs out, or closes the account after its mobile and login password; both end in the sign-in. */
public class CloseAccountActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    EditText mEtPhone;
    EditText mEtPassword;
    Button mBtnCloseAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_close_account;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_setting));
    }

    void onClick(View v) {
        // Checked before the fields are read, so logging out works even with both fields empty.
        if (v.getId() == R.id.btn_logout) {
            mPresenter.logout();
            return;
        }
        String mobile = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Mobile, then password: each empty field stops the request with its own prompt.
        if (TextUtils.isEmpty(mobile)) {
            toastMessage(R.string.person_input_mobile);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastMessage(R.string.person_input_password);
            return;
        }
        mPresenter.closeAccount(mobile, password);
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        closeCurrPage();
    }
}
