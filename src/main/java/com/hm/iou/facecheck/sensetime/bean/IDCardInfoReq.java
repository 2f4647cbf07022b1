/*
 * Plain mutable holder of what one OCR pass read from a side of the card; every field is a String
 * that may be null. IDCardOcrPresenter.uploadSide copies each getter into the upload body under
 * the same key as the field. For the front side it also keeps name and number as the screen's name
 * and ID number.
 */
package com.hm.iou.facecheck.sensetime.bean;

/** One side of the ID card as the SenseTime OCR read it, sent to the server as it is. */
public class IDCardInfoReq {

    /**
     * Sent as requestId together with the side it belongs to.
     */
    private String requestId;
    /**
     * For the front side, checked with IDCardOcrPresenter.isValidName before Next is refreshed.
     */
    private String name;
    private String gender;
    private String nation;
    private String year;
    private String month;
    private String day;
    private String address;
    /**
     * For the front side, kept as mIdNum and shown in the confirmation dialogs.
     */
    private String number;
    private String authority;
    /**
     * Sent unchanged under timelimit; no format is checked here.
     */
    private String timelimit;
    /** The OCR's image source (IdCardSource name). */
    private String type;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public void setType(String type) {
        this.type = type;
    }
}
