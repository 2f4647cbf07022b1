/*
 * Holds a user's card as parsed from the server. It has only getters, so the response parser sets
 * the fields, and HeaderHelper matches sex against SexEnum values when it draws the card.
 */
package com.hm.iou.msg.bean;

/** A user's card as others see it, and whether the user is already a friend or oneself. */
public class UserCardBean {

    private String userId;
    private String showId;
    private String nickName;
    private String avatarUrl;
    private int sex;
    private boolean friend;
    private boolean myself;

    public String getUserId() {
        return userId;
    }

    public String getShowId() {
        return showId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isMyself() {
        return myself;
    }
}
