/*
 * Heals the player at the hospital with a single request that carries no amount. On success it
 * saves the returned top data, posts a RefreshEvent so the bank and receipt panels reload, and
 * confirms the treatment with a toast. Failures leave everything unchanged.
 */
package com.hm.iou.game.business.expense.view;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.TradeResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/** The hospital heals the player to full health for 500 coins a point. */
public class DefaultPresenter extends MvpPresenter<DefaultViewHelper, ExpenseFragment> {

    public DefaultPresenter(DefaultViewHelper view, ExpenseFragment fragment) {
        super(view, fragment);
    }

    public void treatInHospital() {
        // Only the player's jwd is sent; the number of points healed and the price come back in
        // the reply's top data.
        GameApi.treatInHospital(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<TradeResult>(mFragment) {
                    @Override
                    public void handleResult(TradeResult result) {
                        // Saved before the event, so panels reloading on RefreshEvent see the new
                        // coins and health.
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(result.getTopData());
                        EventBus.getDefault().post(new RefreshEvent());
                        mFragment.toastMessage("治疗成功，健康值已恢复");
                    }

                    // On failure there is no toast and no refresh.
                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
