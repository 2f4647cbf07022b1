/*
 * A detail screen implements these so its presenter can set the remind icon, open the picker and
 * report the switch.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import com.hm.iou.base.mvp.BaseView;

/** What an IOU detail screen offers BaseDetailPresenter. */
public interface DetailView extends BaseView {

    void setRemindIcon(int resId);

    /** Shows the remind-mode picker with the current mode: 0 on, 1 off. */
    void showRemindDialog(int type);

    void onRemindOpened();

    void onRemindClosed();
}
