/*
 * Formats amounts with fixed US symbols, so grouping is always a comma and the decimal mark always
 * a dot, whatever the device locale.
 */
package com.hm.iou.jietiao.business.comm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Amounts in yuan as the IOU screens show them. */
public class MoneyFormatter {

    /** With thousands separators and two decimals: 12345.6 gives "12,345.60". */
    public static String formatMoney(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** A card's credit limit in whole yuan: 50000 gives "50,000". */
    public static String formatCreditLimit(double amount) {
        // Any fraction is rounded away, as the pattern has no decimals.
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }
}
