/*
 * Switches the invest screen between stock and real estate when an InvestTypeEvent arrives on the
 * main thread. It registers on EventBus when built and unregisters in onDestroy.
 */
package com.hm.iou.game.module.invest.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.game.dict.InvestType;
import com.hm.iou.game.event.InvestTypeEvent;
import com.hm.iou.game.module.invest.InvestView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Opens the investment the type list chose (InvestTypeEvent). */
public class InvestPresenter extends BasePresenter<InvestView> {

    public InvestPresenter(Context context, InvestView view) {
        super(context, view);
        // Paired with the unregister in onDestroy. Until then every InvestTypeEvent posted reaches
        // this presenter.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvestType(InvestTypeEvent event) {
        // Any other value, including null, is ignored, and the screen stays as it is.
        if (InvestType.STOCK == event.getInvestType()) {
            mView.showStock();
        } else if (InvestType.REALESTATE == event.getInvestType()) {
            mView.showRealEstate();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
