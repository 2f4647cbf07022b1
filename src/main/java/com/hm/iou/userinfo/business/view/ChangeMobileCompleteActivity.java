/*
 * Second step of the mobile change. A single click handler serves the send-code and finish buttons
 * and checks the new mobile before either. The presenter answers a sent code with startCountDown
 * and a completed change with onDone.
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

/** Change of mobile, step 2: the new mobile and the code sent to it. */
public class ChangeMobileCompleteActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    HMTopBarView mTopBarView;
    EditText mEtPhone;
    EditText mEtCode;
    Button mBtnFinishChange;
    HMCountDownTextView mCountDownView;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_change_mobile_complete;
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
        if (TextUtils.isEmpty(mobile)) {
            toastMessage(R.string.person_input_new_mobile);
            return;
        }
        // Asking for a code needs only the mobile, so this branch returns before the code field is
        // read.
        if (v.getId() == R.id.tv_getcode) {
            mPresenter.sendMobileCode(mobile);
            return;
        }
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toastMessage(R.string.person_input_code);
            return;
        }
        mPresenter.changeMobile(mobile, code);
    }

    @Override
    public void startCountDown() {
        // Runs the countdown on the send-code view only when the presenter signals that the code
        // went out.
        mCountDownView.startCountDown();
    }

    @Override
    public void onDone() {
        toastMessage(R.string.person_mobile_changed);
        // The toast is raised before closing so the user still sees it once the page is gone.
        closeCurrPage();
    }
}
