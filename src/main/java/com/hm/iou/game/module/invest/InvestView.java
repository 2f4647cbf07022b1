/*
 * The screen that InvestPresenter switches between its stock and real-estate parts.
 */
package com.hm.iou.game.module.invest;

import com.hm.iou.base.mvp.BaseView;

public interface InvestView extends BaseView {

    void showStock();

    void showRealEstate();
}
