/*
 * Ties each debt book tab to its integer value and display text. Unlike the other lookups in this
 * package, getInstance never returns null: a value that matches no constant, such as 7, falls back
 * to TabAll, whose own value is -1.
 */
package com.hm.iou.create.dict;

/**
 * Debt book types: the list filter (TabAll) and the four record types, whose values are the
 * debt_book_type route parameter (1 human feel, 2 family, 3 money, 0 casual note).
 */
public enum DebtTabTypeEnum {

    TabAll(-1, "全部"),
    TabHumanFeel(1, "人情债"),
    TabFamily(2, "亲情债"),
    TabMoney(3, "金钱债"),
    TabConvenientlyRecord(0, "随手记");

    private final int value;
    private final String desc;

    DebtTabTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /** The type of the value; an unknown value means all types. */
    public static DebtTabTypeEnum getInstance(int value) {
        for (DebtTabTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return TabAll;
    }
}
