/*
 * Signs a loan receipt for the named bank. On success it saves the new top data and posts a
 * RefreshEvent, so the bank and receipt lists reload. It then shows a success toast and switches
 * the host fragment from the receipt and bank detail panels to the receipt list.
 */
package com.hm.iou.game.business.bankstreet.receiptcreate;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.TradeResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/** Signing the receipt borrows the bank's quota; then the player's receipts show. */
public class ReceiptCreatePresenter extends MvpPresenter<ReceiptCreateViewHelper, BankStreetIndexFragment> {

    public ReceiptCreatePresenter(ReceiptCreateViewHelper view, BankStreetIndexFragment fragment) {
        super(view, fragment);
    }

    public void sign(String bankName) {
        // The receipt is requested by bank name, the value ReceiptCreateViewHelper stores, not by
        // bank id.
        GameApi.createReceipt(GameManager.getInstance(mContext).getJwd(), bankName)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<TradeResult>(mFragment) {
                    @Override
                    public void handleResult(TradeResult result) {
                        // Saved before the event so that panels reloading on RefreshEvent read the
                        // new balance.
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(result.getTopData());
                        EventBus.getDefault().post(new RefreshEvent());
                        mFragment.toastMessage("借款成功");
                        // Both overlay panels are closed before the list is shown, which leaves
                        // the receipt list in front.
                        mFragment.setReceiptCreateVisible(false);
                        mFragment.setBankDetailVisible(false);
                        mFragment.setReceiptListVisible(true);
                    }

                    // On failure the receipt panel stays open, so the player can tap sign again.
                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
