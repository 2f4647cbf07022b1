package com.hm.iou.create.event;

/**
 * Posted when the electronic borrow flow ends, so the type choice screen closes.
 */
public class CloseElecBorrowEvent {
}
