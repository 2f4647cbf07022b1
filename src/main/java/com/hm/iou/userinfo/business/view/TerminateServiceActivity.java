/*
 * Ends the service through AccountPresenter once the user has ticked the agreement box, and closes
 * the page when the presenter reports done.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.SmoothCheckBox;
import com.hm.iou.userinfo.business.AccountContract;
import com.hm.iou.userinfo.business.AccountPresenter;

/** Ends the service: once the user ticks agreement, the account and its data are deleted. */
public class TerminateServiceActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    SmoothCheckBox mCbAgree;
    Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_terminate_service;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_terminate_service));
    }

    void onClick(View v) {
        // Tapping the agreement text toggles the box as well, not only the box itself.
        if (v.getId() == R.id.tv_terminate_agree) {
            mCbAgree.toggle();
        } else if (!mCbAgree.isChecked()) {
            toastMessage(R.string.person_terminate_need_agree);
        } else {
            mPresenter.terminateService();
        }
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        // Nothing else to show on success; the page simply closes.
        closeCurrPage();
    }
}
