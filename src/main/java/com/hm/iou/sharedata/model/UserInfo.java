/*
 * Plain bean holding the signed-in user's identity, token and real-name data, with a getter and
 * setter for each field and no logic; setSignPsd answers one. It is Serializable without a
 * declared serialVersionUID, so adding, removing or retyping a field changes the computed id, and
 * copies serialized before the change fail to read back.
 */
package com.hm.iou.sharedata.model;

import java.io.Serializable;

/** The signed-in user, as the server sends it and UserManager keeps it. */
public class UserInfo implements Serializable {

    /**
     * Every String here stays null until it is set; the getters never substitute a default.
     */
    private String userId;
    /** sign-in token; HttpReqManager sends it with each request */
    private String token;
    private String nickName;
    private String avatarUrl;
    private String showId;
    private String name;
    private String idCardNum;
    private String mobile;
    private String mailAddr;
    /** CustomerTypeEnum value */
    private int type;
    private int memType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMailAddr() {
        return mailAddr;
    }

    public void setMailAddr(String mailAddr) {
        this.mailAddr = mailAddr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMemType() {
        return memType;
    }

    public void setMemType(int memType) {
        this.memType = memType;
    }
}
