/*
 * IouTransferPresenter posts this on EventBus when an IOU leaves finished.
 */
package com.hm.iou.jietiao.event;

/** Posted when the reminders of an IOU are opened again. */
public class AlertOpenEvent {

    public String iouId;

    public AlertOpenEvent(String iouId) {
        this.iouId = iouId;
    }
}
