/*
 * Filled from the OCR answer. IDCardOcrPresenter copies the name, number, validity and both sns
 * into its own fields, and later requests send the sns instead of the images.
 */
package com.hm.iou.facecheck.bean;

/** What the server read off the two sides of an ID card. */
public class IdCardOcrResBean {

    private String name;
    private String idCardNum;
    private int sex;
    /** Validity as yyyyMMdd-yyyyMMdd. */
    private String validity;
    /**
     * The server's reference to the stored front side, later sent by submitFaceCheck or
     * updateIdCard.
     */
    private String frontSn;
    private String backSn;

    public String getName() {
        return name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public int getSex() {
        return sex;
    }

    public String getValidity() {
        return validity;
    }

    public String getFrontSn() {
        return frontSn;
    }

    public String getBackSn() {
        return backSn;
    }
}
