/*
 * Checks Chinese capital amounts for zero, an inner zero run, a zero crossing a section boundary,
 * and fractions whose trailing zeros are dropped.
 */
package com.hm.iou.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilsTest {

    @Test
    public void amountInChineseCapitals() {
        assertEquals("零", MoneyUtils.toChineseCapital("0"));
        assertEquals("壹万零伍佰", MoneyUtils.toChineseCapital("10500"));
        assertEquals("壹仟万零壹", MoneyUtils.toChineseCapital("10000001"));
        assertEquals("叁拾陆点捌", MoneyUtils.toChineseCapital("36.80"));
        assertEquals("壹仟零伍拾", MoneyUtils.toChineseCapital("1050.00"));
    }
}
