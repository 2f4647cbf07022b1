/*
 * Hosts the bank street screen as a set of panels stacked in one FrameLayout. Each panel helper is
 * created the first time its panel is shown and its root view is appended to the frame. After that
 * only its visibility changes, so panels added later draw above earlier ones. Panels reach one
 * another through this fragment's public methods. The data setters showBankDetail,
 * setReceiptDetailData, updateReceiptCreate, showBackMoneyDetail and reloadReceiptDetail use their
 * helper without a null check, so the matching visibility method must run first. initViews starts
 * the presenter, which then calls showFirstOpen or showBankList.
 */
package com.hm.iou.game.business.bankstreet.index;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hm.iou.game.business.bankstreet.backmoney.BackMoneyViewHelper;
import com.hm.iou.game.business.bankstreet.bankdetail.BankDetailViewHelper;
import com.hm.iou.game.business.bankstreet.banklist.BankListViewHelper;
import com.hm.iou.game.business.bankstreet.receiptcreate.ReceiptCreateViewHelper;
import com.hm.iou.game.business.bankstreet.receiptdetail.ReceiptDetailViewHelper;
import com.hm.iou.game.business.bankstreet.receiptlist.ReceiptListViewHelper;
import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptItem;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.professional.R;

public class BankStreetIndexFragment extends BaseFragment<BankStreetIndexPresenter> implements BankStreetIndexView {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Each helper stays null until its panel is first shown. The null checks in the show, hide and
     * destroy methods rely on this.
     */
    private FirstOpenBankStreetViewHelper mFirstOpenHelper;
    private BankListViewHelper mBankListHelper;
    private BankDetailViewHelper mBankDetailHelper;
    private ReceiptListViewHelper mReceiptListHelper;
    private ReceiptDetailViewHelper mReceiptDetailHelper;
    private ReceiptCreateViewHelper mReceiptCreateHelper;
    private BackMoneyViewHelper mBackMoneyHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_bank_stree;
    }

    /**
     * Stores the label under the "label" key of the fragment's arguments.
     */
    public static BankStreetIndexFragment newInstance(String label) {
        BankStreetIndexFragment fragment = new BankStreetIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle extras) {
        // The presenter decides which panel appears first by calling back into showFirstOpen or
        // showBankList.
        mPresenter.loadData();
    }

    @Override
    protected BankStreetIndexPresenter createPresenter() {
        return new BankStreetIndexPresenter(mContext, this);
    }

    /**
     * Sets every created panel except the bank list to INVISIBLE, which keeps each one's layout
     * space. The bank list panel keeps its current visibility.
     */
    public void hideAllHelpers() {
        if (mFirstOpenHelper != null) {
            mFirstOpenHelper.getRootView().setVisibility(View.INVISIBLE);
        }
        if (mBankDetailHelper != null) {
            mBankDetailHelper.getRootView().setVisibility(View.INVISIBLE);
        }
        if (mReceiptListHelper != null) {
            mReceiptListHelper.getRootView().setVisibility(View.INVISIBLE);
        }
        if (mReceiptDetailHelper != null) {
            mReceiptDetailHelper.getRootView().setVisibility(View.INVISIBLE);
        }
        if (mReceiptCreateHelper != null) {
            mReceiptCreateHelper.getRootView().setVisibility(View.INVISIBLE);
        }
        if (mBackMoneyHelper != null) {
            mBackMoneyHelper.getRootView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showFirstOpen(String number) {
        // The first call creates the panel and adds it to the frame; later calls reuse it.
        if (mFirstOpenHelper == null) {
            mFirstOpenHelper = new FirstOpenBankStreetViewHelper(this);
            mFlContent.addView(mFirstOpenHelper.getRootView());
        }
        mFirstOpenHelper.getRootView().setVisibility(View.VISIBLE);
        // An empty or null number leaves the previously shown text unchanged.
        mFirstOpenHelper.setNumberText(number);
    }

    @Override
    public void showBankList() {
        if (mBankListHelper == null) {
            mBankListHelper = new BankListViewHelper(this);
            mFlContent.addView(mBankListHelper.getRootView());
        }
        mBankListHelper.getRootView().setVisibility(View.VISIBLE);
    }

    public void showBankDetail(int quotaNum, String bankName, String borrowId) {
        // Throws a NullPointerException unless setBankDetailVisible has already created the detail
        // helper.
        mBankDetailHelper.showQuota(quotaNum, bankName, borrowId);
    }

    public void setBankDetailVisible(boolean visible) {
        if (mBankDetailHelper == null) {
            mBankDetailHelper = new BankDetailViewHelper(this);
            mFlContent.addView(mBankDetailHelper.getRootView());
        }
        // Hiding uses INVISIBLE, so the root view stays in the frame and keeps its layout.
        mBankDetailHelper.getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setReceiptListVisible(boolean visible) {
        if (mReceiptListHelper == null) {
            mReceiptListHelper = new ReceiptListViewHelper(this);
            mFlContent.addView(mReceiptListHelper.getRootView());
        }
        mReceiptListHelper.getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setReceiptDetailVisible(boolean visible) {
        if (mReceiptDetailHelper == null) {
            mReceiptDetailHelper = new ReceiptDetailViewHelper(this);
            mFlContent.addView(mReceiptDetailHelper.getRootView());
        }
        mReceiptDetailHelper.getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setReceiptDetailData(ReceiptItem bean) {
        // Needs an earlier setReceiptDetailVisible call, because that call creates the receipt
        // detail helper.
        mReceiptDetailHelper.showReceipt(bean);
    }

    public void setReceiptCreateVisible(boolean visible) {
        if (mReceiptCreateHelper == null) {
            mReceiptCreateHelper = new ReceiptCreateViewHelper(this);
            mFlContent.addView(mReceiptCreateHelper.getRootView());
        }
        mReceiptCreateHelper.getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateReceiptCreate(int total, String name) {
        // Needs an earlier setReceiptCreateVisible call to create the helper.
        mReceiptCreateHelper.setReceiptInfo(total, name);
    }

    public void showBackMoneyDetail(int amount, int interest, String receiptNo) {
        // Needs an earlier setBackMoneyVisible call to create the helper.
        mBackMoneyHelper.showBackMoneyInfo(amount, interest, receiptNo);
    }

    public void setBackMoneyVisible(boolean visible) {
        if (mBackMoneyHelper == null) {
            mBackMoneyHelper = new BackMoneyViewHelper(this);
            mFlContent.addView(mBackMoneyHelper.getRootView());
        }

        mBackMoneyHelper.getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void reloadReceiptDetail() {
        // Uses the receipt detail helper, so setReceiptDetailVisible must have run at least once.
        mReceiptDetailHelper.showHaveBackMoney();
    }

    @Override
    public void onDestroy() {
        // Only helpers that were actually created get onDestroy. Panels never shown are still null
        // and are skipped.
        super.onDestroy();
        if (mBankListHelper != null) {
            mBankListHelper.onDestroy();
        }
        if (mFirstOpenHelper != null) {
            mFirstOpenHelper.onDestroy();
        }
        if (mBankDetailHelper != null) {
            mBankDetailHelper.onDestroy();
        }
        if (mReceiptListHelper != null) {
            mReceiptListHelper.onDestroy();
        }
        if (mReceiptDetailHelper != null) {
            mReceiptDetailHelper.onDestroy();
        }
        if (mReceiptCreateHelper != null) {
            mReceiptCreateHelper.onDestroy();
        }
        if (mBackMoneyHelper != null) {
            mBackMoneyHelper.onDestroy();
        }
    }
}
