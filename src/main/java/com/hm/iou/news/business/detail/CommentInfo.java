/*
 * Holds the answer to a comment-info request. It is passed whole to the view, so the action menu
 * can depend on the user's role and past actions. All fields are read-only here.
 */
package com.hm.iou.news.business.detail;

/**
 * 一条评论对当前用户的操作状态：角色（内部名单/本人）、是否已顶/踩/举报，及各项计数。
 */
public class CommentInfo {

    private boolean whiteNameUser;
    private boolean myself;
    private boolean up;
    private boolean down;
    private boolean report;
    private int upCount;
    private int downCount;
    private int reportCount;

    public boolean isWhiteNameUser() {
        return whiteNameUser;
    }

    public boolean isMyself() {
        return myself;
    }

    public boolean isUp() {
        return up;
    }

    public boolean isDown() {
        return down;
    }

    public boolean isReport() {
        return report;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getDownCount() {
        return downCount;
    }

    public int getReportCount() {
        return reportCount;
    }
}
