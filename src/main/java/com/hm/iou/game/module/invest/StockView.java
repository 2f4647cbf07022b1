/*
 * The stock screen's view, which gets the player's balance and the StockInfo list in one call.
 */
package com.hm.iou.game.module.invest;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.game.business.invest.view.adapter.StockInfo;

import java.util.List;

public interface StockView extends BaseView {

    void showStocks(long balance, List<StockInfo> list);
}
