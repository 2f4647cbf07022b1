/*
 * Names the two stored thingsType numbers; code compares getValue() with the stored int.
 */
package com.hm.iou.jietiao.bean.dict;

/** What an IOU lends (its thingsType): money or a thing. */
public enum ThingsTypeEnum {
    Money(1),
    Material(2);

    private final int value;

    ThingsTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
