/*
 * Names the two stored returnWay numbers, so code compares against getValue() instead of bare 1
 * and 2.
 */
package com.hm.iou.jietiao.bean.dict;

/** The older return way of an IOU (its returnWay), kept by records without a returnMode. */
public enum ReturnWayEnum {
    Entire(1),
    Split(2);

    private final int value;

    ReturnWayEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
