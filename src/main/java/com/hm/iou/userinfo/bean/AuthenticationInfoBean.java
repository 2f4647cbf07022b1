/*
 * A read-only holder for the authentication answer. It has only getters, so its values come from
 * deserializing the server's response, and any field the response leaves out keeps null or false.
 */
package com.hm.iou.userinfo.bean;

/** The user's real-name authentication (ID number masked). */
public class AuthenticationInfoBean {

    private String name;
    private String idCardNum;
    private String idCardValidTime;
    /**
     * This is a flag only; no photo data is held.
     */
    private boolean idCardPhoto;
    private boolean adult;
    private boolean handSignature;
    private String authTime;

    public String getName() {
        return name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getIdCardValidTime() {
        return idCardValidTime;
    }

    public boolean isIdCardPhoto() {
        return idCardPhoto;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isHandSignature() {
        return handSignature;
    }

    public String getAuthTime() {
        return authTime;
    }
}
