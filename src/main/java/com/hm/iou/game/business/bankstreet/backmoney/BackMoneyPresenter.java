/*
 * Sends one repayment for a receipt number and, on success, updates the shared top data and tells
 * other panels to reload through a RefreshEvent. It then refreshes this panel, reloads the receipt
 * detail in the host fragment and hides the repayment panel. Only after that does it report the
 * credit result to the player.
 */
package com.hm.iou.game.business.bankstreet.backmoney;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.RepayResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/** Repays a loan; on time raises credit (and the limit), late lowers the limit. */
public class BackMoneyPresenter extends MvpPresenter<BackMoneyView, BankStreetIndexFragment> {

    public BackMoneyPresenter(BackMoneyView view, BankStreetIndexFragment fragment) {
        super(view, fragment);
    }

    public void repay(String receiptNo) {
        GameApi.repay(GameManager.getInstance(mContext).getJwd(), receiptNo)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<RepayResult>(mFragment) {
                    @Override
                    public void handleResult(RepayResult result) {
                        // Saved before the event is posted so that panels reloading on
                        // RefreshEvent read the new top data.
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(result.getTopData());
                        EventBus.getDefault().post(new RefreshEvent());
                        mView.refreshBackMoneyState();
                        mFragment.reloadReceiptDetail();
                        mFragment.setBackMoneyVisible(false);
                        // Credit improvement wins. With creditImproved=true and
                        // moneyLimitImproved=true, the view gets showCreditImproved(true). With
                        // creditImproved=false and moneyLimitReduced=true, it gets
                        // showMoneyLimitReduced(). With both flags false, no message is shown.
                        if (result.isCreditImproved()) {
                            mView.showCreditImproved(result.isMoneyLimitImproved());
                        } else if (result.isMoneyLimitReduced()) {
                            mView.showMoneyLimitReduced();
                        }
                    }

                    // A failed repayment changes no panel, so the repayment panel stays visible.
                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
