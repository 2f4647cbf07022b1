/*
 * Shows the stock list with the coin balance and runs buying and selling through trade dialogs. A
 * row tap records the row's StockInfo in selectedItem and opens the matching dialog. The dialog's
 * callback sends the stock id and the confirmed number to StockPresenter. The presenter loads on
 * view setup and whenever the page is shown again, and answers through showStocks.
 */
package com.hm.iou.game.business.invest.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.game.business.invest.view.adapter.StockInfo;
import com.hm.iou.game.business.invest.view.adapter.StockListAdapter;
import com.hm.iou.game.module.invest.StockView;
import com.hm.iou.game.module.invest.presenter.StockPresenter;
import com.hm.iou.professional.R;

import java.util.List;

/**
 * 股市
 */

public class StockFragment extends BaseFragment<StockPresenter> implements StockView {

    @BindView(R.id.recyclerView)
    RecyclerView mRvType;

    private InvestTradeDialogs tradeHelper;

    private StockListAdapter adapter;

    /**
     * Row of the last buy or sell tap. The dialog callbacks read it when the user confirms, not
     * when the dialog opens.
     */
    private StockInfo selectedItem;

    public StockFragment() {
        adapter = new StockListAdapter();
    }


    public static StockFragment newInstance(String label) {
        StockFragment fragment = new StockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StockPresenter createPresenter() {
        return new StockPresenter(mContext, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRvType.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StockInfo info = (StockInfo) adapter.getData().get(position);
                // A null row opens no dialog and keeps the previous selection.
                if (info == null) {
                    return;
                }
                selectedItem = info;
                if (R.id.iv_buy == view.getId()) {
                    buyStock();
                } else if (R.id.iv_sell == view.getId()) {
                    sellStock();
                }
            }
        });
        mRvType.setAdapter(adapter);

        mPresenter.loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when InvestFragment shows this page again after hiding it.
        if (!hidden) {
            mPresenter.loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_stock;
    }


    private void buyStock() {
        if (tradeHelper == null) {
            tradeHelper = new InvestTradeDialogs(mContext);
        }
        tradeHelper.showStockBuyDialog(selectedItem, new InvestTradeDialogs.NumberCallback() {
            @Override
            public void onConfirm(int number) {
                // A buy that would take the holding above 2,000,000,000 is refused with a toast
                // and never reaches the presenter. For example, holding 1,999,999,990 and buying
                // 20 gives 2,000,000,010, so it is refused.
                if (number + selectedItem.getHoldNum() > 2000000000L) {
                    toastErrorMessage("已达到最大持有数量");
                    return;
                }
                mPresenter.buy(selectedItem.getId(), number);
            }
        });
    }

    private void sellStock() {
        if (tradeHelper == null) {
            tradeHelper = new InvestTradeDialogs(mContext);
        }
        tradeHelper.showStockSellDialog(selectedItem, new InvestTradeDialogs.NumberCallback() {
            @Override
            public void onConfirm(int number) {
                mPresenter.sell(selectedItem.getId(), number);
            }
        });
    }

    @Override
    public void showStocks(long balance, List<StockInfo> list) {
        // The balance is set before the data, so the refresh started by setNewData draws the rows
        // with it.
        adapter.setCoinBalance(balance);
        adapter.setNewData(list);
    }
}
