/*
 * Filled from the server's answer. FaceCheckSubmitPresenter reads pass, remainCount and
 * hasSignPsd, and IDCardOcrPresenter reads pass, remainCount and validity.
 */
package com.hm.iou.facecheck.bean;

/** Outcome of a face check submit or an ID card update. */
public class FaceCheckResBean {

    /**
     * False when the field is absent, which both callers treat as a failed check.
     */
    private boolean pass;
    /** Tries left today when not passed. */
    private int remainCount;
    /** Validity of the card on record, yyyyMMdd-yyyyMMdd. */
    private String validity;
    /** Whether the user has set a signing password, when passed. */
    private boolean hasSignPsd;

    public boolean isPass() {
        return pass;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getValidity() {
        return validity;
    }

    public boolean hasSignPsd() {
        return hasSignPsd;
    }
}
