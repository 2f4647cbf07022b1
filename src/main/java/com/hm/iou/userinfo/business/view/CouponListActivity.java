/*
 * Lists the user's coupons through the generic data presenter, with three ways to load. The first
 * load runs under a full-page loading view, pull-to-refresh runs with no overlay, and the failure
 * view offers a retry. All three end in showData or showLoadFailed, which stop the refresh
 * animation and switch the loading view between hidden, empty and failed states.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.CouponBean;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/** The user's coupons; pulling down loads them again. */
public class CouponListActivity extends BaseActivity<UserDataPresenter<List<CouponBean>>>
        implements UserDataContract.View<List<CouponBean>> {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvCoupont;
    HMLoadingView mLoadingView;

    private BaseQuickAdapter<CouponBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_coupon_list;
    }

    @Override
    protected UserDataPresenter<List<CouponBean>> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_coupon));
        mAdapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.person_item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                helper.setText(R.id.tv_coupon_name, item.getName());
                // Amount and end date are passed as format arguments into string resources, so
                // their wording lives in the resources.
                helper.setText(R.id.tv_coupon_amount, getString(R.string.person_money, item.getAmount()));
                helper.setText(R.id.tv_coupon_end_time, getString(R.string.person_coupon_end_time, item.getEndTime()));
            }
        };
        mRvCoupont.setLayoutManager(new LinearLayoutManager(this));
        mRvCoupont.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads without showLoading; the refresh header is the only progress
                // shown.
                mPresenter.load(PersonApi.getCoupons());
            }
        });
        // The loading view covers the list until the first reply.
        mLoadingView.showLoading();
        mPresenter.load(PersonApi.getCoupons());
    }

    @Override
    public void showData(List<CouponBean> coupons) {
        // Stopped on every reply, including the first load, when no refresh was running.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(coupons);
        // A null or empty reply shows the empty message in the loading view; any coupons hide that
        // view so the list shows.
        if (coupons == null || coupons.isEmpty()) {
            mLoadingView.showDataEmpty(getString(R.string.person_coupon_empty));
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        // false marks the refresh as failed rather than finished normally.
        mRefreshLayout.finishRefresh(false);
        mLoadingView.showDataFail(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes back to the full loading view before reloading.
                mLoadingView.showLoading();
                mPresenter.load(PersonApi.getCoupons());
            }
        });
    }
}
