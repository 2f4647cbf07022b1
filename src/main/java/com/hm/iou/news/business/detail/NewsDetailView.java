/*
 * Callbacks that a news detail presenter drives on its screen. They cover comment paging, the
 * comment input, the favorite icon, the real-name dialog, and per-comment changes keyed by comment
 * id.
 */
package com.hm.iou.news.business.detail;

import com.hm.iou.base.mvp.BaseView;

import java.util.List;

public interface NewsDetailView extends BaseView {

    void showMessage(String msg);

    void onLoadMoreEnd();

    void onLoadMoreFail();

    void onLoadMoreComplete();

    void clearCommentInput();

    void showComments(List<CommentItem> items);

    void setFavoriteIcon(int iconResId);

    void setFavoriteOn();

    void setFavoriteOff();

    void showRealNameDialog(String dialogDesc);

    void addComment(CommentItem item);

    void showCommentOperations(long commentId, CommentInfo commentInfo);

    void updateCommentStatus(long commentId, int statusType);

    void onCommentDeleted(long commentId);
}
