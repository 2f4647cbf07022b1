/*
 * getValue gives the ints 1 to 4 kept in UserInfo.type, for example 3 is BPlus; ordinal would give
 * 2.
 */
package com.hm.iou.sharedata.model;

/** Customer type: A = email bound, B = not yet; Plus/Sub = real-name checked or not. */
public enum CustomerTypeEnum {
    APlus(1), ASub(2), BPlus(3), BSub(4);

    private final int value;

    CustomerTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
