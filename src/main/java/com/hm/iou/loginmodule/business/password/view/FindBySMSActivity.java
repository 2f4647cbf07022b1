/*
 * Step of the find-password flow that reads the mobile from its intent and shows it masked. It
 * sends the SMS code as soon as it opens and checks the code once input is complete. The presenter
 * calls back startCountDown after a send and clearInputCode after a failed check.
 */
package com.hm.iou.loginmodule.business.password.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.loginmodule.business.password.FindBySMSPresenter;
import com.hm.iou.loginmodule.business.password.FindBySMSView;
import com.hm.iou.loginmodule.business.password.ResetLoginPsdPresenter;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;

/** Forgotten password: a code is sent to the mobile (extra "mobile") and typed in the boxes. */
public class FindBySMSActivity extends BaseActivity<FindBySMSPresenter> implements FindBySMSView {

    HMTopBarView mTopBar;
    TextView mTvMobile;
    TextView mTvRetryCode;
    HMInputCodeView mInputCodeView;

    private String mMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_find_by_sms;
    }

    @Override
    protected FindBySMSPresenter initPresenter() {
        return new FindBySMSPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.login_find_psd));
        // Read under the same key that FindBySMSPresenter later passes on, so the mobile travels
        // unchanged into the reset screen.
        mMobile = getIntent().getStringExtra(ResetLoginPsdPresenter.EXTRA_MOBILE);
        // A missing extra becomes an empty string, so the length test and substring calls below
        // never meet null.
        if (mMobile == null) {
            mMobile = "";
        }
        // 138****1234
        mTvMobile.setText(mMobile.length() == 11 ? mMobile.substring(0, 3) + "****" + mMobile.substring(7) : mMobile);
        mInputCodeView.bindKeyboard(getWindow(), new KeyboardWindowCallback(mContext));
        mInputCodeView.setOnInputCodeListener(new OnInputCodeListener() {
            @Override
            public void onInputComplete(String code) {
                // The check starts from input completion alone, with no confirm button.
                mPresenter.checkCode(mMobile, code);
            }

            @Override
            public void onInputIncomplete() {
            }
        });
        // The code is requested as soon as the screen opens; tv_retryCode repeats the same
        // request.
        mPresenter.sendCheckCode(mMobile);
    }

    void onClick(View v) {
        if (v.getId() == R.id.tv_retryCode) {
            mPresenter.sendCheckCode(mMobile);
        }
    }

    @Override
    public void startCountDown() {
        // the layout makes tv_retryCode a count-down text
        ((HMCountDownTextView) mTvRetryCode).startCountDown();
    }

    @Override
    public void clearInputCode() {
        mInputCodeView.clearInput();
    }
}
