/*
 * Lists real-estate items and forwards buy and sell taps on a row to RealEstatePresenter, passing
 * that row's item. The presenter loads the list when the views are set up and again each time the
 * page is shown after being hidden. It answers through showList and the two dialog methods. The
 * trade dialog helper is created on first use and reused.
 */
package com.hm.iou.game.business.invest.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.game.business.invest.view.adapter.RealEstateItem;
import com.hm.iou.game.business.invest.view.adapter.RealEstateListAdapter;
import com.hm.iou.game.module.invest.RealEstateView;
import com.hm.iou.game.module.invest.presenter.RealEstatePresenter;
import com.hm.iou.professional.R;

import java.util.List;

/**
 * 楼盘列表
 */

public class RealEstateFragment extends BaseFragment<RealEstatePresenter> implements RealEstateView {


    @BindView(R.id.recyclerView)
    RecyclerView mRvRealEstate;

    private RealEstateListAdapter adapter;

    private InvestTradeDialogs tradeDialogs;

    public RealEstateFragment() {
        // The adapter is made with the fragment, so it outlives a view recreation and is attached
        // again in initViews.
        adapter = new RealEstateListAdapter();
    }

    public static RealEstateFragment newInstance(String label) {
        RealEstateFragment fragment = new RealEstateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RealEstatePresenter createPresenter() {
        return new RealEstatePresenter(getActivity(), this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The list starts empty until loadData answers through showList.
        adapter.setNewData(null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RealEstateItem item = (RealEstateItem) adapter.getItem(position);
                // Only taps on the buy and sell buttons act; other child clicks on a row do
                // nothing.
                if (R.id.iv_buy == view.getId()) {
                    mPresenter.buy(item);
                } else if (R.id.iv_sell == view.getId()) {
                    mPresenter.sell(item);
                }
            }
        });
        mRvRealEstate.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRealEstate.setAdapter(adapter);

        mPresenter.loadData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // InvestFragment switches pages with hide and show, which fires this callback rather than
        // rebuilding the view, so reloading here refreshes the data each time the page comes back.
        if (!hidden) {
            mPresenter.loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_common_list;
    }

    @Override
    public void showList(List<RealEstateItem> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showHouseBuyDialog(String imageUrl, String name, long maxCount, int unitPrice, InvestTradeDialogs.NumberCallback callback) {
        if (tradeDialogs == null) {
            tradeDialogs = new InvestTradeDialogs(mContext);
        }
        // The presenter supplies the limits and the callback, which receives the number confirmed
        // in the dialog.
        tradeDialogs.showHouseBuyDialog(imageUrl, name, maxCount, unitPrice, callback);
    }

    @Override
    public void showGoodsSellDialog(String imageUrl, String name, long holdCount, int unitProfit, InvestTradeDialogs.NumberCallback callback) {
        if (tradeDialogs == null) {
            tradeDialogs = new InvestTradeDialogs(mContext);
        }
        tradeDialogs.showGoodsSellDialog(imageUrl, name, holdCount, unitProfit, callback);
    }
}
