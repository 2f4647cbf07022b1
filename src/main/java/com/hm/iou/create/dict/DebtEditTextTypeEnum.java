/*
 * Pairs the body and heading text styles with codes 1 and 2. getInstance scans the constants and
 * returns null for any other code.
 */
package com.hm.iou.create.dict;

/** Style of a text block: A body text, H heading. */
public enum DebtEditTextTypeEnum {

    TypeA(1),
    TypeH(2);

    private final int type;

    DebtEditTextTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The constant of the type, or null. */
    public static DebtEditTextTypeEnum getInstance(int type) {
        for (DebtEditTextTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
