/*
 * Each status carries its Chinese label. getName returns that label, not the constant's name().
 */
package com.hm.iou.game.dict;

/** State of a bank loan receipt. */
public enum ReceiptStatusType {
    HAVE_BACK_MONEY("已结欠"), BORROWING("借款中");

    private final String name;

    ReceiptStatusType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
