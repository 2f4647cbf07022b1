/*
 * Holds one comment row; only markUp changes it, and it is used after a successful like.
 */
package com.hm.iou.news.business.detail;

/**
 * 资讯下的一条评论：作者、时间、内容，以及点赞数和当前用户是否已点赞。
 */
public class CommentItem {

    private long commentId;
    private String avatarUrl;
    private String nickName;
    private String time;
    private String content;
    private int upCount;
    private boolean up;

    public long getCommentId() {
        return commentId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getUpCount() {
        return upCount;
    }

    public boolean isUp() {
        return up;
    }

    /**
     * Does nothing if the comment is already liked, so repeating a like never counts twice:
     * upCount 4 becomes 5 only once.
     */
    void markUp() {
        if (!up) {
            up = true;
            upCount++;
        }
    }
}
