package com.hm.iou.create.business.comm;

/** Whole-yuan amounts for display, grouped by thousands: 12345 -> "12,345". */
public class AmountFormatter {

    public static String format(int amount) {
        return String.format("%,d", amount);
    }
}
