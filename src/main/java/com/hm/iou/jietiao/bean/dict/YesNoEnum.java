/*
 * DetailPresenter compares needAlert with YES, and stores YES or NO after a remind change.
 */
package com.hm.iou.jietiao.bean.dict;

/** A yes/no flag as the server keeps it, such as an IOU's needAlert. */
public enum YesNoEnum {
    NO(0),
    YES(1);

    private final int value;

    YesNoEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
