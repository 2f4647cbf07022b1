package com.hm.iou.pay.business.history.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.pay.business.timecard.view.TimeCardRechargeActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/** The time-card history by month; the top bar's menu opens the time cards. */
public class HistoryActivity extends BaseActivity<UserDataPresenter<List<HistoryGroupData>>>
        implements UserDataContract.View<List<HistoryGroupData>> {

    HMTopBarView mTopBar;
    RecyclerView mRvTimeCardList;
    SmartRefreshLayout mRefreshLayout;
    HMLoadingView mLoadingInitView;

    private HistoryItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_time_card_list;
    }

    @Override
    protected UserDataPresenter<List<HistoryGroupData>> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.pay_history_title));
        mTopBar.setRightText(getString(R.string.pay_time_card_title));
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                startActivity(new Intent(HistoryActivity.this, TimeCardRechargeActivity.class));
            }

            @Override
            public void onClickImageMenu() {
            }
        });
        mAdapter = new HistoryItemAdapter(this);
        mRvTimeCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvTimeCardList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.load(PayApi.getHistory()));
        mLoadingInitView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.load(PayApi.getHistory());
    }

    @Override
    public void showData(List<HistoryGroupData> list) {
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
        if (list.isEmpty()) {
            mLoadingInitView.showDataEmpty(getString(R.string.pay_history_empty));
        } else {
            mLoadingInitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        mRefreshLayout.finishRefresh(false);
        mLoadingInitView.setVisibility(View.VISIBLE);
        mLoadingInitView.showDataFail(msg, v -> mPresenter.load(PayApi.getHistory()));
    }
}
