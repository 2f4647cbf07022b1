/*
 * Reads the new password and hands it, with the mobile and code extras, to ResetLoginPsdPresenter,
 * which finishes the reset.
 */
package com.hm.iou.loginmodule.business.password.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.loginmodule.business.password.ResetLoginPsdPresenter;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.ShowHidePasswordEditText;

/** New login password, with the mobile and the checked code from FindBySMSActivity. */
public class ResetLoginPsdActivity extends BaseActivity<ResetLoginPsdPresenter> {

    ShowHidePasswordEditText mEtPsd;
    Button mBtnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_reset_login_psd;
    }

    @Override
    protected ResetLoginPsdPresenter initPresenter() {
        return new ResetLoginPsdPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
    }

    void onClick(View v) {
        // The password is taken untrimmed, so spaces count; only an empty one is refused here.
        String psd = mEtPsd.getText().toString();
        if (TextUtils.isEmpty(psd)) {
            toastMessage(R.string.login_input_new_password);
            return;
        }
        // The extras are read from the intent at click time; a missing one reaches the presenter
        // as null.
        mPresenter.resetPsd(getIntent().getStringExtra(ResetLoginPsdPresenter.EXTRA_MOBILE),
                getIntent().getStringExtra(ResetLoginPsdPresenter.EXTRA_CODE), psd);
    }
}
