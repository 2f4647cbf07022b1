/*
 * Immutable EventBus event carrying only the id of the IOU whose reminder changed.
 */
package com.hm.iou.event.iou;

/** Posted on EventBus after an IOU's reminder was switched. */
public class IouRemindEvent {

    private final String iouId;

    public IouRemindEvent(String iouId) {
        this.iouId = iouId;
    }

    public String getIouId() {
        return iouId;
    }
}
