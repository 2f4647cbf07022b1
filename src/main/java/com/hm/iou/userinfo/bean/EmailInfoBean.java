/*
 * A read-only address and bind time, both kept as strings exactly as received.
 */
package com.hm.iou.userinfo.bean;

/** The bound email. */
public class EmailInfoBean {

    private String email;
    private String bindTime;

    public String getEmail() {
        return email;
    }

    public String getBindTime() {
        return bindTime;
    }
}
