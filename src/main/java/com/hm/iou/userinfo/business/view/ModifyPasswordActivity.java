/*
 * Changes the login password after local checks in a fixed order: old password present, new
 * password present, new password long enough. Only then does the presenter get both; onDone toasts
 * and closes.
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

/** Changes the login password: the old one and a new one of at least 6 characters. */
public class ModifyPasswordActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    /**
     * Compared against the trimmed length, so surrounding spaces do not count.
     */
    static final int MIN_PASSWORD_LENGTH = 6;

    HMTopBarView mTopBarView;
    EditText mEtOldPassword;
    EditText mEtNewPassword;
    Button mBtnQueryChange;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_modify_password;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBarView.setTitle(getString(R.string.person_modify_password));
    }

    void onClick(View v) {
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        // The old password is checked only for being non-empty, not for length.
        if (TextUtils.isEmpty(oldPassword)) {
            toastMessage(R.string.person_input_old_password);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            toastMessage(R.string.person_input_new_password);
            return;
        }
        // Example: "12345" has length 5 and is refused; " 123456 " trims to 6 characters and
        // passes.
        if (newPassword.length() < MIN_PASSWORD_LENGTH) {
            toastMessage(R.string.person_password_too_short);
            return;
        }
        mPresenter.modifyPassword(oldPassword, newPassword);
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        toastMessage(R.string.person_password_changed);
        closeCurrPage();
    }
}
