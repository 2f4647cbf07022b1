/*
 * Holds one friend request as parsed from the server, read-only through getters. The screen
 * matches rows by getUserId and counts those whose getIStatus equals the waiting value.
 */
package com.hm.iou.msg.business.apply.view;

/**
 * 一条好友申请：申请人、备注和状态（ApplyNewFriendStatus 的值）。
 */
public class ApplyNewFriendItem {

    private String userId;
    private String mobile;
    private String avatarUrl;
    private int sex;
    private String nickName;
    private String content;
    private int status;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIContent() {
        return content;
    }

    public int getIStatus() {
        return status;
    }
}
