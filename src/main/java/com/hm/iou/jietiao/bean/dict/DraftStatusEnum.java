/*
 * Pairs each draft state with a label and a colour int with full alpha. getName returns the label,
 * while the built-in name() still gives the constant's identifier.
 */
package com.hm.iou.jietiao.bean.dict;

/** State of an electronic borrow draft, with its label and colour. */
public enum DraftStatusEnum {

    NORMAL("待提交", 0xFF333333),
    OVER_DUE("已过期", 0xFFF05B4E);

    private final String name;
    private final int color;

    DraftStatusEnum(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
