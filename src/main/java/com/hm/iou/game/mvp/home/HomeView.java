/*
 * Lets HomePresenter drive the home screen: the top bar, the day's travel choices and the slide to
 * them.
 */
package com.hm.iou.game.mvp.home;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.game.model.HomeTopDataInfo;

import java.util.List;

public interface HomeView extends BaseView {

    void showTravelItems(List<String> travelItems);

    void showBuyAndSell();

    void updateTopData(HomeTopDataInfo data);

    void slideToTravel();
}
