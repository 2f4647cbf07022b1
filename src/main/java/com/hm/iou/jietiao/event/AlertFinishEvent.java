/*
 * IouTransferPresenter posts this on EventBus after an IOU moves to finished.
 */
package com.hm.iou.jietiao.event;

/** Posted when the reminders of an IOU finish (the IOU is settled). */
public class AlertFinishEvent {

    public String iouId;

    public AlertFinishEvent(String iouId) {
        this.iouId = iouId;
    }
}
