/*
 * Sends the typed login password through AccountPresenter to unbind WeChat, toasting and closing
 * once the presenter reports done.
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

/** Unbinds the WeChat sign-in, after the login password. */
public class UnbindWeixinActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    HMTopBarView mTopBarView;
    EditText mEtPassword;
    Button mBtnCheckPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_unbind_weixin;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBarView.setTitle(getString(R.string.person_unbind_weixin));
    }

    /**
     * Every click handled here is treated as the submit.
     */
    void onClick(View v) {
        // Trimmed first, so a password of only spaces counts as empty and is refused.
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            toastMessage(R.string.person_input_password);
            return;
        }
        // The trimmed text is what gets sent.
        mPresenter.unbindWeixin(password);
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        // Confirms by toast before closing, since the page disappears immediately.
        toastMessage(R.string.person_weixin_unbind_done);
        closeCurrPage();
    }
}
