/*
 * Lets BuyAndSellPresenter drive the market screen: the goods of both channels, how full the
 * backpack is, and the arrest notice after a trade.
 */
package com.hm.iou.game.presenter.buysell;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.game.business.buysell.view.GoodsInfo;
import com.hm.iou.game.business.buysell.view.PackageGoods;

import java.util.List;

public interface BuyAndSellView extends BaseView {

    void updatePackageProgress(int usedCount, int maxCount, List<PackageGoods> packageGoods);

    void setGoodsData(List<GoodsInfo> markList, List<GoodsInfo> blackMarketList);

    void showArrestDialog(String creditReduction, int newCreditScore);
}
