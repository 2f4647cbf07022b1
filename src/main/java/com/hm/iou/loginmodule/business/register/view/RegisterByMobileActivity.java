/*
 * Mobile sign-in screen that checks the mobile, SMS code and password are filled in, then hands
 * them to RegisterPresenter with no WeChat code. The presenter calls startCountDown back once a
 * code is sent. The screen also opens the registration agreement and the not-got-code help page as
 * H5 pages.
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
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.ShowHidePasswordEditText;

/** Sign-in by mobile: mobile, SMS code and password; a new mobile registers. */
public class RegisterByMobileActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    HMTopBarView mTopBar;
    /**
     * A TextView, not an edit box; a tap on it opens the soft keyboard through onViewClicked.
     */
    TextView mEtMobile;
    EditText mEtSMSCheckCode;
    HMCountDownTextView mTvGetSmsCheckCode;
    ShowHidePasswordEditText mEtPsd;
    Button mBtnRegister;
    TextView mTvAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_register_by_mobile;
    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.login_by_mobile));
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_mobile:
                showSoftKeyboard();
                break;
            case R.id.tv_getSmsCheckCode:
                // The code is requested only for a non-empty mobile; checkMobile shows the toast
                // otherwise.
                if (checkMobile()) {
                    mPresenter.sendCheckCode(mobile());
                }
                break;
            case R.id.btn_register:
                // The code is trimmed but the password is read as typed, so spaces in it count.
                String code = mEtSMSCheckCode.getText().toString().trim();
                String psd = mEtPsd.getText().toString();
                // Checks run in the order mobile, code, password, and the first empty one gets the
                // only toast. For example, an empty code and an empty password toast just the
                // code.
                if (!checkMobile()) {
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    toastMessage(R.string.login_input_code);
                } else if (TextUtils.isEmpty(psd)) {
                    toastMessage(R.string.login_input_password);
                } else {
                    // A null wxCode makes this a plain mobile sign-in with no WeChat binding.
                    mPresenter.login(mobile(), code, psd, null);
                }
                break;
            case R.id.tv_register_agreement:
                H5Launcher.openUrl(this, BaseBizAppLike.getInstance().getH5Server() + "/apph5/agreement/register.html");
                break;
            case R.id.tv_not_get_code:
                H5Launcher.openHelpPage(this, "Not_Get_Code", "Login");
                break;
            default:
                break;
        }
    }

    private String mobile() {
        return mEtMobile.getText().toString().trim();
    }

    /**
     * Both the code and sign-in buttons go through here, so an empty trimmed mobile always ends in
     * the same toast and no request.
     */
    private boolean checkMobile() {
        if (TextUtils.isEmpty(mobile())) {
            toastMessage(R.string.login_input_mobile);
            return false;
        }
        return true;
    }

    @Override
    public void startCountDown() {
        mTvGetSmsCheckCode.startCountDown();
    }
}
