/*
 * The real-estate screen's view: a list of RealEstateItem and two dialogs that return the picked
 * count through a NumberCallback. Counts are longs and prices ints.
 */
package com.hm.iou.game.module.invest;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.game.business.invest.view.InvestTradeDialogs;
import com.hm.iou.game.business.invest.view.adapter.RealEstateItem;

import java.util.List;

public interface RealEstateView extends BaseView {

    void showList(List<RealEstateItem> list);

    /** Buy dialog: image, name, the most that can be bought, the price of one. */
    void showHouseBuyDialog(String imageUrl, String name, long maxCount, int unitPrice, InvestTradeDialogs.NumberCallback callback);

    /** Sell dialog: image, name, the houses held, the profit of one. */
    void showGoodsSellDialog(String imageUrl, String name, long holdCount, int unitProfit, InvestTradeDialogs.NumberCallback callback);
}
