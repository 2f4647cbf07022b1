package com.hm.iou.jietiao.business.comm;

import java.text.DecimalFormat;

/** Amounts for display. */
public class MoneyFormatter {

    /** With thousands separators and two decimals, e.g. 12,345.60. */
    public static String formatMoney(double money) {
        return new DecimalFormat("#,##0.00").format(money);
    }

    /** A card limit in whole yuan, e.g. 50,000. */
    public static String formatCreditLimit(double limit) {
        return new DecimalFormat("#,##0").format(limit);
    }
}
