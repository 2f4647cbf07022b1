/*
 * Immutable EventBus event carrying only the id of the deleted IOU.
 */
package com.hm.iou.event.iou;

/** Posted on EventBus after an IOU was deleted. */
public class IouDeleteEvent {

    private final String iouId;

    public IouDeleteEvent(String iouId) {
        this.iouId = iouId;
    }

    public String getIouId() {
        return iouId;
    }
}
