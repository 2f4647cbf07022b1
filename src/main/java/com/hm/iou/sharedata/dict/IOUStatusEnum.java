/*
 * Fixed ints 1 to 6 are shared with the server and the local table, so changing or reusing one
 * misreads stored IOUs; use getValue, not ordinal.
 */
package com.hm.iou.sharedata.dict;

/**
 * Status of an IOU, as the server and the local IOU table keep it.
 */
public enum IOUStatusEnum {
    WaitConfirm(1),
    Refused(2),
    TimeoutUnSign(3),
    JustComplete(4),
    Offical(5),
    Finish(6);

    private final int value;

    IOUStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
