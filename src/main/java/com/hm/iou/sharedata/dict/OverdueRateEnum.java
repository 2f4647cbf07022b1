/*
 * Pairs each type code with its daily rate text; for types 4 to 9 the rate is the type in
 * hundredths of a percent, for example 9 is 0.09%.
 */
package com.hm.iou.sharedata.dict;

/**
 * Daily overdue interest rate of a loan; Default is the rate near the legal 24% a year.
 */
public enum OverdueRateEnum {
    Nine(9, "0.09%"),
    Eight(8, "0.08%"),
    Seven(7, "0.07%"),
    /**
     * Placed between Seven and Six so values() lists the rates from highest to lowest; type 0 does
     * not follow the pattern.
     */
    Default(0, "0.065%"),
    Six(6, "0.06%"),
    Five(5, "0.05%"),
    Four(4, "0.04%");

    private final int type;
    private final String desc;

    OverdueRateEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /** The rate of the type; an unknown type gives Default. */
    public static OverdueRateEnum getOverdueRateByType(int type) {
        // Linear match on type: 6 gives Six, while 0 and any unknown type such as 3 give Default.
        for (OverdueRateEnum rate : values()) {
            if (rate.type == type) {
                return rate;
            }
        }
        return Default;
    }
}
