/*
 * A read-only profile answer. Nothing in it can be changed, and the PersonApi update calls send
 * single fields rather than this bean.
 */
package com.hm.iou.userinfo.bean;

/** The signed-in user's profile as the server answers it. */
public class UserProfileBean {

    private String nickName;
    private String avatarUrl;
    /** SexEnum value, 0 unknown */
    private int sex;
    private String alipay;
    private String mobile;
    /**
     * This flag reflects the binding that PersonApi.unbindWeixin removes.
     */
    private boolean weixinBound;
    private String city;
    /** main and secondary income */
    private double income;
    /**
     * Kept as the server's string and not parsed here.
     */
    private String loginTime;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isWeixinBound() {
        return weixinBound;
    }

    public String getCity() {
        return city;
    }

    public double getIncome() {
        return income;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
