/*
 * Shows the player's receipt list in the bank-street fragment, along with a loading view that can
 * show progress, a retry on failure or an empty state. initViews builds the adapter, attaches it
 * to the list and asks the presenter to load data. The presenter is created with this view and the
 * fragment. Results reach the screen through setReceipts and the loading methods. Tapping a row
 * opens the detail card through the fragment and passes it the tapped item.
 */
package com.hm.iou.game.business.bankstreet.receiptlist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptItem;
import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptListAdapter;
import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.game.widget.HMGameLoadingView;
import com.hm.iou.professional.R;

import java.util.List;

/**
 * 欠条列表
 */
public class ReceiptListViewHelper
        extends MvpViewHelper<ReceiptListPresenter, BankStreetIndexFragment>
        implements ReceiptListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRvReceiptList;
    @BindView(R.id.loading)
    HMGameLoadingView mLoading;

    /**
     * Created in initViews; setReceipts uses it, so setReceipts must not run before initViews.
     */
    private ReceiptListAdapter adapter;

    public ReceiptListViewHelper(BankStreetIndexFragment indexFragment) {
        super(indexFragment.getContext(), indexFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_bank_street_receipt_list;
    }

    @Override
    protected void initViews() {

        adapter = new ReceiptListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiptItem item = (ReceiptItem) adapter.getData().get(position);
                // Rows with no item are ignored.
                if (item == null) {
                    return;
                }

                //欠条详情页
                mFragment.setReceiptDetailVisible(true);
                mFragment.setReceiptDetailData(item);
            }
        });
        mRvReceiptList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvReceiptList.setAdapter(adapter);

        // Runs last so the adapter is in place before any results arrive.
        mPresenter.loadData();
    }

    @Override
    protected ReceiptListPresenter createPresenter() {
        return new ReceiptListPresenter(this, mFragment);
    }


    public void hideLoading() {
        mLoading.stopAnimation();
        mLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mLoading.showLoading();
    }

    public void showLoadingWithRetry() {
        mLoading.setVisibility(View.VISIBLE);
        // Tapping retry asks the presenter to load again.
        mLoading.showFail(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadData();
            }
        });
    }

    public void showEmptyState() {
        mLoading.setVisibility(View.VISIBLE);
        mLoading.showEmpty();
    }


    @OnClick({R.id.iv_close})
    public void onClick(View v) {

        int id = v.getId();
        if (R.id.iv_close == id) {
            mFragment.setReceiptListVisible(false);
        }
    }

    /**
     * Replaces the whole list with the given items instead of appending to it.
     */
    public void setReceipts(List<ReceiptItem> list) {

        adapter.setNewData(list);

    }
}
