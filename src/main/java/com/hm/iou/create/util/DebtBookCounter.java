/*
 * Counts a type's local debt book records by loading them all and taking the list size.
 */
package com.hm.iou.create.util;

import com.hm.iou.create.dict.DebtTabTypeEnum;

/** Counts the debt book records kept on the device. */
public class DebtBookCounter {

    public static long countByType(DebtTabTypeEnum type) {
        return DebtBookDb.findByType(type).size();
    }
}
