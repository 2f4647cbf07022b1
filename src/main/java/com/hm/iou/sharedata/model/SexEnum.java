/*
 * getValue gives 1 for MALE and 2 for FEMALE; ordinal starts at 0.
 */
package com.hm.iou.sharedata.model;

public enum SexEnum {
    MALE(1), FEMALE(2);

    private final int value;

    SexEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
