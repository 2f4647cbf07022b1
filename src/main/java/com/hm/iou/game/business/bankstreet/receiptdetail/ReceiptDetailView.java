package com.hm.iou.game.business.bankstreet.receiptdetail;

/** The receipt detail panel; it needs no presenter. */
public interface ReceiptDetailView {
}
