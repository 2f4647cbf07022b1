/*
 * Runs the house screen. loadData fetches the player's houses, gives each one a local icon path
 * and hands the list to the view. buy and sell first check the item's flags, then open a count
 * dialog. Confirming that dialog calls trade, with a positive count for buying and a negative one
 * for selling. A successful trade saves the new top-bar data in GameManager, posts RefreshEvent so
 * the other screens redraw, and reloads the list, so the holdings and flags shown after a trade
 * are the server's. Every request is bound to the activity's DESTROY event and delivers its result
 * on the main thread.
 */
package com.hm.iou.game.module.invest.presenter;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameImageManager;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.business.invest.view.InvestTradeDialogs;
import com.hm.iou.game.business.invest.view.adapter.RealEstateItem;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.TradeResult;
import com.hm.iou.game.module.invest.RealEstateView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Houses: the list with the houses held; buying needs the credit the house asks and the cash for
 * at least one, selling needs a house held.
 */
public class RealEstatePresenter extends BasePresenter<RealEstateView> {

    public RealEstatePresenter(Activity activity, RealEstateView view) {
        super(activity, view);
    }

    public void loadData() {
        GameApi.getHouses(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<RealEstateItem>>(mView) {
                    @Override
                    public void handleResult(List<RealEstateItem> list) {
                        GameImageManager images = GameImageManager.getInstance(mContext);
                        for (RealEstateItem item : list) {
                            item.setIconPath(images.getImagePath(GameImageManager.ImageType.HOUSE, item.getCode(), "icon"));
                        }
                        mView.showList(list);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    public void buy(final RealEstateItem item) {
        if (item == null) {
            return;
        }
        // A false isCanBuy has two possible causes, told apart by comparing the cached credit with
        // the house's requirement. For example, credit 60 against a required 80 gives the credit
        // message, while credit 90 falls through to the not-enough-coins message.
        if (!item.isCanBuy()) {
            int credit = GameManager.getInstance(mContext).getHomeTopDataInfo().getCredit();
            mView.toastErrorMessage(credit < item.getRequiredCredit()
                    ? "信用达到" + item.getRequiredCredit() + "分才可以购买" : "金币不足，无法购买");
            return;
        }
        // Integer division rounds down: cash 250000 at a price of 100000 allows at most 2. The
        // cash comes from GameManager's cached user info, not from a fresh request.
        long maxCount = GameManager.getInstance(mContext).getUserInfo().getCash() / item.getAmount();
        mView.showHouseBuyDialog("file://" + item.getIconPath(), item.getDesc(), maxCount, item.getAmount(),
                new InvestTradeDialogs.NumberCallback() {
                    @Override
                    public void onConfirm(int count) {
                        trade(item.getId(), count);
                    }
                });
    }

    public void sell(final RealEstateItem item) {
        if (item == null) {
            return;
        }
        if (!item.isCanSell()) {
            mView.toastErrorMessage("您还没有该房产");
            return;
        }
        // The dialog caps the count at the houses held and shows the gain per house as current
        // price minus cost price. A price of 120 over a cost of 100 shows 20; a loss shows a
        // negative number.
        mView.showGoodsSellDialog("file://" + item.getIconPath(), item.getDesc(), item.getHoldCount(),
                item.getAmount() - item.getCostPrice(), new InvestTradeDialogs.NumberCallback() {
                    @Override
                    public void onConfirm(int count) {
                        // Selling reuses trade with the count negated, so selling 3 houses sends
                        // -3.
                        trade(item.getId(), -count);
                    }
                });
    }

    private void trade(String id, int count) {
        // The loading view opened here is closed on both success and failure.
        mView.showLoadingView();
        GameApi.tradeHouse(GameManager.getInstance(mContext).getJwd(), id, count)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<TradeResult>(mView) {
                    @Override
                    public void handleResult(TradeResult result) {
                        mView.dismissLoadingView();
                        // Top data is saved before RefreshEvent is posted, because subscribers
                        // such as HomePresenter.onRefresh read the top bar back from GameManager.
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
