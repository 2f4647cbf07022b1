/*
 * Lets AppointmentPresenter drive the dating screen: the list, tips for refused actions, a confirm
 * dialog, and the success screens.
 */
package com.hm.iou.game.mvp.appointment;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.game.business.appoinment.view.AppointmentItem;
import com.hm.iou.game.dialog.DialogCallback;

import java.util.List;

public interface AppointmentView extends BaseView {

    void setAppointments(List<AppointmentItem> list);

    void showTip(String info);

    /** A date went well; date is the key of the person's images. */
    void showAppointmentSuccess(String date);

    /**
     * Takes the same code key as showAppointmentSuccess, but is called after a marriage.
     */
    void showPartnerSuccess(String date);

    void showDialog(String title, String desc, DialogCallback callback);
}
