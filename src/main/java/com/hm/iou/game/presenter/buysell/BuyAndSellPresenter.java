/*
 * Runs the market screen. loadData fetches the shop and caches it in GameManager. It then turns
 * both channels' goods into GoodsInfo rows with image paths and shows the backpack with its used
 * and total slots. Buying, selling and expanding the backpack all hand their request to trade,
 * which shows loading, saves the returned top data and posts RefreshEvent. This presenter is
 * registered for RefreshEvent from its constructor and reloads on it, so its own trades refresh
 * the market through that event rather than through a direct loadData call. onDestroy unregisters.
 */
package com.hm.iou.game.presenter.buysell;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameImageManager;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.business.buysell.view.GoodsInfo;
import com.hm.iou.game.business.buysell.view.PackageGoods;
import com.hm.iou.game.dict.ShopGoodsChannel;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.KnapsackInfo;
import com.hm.iou.game.model.ShopInfo;
import com.hm.iou.game.model.TradeResult;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * The market: today's goods of both channels and the backpack; buying, selling and more backpack
 * slots. Reloads whenever the player's state changed (RefreshEvent).
 */
public class BuyAndSellPresenter extends BasePresenter<BuyAndSellView> {

    public BuyAndSellPresenter(Context context, BuyAndSellView view) {
        super(context, view);
        // Registering at construction means events are caught before loadData first runs.
        // onDestroy must follow, or the bus keeps a reference to this presenter.
        EventBus.getDefault().register(this);
    }

    public void loadData() {
        final GameManager gm = GameManager.getInstance(mContext);
        GameApi.getMarket(gm.getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<ShopInfo>(mView) {
                    @Override
                    public void handleResult(ShopInfo shopInfo) {
                        gm.saveShopInfo(shopInfo);
                        // market fills the first list and black fills the second, matching the
                        // order of setGoodsData.
                        mView.setGoodsData(toGoods(shopInfo.getMarket()), toGoods(shopInfo.getBlack()));
                        KnapsackInfo knapsack = shopInfo.getKnapsack();
                        GameImageManager images = GameImageManager.getInstance(mContext);
                        // Backpack goods get their paths in place, on the same objects that are
                        // then handed to the view.
                        for (PackageGoods goods : knapsack.getGoods()) {
                            goods.setImagePath(images.getImagePath(GameImageManager.ImageType.GOODS, goods.getCode(), "goods"));
                        }
                        mView.updatePackageProgress(knapsack.getUsed(), knapsack.getCapacity(), knapsack.getGoods());
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Builds a new list in the order of the beans; empty beans give an empty list.
     */
    private List<GoodsInfo> toGoods(List<ShopInfo.GoodsBean> beans) {
        GameImageManager images = GameImageManager.getInstance(mContext);
        List<GoodsInfo> list = new ArrayList<>();
        for (ShopInfo.GoodsBean bean : beans) {
            list.add(new GoodsInfo(bean, images.getImagePath(GameImageManager.ImageType.GOODS, bean.getCode(), "goods")));
        }
        return list;
    }

    public void buyGoods(ShopGoodsChannel channel, String goodsId, int count) {
        // channel.name() sends the enum constant's name, so renaming a ShopGoodsChannel constant
        // changes the request.
        trade(GameApi.buyGoods(GameManager.getInstance(mContext).getJwd(), channel.name(), goodsId, count));
    }

    public void sellGoods(ShopGoodsChannel channel, String goodsId, int count) {
        trade(GameApi.sellGoods(GameManager.getInstance(mContext).getJwd(), channel.name(), goodsId, count));
    }

    /** Adds count backpack slots. */
    public void expandPackage(int count) {
        trade(GameApi.expandKnapsack(GameManager.getInstance(mContext).getJwd(), count));
    }

    /**
     * Takes a request that is already built, so buy, sell and expand share one success path.
     */
    private void trade(Flowable<BaseResponse<TradeResult>> request) {
        mView.showLoadingView();
        request.compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<TradeResult>(mView) {
                    @Override
                    public void handleResult(TradeResult result) {
                        mView.dismissLoadingView();
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(result.getTopData());
                        // No loadData here: the posted event reaches this presenter's onRefresh,
                        // which reloads.
                        EventBus.getDefault().post(new RefreshEvent());
                        if (result.isArrested()) {
                            // The credit drop is passed as text and the new credit as an int. For
                            // example, a drop of 20 from a credit of 80 shows 20 and 60.
                            mView.showArrestDialog(String.valueOf(result.getCreditReduction()), result.getCredit());
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
