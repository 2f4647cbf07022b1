package com.hm.iou.pay.business.locksign.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/** Contracts whose signatures are locked until all parties have signed. */
public class LockSignListActivity extends BaseActivity<UserDataPresenter<List<LockSignItemData>>>
        implements UserDataContract.View<List<LockSignItemData>> {

    HMTopBarView mTopBar;
    RecyclerView mRvTimeCardList;
    SmartRefreshLayout mRefreshLayout;
    HMLoadingView mLoadingInitView;

    private LockSignListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_time_card_list;
    }

    @Override
    protected UserDataPresenter<List<LockSignItemData>> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.pay_lock_sign_title));
        mAdapter = new LockSignListAdapter(this);
        mRvTimeCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvTimeCardList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.load(PayApi.getLockSigns()));
        mLoadingInitView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.load(PayApi.getLockSigns());
    }

    @Override
    public void showData(List<LockSignItemData> list) {
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
        if (list.isEmpty()) {
            mLoadingInitView.showDataEmpty(getString(R.string.pay_lock_sign_empty));
        } else {
            mLoadingInitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        mRefreshLayout.finishRefresh(false);
        mLoadingInitView.setVisibility(View.VISIBLE);
        mLoadingInitView.showDataFail(msg, v -> mPresenter.load(PayApi.getLockSigns()));
    }
}
