package com.sensetime.senseid.sdk.ocr.id;

/**
 * Stand-in for the SenseTime SenseID OCR SDK (not served by any registry): where the card image
 * the OCR read came from. Only NORMAL (the card itself) is taken by the app.
 */
public enum IdCardSource {
    NORMAL, PHOTOCOPY, REPRODUCTION, PS, UNKNOWN
}
