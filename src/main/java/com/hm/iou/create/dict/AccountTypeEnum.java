/*
 * Maps each account kind to its integer type and display name. getInstance scans the constants in
 * order and returns null for any type not listed, so callers must handle an unknown kind.
 */
package com.hm.iou.create.dict;

/**
 * Kind of account money is sent to or received on; the type is the "recvWay" of an IOU.
 */
public enum AccountTypeEnum {
    AliPay(1, "支付宝"),
    Bank(2, "银行卡");

    private final int type;
    private final String name;

    AccountTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The kind of the type, or null when unknown. */
    public static AccountTypeEnum getInstance(int type) {
        for (AccountTypeEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
