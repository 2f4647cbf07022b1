/*
 * Lists time-card packages for purchase and starts PayOrderActivity with the chosen package id.
 * Data comes from a generic UserDataPresenter fed PayApi.getTimeCardHome() on every resume, on
 * pull-to-refresh and on retry. showData moves the first-try package out of the list and into the
 * footer. mSelected holds the tapped package and is cleared on every reload, so the pay menu needs
 * a fresh choice after each one.
 */
package com.hm.iou.pay.business.expend.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.pay.bean.TimeCardHomeBean;
import com.hm.iou.pay.business.pay.PayOrderActivity;
import com.hm.iou.pay.contract.expend.ExpendActionListener;
import com.hm.iou.pay.model.TimeCardInfo;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying signatures: tap a package to choose it, the top bar's menu pays it. The footer offers the
 * first try (once per user): a tap pays it, a long press too.
 */
public class ExpendActivity extends BaseActivity<UserDataPresenter<TimeCardHomeBean>>
        implements UserDataContract.View<TimeCardHomeBean>, ExpendActionListener {

    /** the first-try package's id on the server */
    static final String FIRST_TRY_ID = "tc1";

    HMTopBarView mTopBar;
    RecyclerView mRvTimeCardList;
    SmartRefreshLayout mRefreshLayout;
    HMLoadingView mLoadingInitView;

    private ExpendRechargeAdapter mAdapter;
    private ExpendFooterHolder mFooterHolder;
    /**
     * The package the pay menu buys. It is null until a row is tapped, and null again after each
     * reload.
     */
    private TimeCardInfo mSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_time_card_list;
    }

    @Override
    protected UserDataPresenter<TimeCardHomeBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.pay_expend_title));
        mTopBar.setRightText(getString(R.string.pay_expend_pay));
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                if (mSelected == null) {
                    toastMessage(R.string.pay_expend_select);
                } else {
                    pay(mSelected.getPackageId());
                }
            }

            @Override
            public void onClickImageMenu() {
            }
        });
        mRvTimeCardList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpendRechargeAdapter(this);
        mFooterHolder = new ExpendFooterHolder(mRvTimeCardList);
        mAdapter.addFooterView(mFooterHolder.getFooterView());
        // Selection is kept in two places, mSelected for paying and the adapter's position for the
        // highlight, so both must change together.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelected = mAdapter.getItem(position);
            mAdapter.setSelectedPosition(position);
        });
        mRvTimeCardList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.load(PayApi.getTimeCardHome()));
        // Only the spinner starts here; the request itself goes out from onResume, which follows
        // on the first start.
        mLoadingInitView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume also refreshes the data after returning from PayOrderActivity.
        mPresenter.load(PayApi.getTimeCardHome());
    }

    @Override
    public void showData(TimeCardHomeBean home) {
        mRefreshLayout.finishRefresh();
        mLoadingInitView.setVisibility(View.GONE);
        List<TimeCardInfo> packages = new ArrayList<>();
        TimeCardInfo firstTry = null;
        // For example, packages [tc1, tc2, tc3] become list rows tc2 and tc3, with tc1 in the
        // footer. Without tc1, the footer hides.
        for (TimeCardInfo info : home.getPackages()) {
            if (FIRST_TRY_ID.equals(info.getPackageId())) {
                firstTry = info;
            } else {
                packages.add(info);
            }
        }
        // The old selection is dropped because its position may point at a different package in
        // the new list.
        mSelected = null;
        mAdapter.setNewData(packages);
        mAdapter.setSelectedPosition(-1);
        if (firstTry != null) {
            mFooterHolder.bindData(firstTry, this);
        } else {
            mFooterHolder.hide();
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        // finishRefresh(false) ends the pull gesture as failed.
        mRefreshLayout.finishRefresh(false);
        mLoadingInitView.setVisibility(View.VISIBLE);
        // The loading view covers the list with the message, and a tap on it repeats the same
        // request.
        mLoadingInitView.showDataFail(msg, v -> mPresenter.load(PayApi.getTimeCardHome()));
    }

    @Override
    public void onFooterClick() {
        // The footer tap always buys the fixed first-try id, whatever data the footer was bound
        // with.
        pay(FIRST_TRY_ID);
    }

    @Override
    public void onFooterLongClick(String packageId) {
        // A long press pays with the id that the footer passes back.
        pay(packageId);
    }

    private void pay(String packageId) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("package_id", packageId);
        startActivity(intent);
    }
}
