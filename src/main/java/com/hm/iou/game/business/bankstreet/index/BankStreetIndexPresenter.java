/*
 * Asks the server, on entering the bank street, whether this is the player's first visit. Unlike
 * the panel presenters, it extends the framework BasePresenter directly, with a context and the
 * index view.
 */
package com.hm.iou.game.business.bankstreet.index;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** The bank street introduces itself on the first visit, then shows its banks. */
public class BankStreetIndexPresenter extends BasePresenter<BankStreetIndexView> {

    public BankStreetIndexPresenter(Context context, BankStreetIndexView view) {
        super(context, view);
    }

    public void loadData() {
        GameApi.openBankStreet(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String number) {
                        // A non-null reply means a first visit: a reply of "3" calls
                        // showFirstOpen("3"). A null reply goes straight to the bank list.
                        if (number != null) {
                            mView.showFirstOpen(number);
                        } else {
                            mView.showBankList();
                        }
                    }

                    // On failure neither the introduction nor the list is shown.
                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
