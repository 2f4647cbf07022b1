/*
 * Maps the text codes 1 and 2 to a repayment way and its display label; getName gives the label,
 * while the built-in name() still gives Full or OneMonth.
 */
package com.hm.iou.sharedata.dict;

/**
 * How a loan is paid back; the type is the "returnMode" text of an IOU.
 */
public enum ReturnWayEnumV2 {
    Full("1", "到期一次性还本付息"),
    OneMonth("2", "按月等额本息");

    private final String type;
    private final String name;

    ReturnWayEnumV2(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The way of the type, or null when unknown. */
    public static ReturnWayEnumV2 getInstance(String type) {
        for (ReturnWayEnumV2 way : values()) {
            // Exact string match: null, "01" and " 1" all fall through to null, so callers must
            // handle a null way.
            if (way.type.equals(type)) {
                return way;
            }
        }
        return null;
    }
}
