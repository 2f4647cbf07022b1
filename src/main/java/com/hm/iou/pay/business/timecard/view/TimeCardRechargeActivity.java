package com.hm.iou.pay.business.timecard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.pay.bean.TimeCardHomeBean;
import com.hm.iou.pay.bean.VipCardPackageBean;
import com.hm.iou.pay.business.pay.PayOrderActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Time cards: signatures left and locked, the packages on sale (a tap pays one), and the user's
 * VIP card or, without one, the VIP cards on sale.
 */
public class TimeCardRechargeActivity extends BaseActivity<UserDataPresenter<TimeCardHomeBean>>
        implements UserDataContract.View<TimeCardHomeBean> {

    HMTopBarView mTopBar;
    RecyclerView mRvTimeCardList;
    SmartRefreshLayout mRefreshLayout;
    HMLoadingView mLoadingInitView;

    private TimeCardRechargeAdapter mAdapter;
    private TimeCardListHeaderHelper mHeaderHelper;
    private TimeCardFooterHelper mFooterHelper;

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
        mTopBar.setTitle(getString(R.string.pay_time_card_title));
        mRvTimeCardList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TimeCardRechargeAdapter(this);
        mHeaderHelper = new TimeCardListHeaderHelper(mRvTimeCardList);
        mFooterHelper = new TimeCardFooterHelper(this);
        mAdapter.addHeaderView(mHeaderHelper.getHeaderView());
        mAdapter.addFooterView(mFooterHelper.getFooterView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("package_id", mAdapter.getItem(position).getPackageId());
            startActivity(intent);
        });
        mRvTimeCardList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.load(PayApi.getTimeCardHome()));
        mLoadingInitView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.load(PayApi.getTimeCardHome());
    }

    @Override
    public void showData(TimeCardHomeBean home) {
        mRefreshLayout.finishRefresh();
        mLoadingInitView.setVisibility(View.GONE);
        mHeaderHelper.showNum(home.getCanUseNum(), home.getDisabledNum());
        mAdapter.setNewData(home.getPackages());
        if (home.getUseInfo() != null) {
            mFooterHelper.showUseInfo(home);
        } else {
            List<VipCardPackageItem> items = new ArrayList<>();
            for (VipCardPackageBean bean : home.getVipPackages()) {
                items.add(new VipCardPackageItem(bean));
            }
            mFooterHelper.showCardPackages(items);
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        mRefreshLayout.finishRefresh(false);
        mLoadingInitView.setVisibility(View.VISIBLE);
        mLoadingInitView.showDataFail(msg, v -> mPresenter.load(PayApi.getTimeCardHome()));
    }
}
