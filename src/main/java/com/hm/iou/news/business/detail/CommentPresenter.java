/*
 * Gives comment actions a narrow interface that NewsDetailPresenter implements.
 */
package com.hm.iou.news.business.detail;

/**
 * 评论操作：顶/踩/举报（ThumbCommentStatusEnum 的类型）和删除。
 */
public interface CommentPresenter {

    void thumbComment(long commentId, int statusType);

    void deleteComment(long commentId);
}
