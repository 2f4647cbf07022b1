/*
 * Gives each kind a fixed number. There is no lookup from number to constant, so code such as
 * ImageGalleryLauncher compares getValue() against the stored kind.
 */
package com.hm.iou.jietiao.bean.dict;

/** Kind of an IOU, receipt or contract (the iouKind of IouData); numbered as the server's IOUKindEnum. */
public enum IOUEnum {
    PaperBorrower(1),
    PaperRecv(2),
    MoneyElecBorrower(3),
    MoneyElecRecv(4),
    FunBorrower(5),
    AgencyBorrower(6),
    ElevBorrowV2(7),
    MoneyQianTiao(8),
    FdContract(9),
    FzContract(10),
    CreditCard(11);

    private final int value;

    IOUEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
