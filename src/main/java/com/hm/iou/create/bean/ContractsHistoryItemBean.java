/*
 * Read-only holder with getters only; no setter or constructor here fills the fields. real is a
 * boxed Boolean, so it can be null besides true or false.
 */
package com.hm.iou.create.bean;

/** A person from the contract history: name, the end of the ID card number, verified or not. */
public class ContractsHistoryItemBean {

    private String historyId;
    private String name;
    private String idCardNum;
    private Boolean real;

    public String getHistoryId() {
        return historyId;
    }

    public String getName() {
        return name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public Boolean getReal() {
        return real;
    }
}
