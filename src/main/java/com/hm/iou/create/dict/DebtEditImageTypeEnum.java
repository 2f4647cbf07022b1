/*
 * Pairs content pictures and the cover with codes 1 and 2. getInstance scans the constants and
 * returns null for any code not listed.
 */
package com.hm.iou.create.dict;

/** An image block: a content picture or the record's cover. */
public enum DebtEditImageTypeEnum {

    TypeContentImage(1),
    TypeCoverImage(2);

    private final int type;

    DebtEditImageTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The constant of the type, or null. */
    public static DebtEditImageTypeEnum getInstance(int type) {
        for (DebtEditImageTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
