/*
 * Values run 1 to 11 in declaration order, so getValue is always ordinal plus one; SearchPresenter
 * compares against ElecReceiveReceipt, 4, to choose the receipt include screen.
 */
package com.hm.iou.sharedata.model;

/** Kind of an IOU, receipt or contract, as the server numbers it. */
public enum IOUKindEnum {
    PaperBorrowerReceipt(1), PaperReceiveReceipt(2), ElecBorrowReceipt(3), ElecReceiveReceipt(4),
    FunReceipt(5), PlatformReceipt(6), EelecBorrowV2_0(7), Qiantiao(8), FdContract(9), FzContract(10),
    CreditCard(11);

    private final int value;

    IOUKindEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
