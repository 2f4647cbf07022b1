/*
 * Shows the bank list panel. initViews builds the adapter, wires the row and claim taps, attaches
 * the adapter to the RecyclerView, and asks the presenter to load the banks. The presenter then
 * drives the panel through setBankList and the four show methods. These switch between the list
 * and a loading view that can show progress, a failure with a retry, or an empty state. A row tap
 * opens the detail panel on the shared fragment, and the receipt button opens the receipt list
 * panel.
 */
package com.hm.iou.game.business.bankstreet.banklist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.game.widget.HMGameLoadingView;
import com.hm.iou.professional.R;

import java.util.List;

public class BankListViewHelper extends MvpViewHelper<BankListPresenter, BankStreetIndexFragment> implements BankListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRvBankList;
    @BindView(R.id.iv_openMyReceipt)
    HMGameImageView mIvOpenMyReceipt;
    @BindView(R.id.loading)
    HMGameLoadingView mLoading;

    /**
     * Created in initViews, so setBankList works only after initViews has run.
     */
    private BankListAdapter mAdapter;

    public BankListViewHelper(BankStreetIndexFragment fragment) {
        super(fragment.getContext(), fragment);
    }

    @OnClick({R.id.iv_openMyReceipt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_openMyReceipt:
                openReceiptList();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the fragment create the receipt list panel if needed and then show it.
     */
    private void openReceiptList() {
        mFragment.setReceiptListVisible(true);
    }

    @Override
    protected void initViews() {
        mAdapter = new BankListAdapter(mContext);
        mAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The clicked bean is read from the adapter's current data by position. A null
                // entry is ignored.
                BankBean bankBean = (BankBean) adapter.getData().get(position);
                if (bankBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_item:
                        // Order matters here. setBankDetailVisible creates the detail helper on
                        // first use, and showBankDetail calls that helper without a null check.
                        mFragment.setBankDetailVisible(true);
                        // The bank id is passed in the borrow-id slot. BankDetailViewHelper later
                        // hands it to its presenter when borrow is tapped.
                        mFragment.showBankDetail(bankBean.getQuota(), bankBean.getBankName(), bankBean.getBankId());
                        break;
                    case R.id.iv_getQuota:
                        // Only reachable for rows whose quota is -1, because the adapter shows and
                        // registers iv_getQuota only in that case.
                        mPresenter.getQuota(bankBean.getBankId());
                        break;
                    default:
                        break;
                }
            }
        });
        mRvBankList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBankList.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the presenter's results have a
        // list to fill.
        mPresenter.loadBankList();
    }

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter(this, mFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_bank_street_list;
    }

    public void setBankList(List<BankBean> list) {
        mAdapter.setNewData(list);
    }

    public void showBankList() {
        mRvBankList.setVisibility(View.VISIBLE);
        // The loading animation is stopped before the view is hidden.
        mLoading.stopAnimation();
        mLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        mRvBankList.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLoading.showLoading();
    }

    public void showLoadFailed() {
        mRvBankList.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        // The retry tap repeats the same presenter load that initViews started.
        mLoading.showFail(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadBankList();
            }
        });
    }

    public void showEmpty() {
        mRvBankList.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLoading.showEmpty();
    }
}
