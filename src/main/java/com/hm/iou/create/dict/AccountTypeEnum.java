package com.hm.iou.create.dict;

/** The kind of account money is received on or sent from. */
public enum AccountTypeEnum {
    Bank(1, "银行卡"),
    AliPay(2, "支付宝");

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

    /** Null for an unknown type. */
    public static AccountTypeEnum getInstance(int type) {
        for (AccountTypeEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
