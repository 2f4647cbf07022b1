/*
 * Maps each comment action to the integer statusType, 1 to 3, that getStatusType hands out.
 */
package com.hm.iou.news.dict;

/**
 * 对评论的操作：顶、踩、举报。
 */
public enum ThumbCommentStatusEnum {
    LIKE(1),
    UNLIKE(2),
    REPORT(3);

    private final int statusType;

    ThumbCommentStatusEnum(int statusType) {
        this.statusType = statusType;
    }

    public int getStatusType() {
        return statusType;
    }
}
