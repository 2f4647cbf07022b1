/*
 * Two constants, so FRONT has ordinal 0 and BACK ordinal 1.
 */
package com.welvarex.ocr.idcard;

/** Which side of the ID card was read. */
public enum Side {
    FRONT, BACK
}
