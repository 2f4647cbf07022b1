/*
 * Reached after a WeChat authorisation: the user enters a mobile, SMS code and password, and
 * RegisterPresenter signs in with them plus the WeChat code from the intent. The screen shares
 * RegisterPresenter and its count-down callback with RegisterByMobileActivity, differing mainly in
 * passing that code.
 */
package com.hm.iou.loginmodule.business.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.loginmodule.business.register.RegisterPresenter;
import com.hm.iou.loginmodule.business.register.RegisterView;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.ClearEditText;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;

/**
 * After a WeChat sign-in (its code in the extra "wx_code"): binds a mobile with its SMS code and a
 * password, registering it if new.
 */
public class RegisterByWXChatActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    /**
     * Key under which the opening screen must put the WeChat code; it is read only when btn_next
     * is pressed.
     */
    public static final String EXTRA_WX_CODE = "wx_code";

    HMTopBarView mTopBar;
    ClearEditText mEtMobile;
    EditText mEtSMSCheckCode;
    HMCountDownTextView mTvGetSMSCheckCode;
    TextView mTvNotGetCode;
    EditText mEtPassword;
    Button mBtnNext;
    TextView mTvAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_register_by_wx;
    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.login_bind_mobile));
    }

    void onViewClicked(View view) {
        // The mobile is read before the switch, so every click trims it, even where it is not
        // used.
        String mobile = mEtMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_getSMSCheckCode:
                if (TextUtils.isEmpty(mobile)) {
                    toastMessage(R.string.login_input_mobile);
                } else {
                    mPresenter.sendCheckCode(mobile);
                }
                break;
            case R.id.btn_next:
                String code = mEtSMSCheckCode.getText().toString().trim();
                String psd = mEtPassword.getText().toString();
                // Same order as the mobile screen: mobile, code, then password, with only the
                // first empty field reported.
                if (TextUtils.isEmpty(mobile)) {
                    toastMessage(R.string.login_input_mobile);
                } else if (TextUtils.isEmpty(code)) {
                    toastMessage(R.string.login_input_code);
                } else if (TextUtils.isEmpty(psd)) {
                    toastMessage(R.string.login_input_password);
                } else {
                    // If the extra is missing, getStringExtra gives null and the request goes out
                    // without a WeChat code, like a plain mobile sign-in.
                    mPresenter.login(mobile, code, psd, getIntent().getStringExtra(EXTRA_WX_CODE));
                }
                break;
            case R.id.tv_register_agreement:
                // The agreement and help pages are the same H5 pages the mobile screen opens.
                H5Launcher.openUrl(this, BaseBizAppLike.getInstance().getH5Server() + "/apph5/agreement/register.html");
                break;
            case R.id.tv_not_get_code:
                H5Launcher.openHelpPage(this, "Not_Get_Code", "Login");
                break;
            default:
                break;
        }
    }

    @Override
    public void startCountDown() {
        mTvGetSMSCheckCode.startCountDown();
    }
}
