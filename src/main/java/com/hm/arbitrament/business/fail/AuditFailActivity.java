/*
 * Shows why an IOU's arbitration application failed, fetched again with the same call the apply
 * form uses. The shared UserDataPresenter runs it and answers through showData or showLoadFailed,
 * whose retry repeats the request. Reapplying opens the apply form with the reapply flag, so it
 * does not redirect back here, and this page closes.
 */
package com.hm.arbitrament.business.fail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hm.arbitrament.api.ArbitramentApi;
import com.hm.arbitrament.bean.ApplyInfoBean;
import com.hm.arbitrament.business.apply.view.InputApplyInfoActivity;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

/** Why the IOU's (extra iou_id) arbitration application failed; the bottom bar applies again. */
public class AuditFailActivity extends BaseActivity<UserDataPresenter<ApplyInfoBean>>
        implements UserDataContract.View<ApplyInfoBean> {

    TextView mTvFailReason;
    HMBottomBarView mBottomBarView;
    View mViewFailContent;
    HMLoadingView mLoadingView;

    private String mIouId;

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_audit_fail;
    }

    @Override
    protected UserDataPresenter<ApplyInfoBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mIouId = getIntent().getStringExtra(InputApplyInfoActivity.EXTRA_IOU_ID);
        // The content stays hidden behind the loading view until the reason arrives.
        mViewFailContent.setVisibility(View.GONE);
        mLoadingView.showLoading();
        mBottomBarView.setTitleText(getString(R.string.arbitrament_reapply));
        mBottomBarView.setOnTitleClickListener(() -> {
            Intent intent = new Intent(this, InputApplyInfoActivity.class);
            intent.putExtra(InputApplyInfoActivity.EXTRA_IOU_ID, mIouId);
            intent.putExtra(InputApplyInfoActivity.EXTRA_REAPPLY, true);
            startActivity(intent);
            finish();
        });
        mPresenter.load(ArbitramentApi.getApplyInfo(mIouId));
    }

    @Override
    public void showData(ApplyInfoBean info) {
        mLoadingView.setVisibility(View.GONE);
        mViewFailContent.setVisibility(View.VISIBLE);
        // Only the reason is read; the answer's status is not checked here.
        mTvFailReason.setText(info.getFailReason());
    }

    @Override
    public void showLoadFailed(String msg) {
        // The retry button sends a fresh request for the same IOU.
        mLoadingView.showDataFail(msg, v -> mPresenter.load(ArbitramentApi.getApplyInfo(mIouId)));
    }
}
