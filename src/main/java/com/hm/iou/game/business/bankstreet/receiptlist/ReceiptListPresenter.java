/*
 * Loads the player's loan receipts and moves the panel between loading, empty, list and retry
 * states. It registers with EventBus when built and reloads on every RefreshEvent, so a new loan
 * or a repayment elsewhere updates the list. onDestroy, called from MvpViewHelper.onDestroy, ends
 * the registration.
 */
package com.hm.iou.game.business.bankstreet.receiptlist;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptItem;
import com.hm.iou.game.event.RefreshEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/** The player's loan receipts. Reloads on RefreshEvent. */
public class ReceiptListPresenter extends MvpPresenter<ReceiptListView, BankStreetIndexFragment> {

    public ReceiptListPresenter(ReceiptListView view, BankStreetIndexFragment fragment) {
        super(view, fragment);
        // From here on the presenter receives every RefreshEvent until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void loadData() {
        mView.showLoading();
        GameApi.getReceipts(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<ReceiptItem>>(mFragment) {
                    @Override
                    public void handleResult(List<ReceiptItem> list) {
                        // A null list and an empty list both show the empty state, and setReceipts
                        // is skipped.
                        if (list == null || list.isEmpty()) {
                            mView.showEmptyState();
                            return;
                        }
                        // The receipts are set first, and only then is the loading view removed.
                        mView.setReceipts(list);
                        mView.hideLoading();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // A failed load shows a loading view with a retry choice, not an empty
                        // list.
                        mView.showLoadingWithRetry();
                    }
                });
    }

    /**
     * Delivered on the main thread because loadData changes views straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the constructor's register.
        EventBus.getDefault().unregister(this);
    }
}
