/*
 * The "#,###" pattern supplies the grouping, and each call builds its own formatter, so nothing is
 * shared between threads.
 */
package com.hm.iou.create.business.comm;

import java.text.DecimalFormat;

/** Shows an amount of yuan with thousands grouping, e.g. 12000 as "12,000". */
public class AmountFormatter {

    public static String format(int amount) {
        return new DecimalFormat("#,###").format(amount);
    }
}
