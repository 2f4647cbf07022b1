package com.hm.iou.create.event;

/** Posted when a debt book record was saved or deleted, so open lists reload. */
public class DebtBookChangedEvent {
}
