/*
 * Runs the stock screen. loadData fetches today's stocks and shows them together with the player's
 * cash. buy and sell both go through trade, where only the sign of the count tells the direction:
 * positive buys, negative sells. After a successful trade the new top-bar data is saved,
 * RefreshEvent is posted and the list is fetched again. Requests are bound to the activity's
 * DESTROY event.
 */
package com.hm.iou.game.module.invest.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.business.invest.view.adapter.StockInfo;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.TradeResult;
import com.hm.iou.game.module.invest.StockView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** The stock market: today's prices and the shares held; buying and selling shares. */
public class StockPresenter extends BasePresenter<StockView> {

    public StockPresenter(Context context, StockView view) {
        super(context, view);
    }

    public void loadData() {
        final GameManager gm = GameManager.getInstance(mContext);
        GameApi.getStocks(gm.getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<StockInfo>>(mView) {
                    @Override
                    public void handleResult(List<StockInfo> list) {
                        // Cash is read from GameManager's cached user info when the answer
                        // arrives, not from this response.
                        mView.showStocks(gm.getUserInfo().getCash(), list);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    public void buy(String id, int count) {
        trade(id, count);
    }

    public void sell(String id, int count) {
        // Selling 5 shares sends -5 to tradeStock.
        trade(id, -count);
    }

    private void trade(String id, int count) {
        mView.showLoadingView();
        GameApi.tradeStock(GameManager.getInstance(mContext).getJwd(), id, count)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<TradeResult>(mView) {
                    @Override
                    public void handleResult(TradeResult result) {
                        mView.dismissLoadingView();
                        // Saved before the event is posted so that subscribers reading GameManager
                        // see the new values.
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(result.getTopData());
                        EventBus.getDefault().post(new RefreshEvent());
                        loadData();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
