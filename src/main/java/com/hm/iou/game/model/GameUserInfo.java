/*
 * Mutable player record stored through GameManager. The launch flow passes the host user's id,
 * mobile and name in. SelectSexPresenter sets the sex and resets haveOpenHome when a new game
 * starts.
 */
package com.hm.iou.game.model;

/** The player kept on the device: the host app's user, the character's sex and the cash on hand. */
public class GameUserInfo {

    private String userId;
    /**
     * The launch flow passes null here.
     */
    private String token;
    /**
     * The player's key in every game request shown: status, login and start game. An empty value
     * stops the launch.
     */
    private String mobile;
    private String nickName;
    private String avatarUrl;
    /**
     * Holds a SexType name as a string, for example "MAN".
     */
    private String sex;
    /**
     * Reset to false when a new game starts.
     */
    private boolean haveOpenHome;
    /**
     * Cash as a long, the same type as HomeTopDataInfo's cash.
     */
    private long cash;

    public String getMobile() {
        return mobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isHaveOpenHome() {
        return haveOpenHome;
    }

    public void setHaveOpenHome(boolean haveOpenHome) {
        this.haveOpenHome = haveOpenHome;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }
}
