/*
 * Runs the dating screen. getAppointmentList fetches the partners, attaches each one's flag image
 * path and shows the list. makeAppointment and makePartner check the item's flags and, when the
 * action is allowed, ask through a dialog before appoint sends the request; the marry flag tells a
 * date from a marriage. On success the top data is saved, RefreshEvent is posted, the matching
 * success screen is shown with the item's code, and the list is fetched again so that the coin and
 * intimacy flags follow the server.
 */
package com.hm.iou.game.mvp.appointment.presenter;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameImageManager;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.business.appoinment.view.AppointmentItem;
import com.hm.iou.game.dialog.DialogCallback;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.TradeResult;
import com.hm.iou.game.mvp.appointment.AppointmentView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Dating: a date costs coins and raises intimacy; with enough intimacy the player may marry, once.
 * Each asks first; what is not possible only tells why.
 */
public class AppointmentPresenter extends BasePresenter<AppointmentView> {

    public AppointmentPresenter(Activity activity, AppointmentView view) {
        super(activity, view);
    }

    public void getAppointmentList() {
        GameApi.getAppointments(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<AppointmentItem>>(mView) {
                    @Override
                    public void handleResult(List<AppointmentItem> list) {
                        GameImageManager images = GameImageManager.getInstance(mContext);
                        for (AppointmentItem item : list) {
                            // The path is set on the same objects before they reach the view.
                            item.setTypeFlagPath(images.getImagePath(GameImageManager.ImageType.DATE, item.getCode(), "flag"));
                        }
                        mView.setAppointments(list);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Callers pass a non-null item taken from the shown list; its flag is read at once.
     */
    public void makeAppointment(final AppointmentItem item) {
        // A false isAppointmentEnabled is always reported as too few coins, and the tip quotes
        // item.getCost().
        if (!item.isAppointmentEnabled()) {
            mView.showTip("金币不足，约会需要花费" + item.getCost() + "金币");
            return;
        }
        mView.showDialog("约会", "约会需要花费" + item.getCost() + "金币，确定约会吗？", new DialogCallback() {
            @Override
            public void onConfirm() {
                appoint(item, false);
            }
        });
    }

    public void makePartner(final AppointmentItem item) {
        // The tip quotes the intimacy the item needs, e.g. 100, so the player knows the target.
        if (!item.isPartnerEnabled()) {
            mView.showTip("亲密度达到" + item.getNeedIntimacy() + "才可以结婚");
            return;
        }
        mView.showDialog("结婚", "确定与TA结婚吗？", new DialogCallback() {
            @Override
            public void onConfirm() {
                appoint(item, true);
            }
        });
    }

    /**
     * No loading view is shown for this request; the success screen is the feedback.
     */
    private void appoint(final AppointmentItem item, final boolean marry) {
        GameApi.makeAppointment(GameManager.getInstance(mContext).getJwd(), item.getId(), marry)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<TradeResult>(mView) {
                    @Override
                    public void handleResult(TradeResult result) {
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(result.getTopData());
                        EventBus.getDefault().post(new RefreshEvent());
                        if (marry) {
                            // The item's code, not its id, is passed, because the view uses it as
                            // the key of the person's images.
                            mView.showPartnerSuccess(item.getCode());
                        } else {
                            mView.showAppointmentSuccess(item.getCode());
                        }
                        getAppointmentList();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
