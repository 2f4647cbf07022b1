package com.hm.iou.facecheck.bean;

/** Outcome of a face check submit or an ID card update. */
public class FaceCheckResBean {

    private boolean pass;
    /** Tries left today when not passed. */
    private int remainCount;
    /** Validity of the card on record, yyyyMMdd-yyyyMMdd. */
    private String validity;

    public boolean isPass() {
        return pass;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getValidity() {
        return validity;
    }
}
