/*
 * Pairs the text and image block kinds with codes 1 and 2. getInstance scans the constants and
 * returns null for any other code.
 */
package com.hm.iou.create.dict;

/** Kind of a rich-text block: text or image. */
public enum DebtEditContentTypeEnum {

    TypeText(1),
    TypeImage(2);

    private final int type;

    DebtEditContentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The constant of the type, or null. */
    public static DebtEditContentTypeEnum getInstance(int type) {
        for (DebtEditContentTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
