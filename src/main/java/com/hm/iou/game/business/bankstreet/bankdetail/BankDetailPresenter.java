/*
 * Decides what happens when the player taps borrow at one bank. It fetches the whole bank list
 * again and finds the entry with the given id. A bank that still has an unpaid loan gets the
 * must-repay dialog. Any other bank opens the receipt panel, filled with its full quota and its
 * name.
 */
package com.hm.iou.game.business.bankstreet.bankdetail;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.business.bankstreet.banklist.BankBean;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** Borrowing from a bank: one loan at a time; the receipt to sign shows the whole quota. */
public class BankDetailPresenter extends MvpPresenter<BankDetailView, BankStreetIndexFragment> {

    public BankDetailPresenter(BankDetailView view, BankStreetIndexFragment fragment) {
        super(view, fragment);
    }

    public void borrowMoney(final String bankId) {
        // A null id returns at once, with no request; this also guarantees that the equals call
        // below has a receiver.
        if (bankId == null) {
            return;
        }
        // There is no single-bank call here, so the current state comes from the full list fetched
        // again.
        GameApi.getBanks(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<BankBean>>(mFragment) {
                    @Override
                    public void handleResult(List<BankBean> list) {
                        for (BankBean bank : list) {
                            // The loop does not stop at the first match; if no bank has this id,
                            // nothing happens at all.
                            if (bankId.equals(bank.getBankId())) {
                                if (bank.isBorrowing()) {
                                    mView.showMustBackMoneyDialog();
                                } else {
                                    mFragment.setReceiptCreateVisible(true);
                                    // The quota is passed in 10000-coin units, so a quota of 5
                                    // appears on the receipt as 50,000.
                                    mFragment.updateReceiptCreate(bank.getQuota(), bank.getBankName());
                                }
                            }
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
