/*
 * Backs the news detail page. loadNewsDetail must come first, because it stores the news id and
 * url that every later call uses. Comments page backwards from the newest, using the last loaded
 * id as a cursor. Comments the user sends go to the top of the list and are remembered, so paging
 * skips them. Every request goes through call, so it ends when the activity is destroyed or
 * release runs.
 */
package com.hm.iou.news.business.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.news.NewsManager;
import com.hm.iou.news.api.NewsApi;
import com.hm.iou.news.bean.NewsDetailBean;
import com.hm.iou.news.business.report.NewsReportActivity;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 资讯详情：加载资讯与分页评论，点赞、收藏、评论、评论操作，举报跳到举报页。
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailView> implements CommentPresenter {

    /** 服务端要求先实名才能评论时的错误码 */
    public static final String CODE_NEED_REAL_NAME = "1100";
    /**
     * Page size asked for; a shorter page means there are no older comments.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Holds every request started through call, so release can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private long mNewsId;
    private String mUrl;
    private NewsDetailBean mNewsDetail;
    /** 已加载的最早一条评论的 id，下一页从它之前取；0 表示还没有加载过 */
    private long mLastCommentId;
    /**
     * Set while a page request is in flight; repeated load-more triggers are ignored until that
     * request ends, whether it succeeds or fails.
     */
    private boolean mLoadingComments;
    /** 本页新发的评论已插在列表顶部，分页取到时不再重复显示 */
    private final Set<Long> mSentCommentIds = new HashSet<>();

    public NewsDetailPresenter(Context context, NewsDetailView view) {
        super(context, view);
    }

    /**
     * Binds the request to the activity's destroy event and keeps its disposable, so either the
     * page ending or release stops it.
     */
    private <T> void call(Flowable<BaseResponse<T>> request, HttpSubscriber<T> subscriber) {
        mDisposables.add(request.compose(getProvider().<BaseResponse<T>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<T>>ioMain())
                .subscribeWith(subscriber));
    }

    public void loadNewsDetail(long newsId, String url) {
        mNewsId = newsId;
        mUrl = url;
        // The id is marked read before the request, so the article counts as read even if loading
        // fails.
        NewsManager.getInstance().getReadNewsIds().add(newsId);
        call(NewsApi.getNewsDetail(newsId), new HttpSubscriber<NewsDetailBean>(mView) {
            @Override
            public void handleResult(NewsDetailBean detail) {
                // Stored for toggleFavorite and the share getters; until it arrives, they do
                // nothing or return empty strings.
                mNewsDetail = detail;
                if (detail.isFavorite()) {
                    mView.setFavoriteOn();
                } else {
                    mView.setFavoriteOff();
                }
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    /** 加载更早的一页评论；第一页为空时显示“暂无评论”提示。 */
    public void loadMoreComments() {
        if (mLoadingComments) {
            return;
        }
        mLoadingComments = true;
        // Captured before the request, because mLastCommentId changes when the reply arrives.
        final boolean first = mLastCommentId == 0;
        call(NewsApi.getComments(mNewsId, mLastCommentId, PAGE_SIZE), new HttpSubscriber<List<CommentItem>>(mView) {
            @Override
            public void handleResult(List<CommentItem> items) {
                mLoadingComments = false;
                if (items != null && !items.isEmpty()) {
                    // The cursor moves to the last raw item, filtered or not: after ids 100 down
                    // to 91, the next request asks for comments before 91.
                    mLastCommentId = items.get(items.size() - 1).getCommentId();
                }
                List<CommentItem> shown = new ArrayList<>();
                if (items != null) {
                    for (CommentItem item : items) {
                        if (!mSentCommentIds.contains(item.getCommentId())) {
                            shown.add(item);
                        }
                    }
                }
                // The first page is always passed, even when empty. A later page whose items were
                // all filtered out shows nothing.
                if (first || !shown.isEmpty()) {
                    mView.showComments(shown);
                }
                // Whether paging is done goes by the raw count: 10 items means there may be more,
                // while 7 ends loading, even if filtering shortened the shown list.
                if (items == null || items.size() < PAGE_SIZE) {
                    mView.onLoadMoreEnd();
                } else {
                    mView.onLoadMoreComplete();
                }
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
                // Cleared on failure too, or no further page could ever be requested.
                mLoadingComments = false;
                mView.onLoadMoreFail();
            }
        });
    }

    public void sendComment(String content) {
        // Null, empty or all-space text is refused before any request is made.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            mView.toastMessage("请输入评论内容");
            return;
        }
        mView.showLoadingView();
        call(NewsApi.addComment(mNewsId, content.trim()), new HttpSubscriber<CommentItem>(mView) {
            @Override
            public void handleResult(CommentItem item) {
                mView.dismissLoadingView();
                // Remembered before the view adds the comment, so a later page that contains this
                // id skips it.
                mSentCommentIds.add(item.getCommentId());
                mView.clearCommentInput();
                mView.addComment(item);
            }

            @Override
            public boolean isShowBusinessError() {
                return false;
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
                mView.dismissLoadingView();
                // The real-name code opens a dialog with the server's message. Other errors are
                // toasted only when no throwable came with them.
                if (CODE_NEED_REAL_NAME.equals(errorCode)) {
                    mView.showRealNameDialog(errorMessage);
                } else if (e == null) {
                    mView.toastErrorMessage(errorMessage);
                }
            }
        });
    }

    public void thumbUp() {
        call(NewsApi.thumbUp(mNewsId), new HttpSubscriber<Integer>(mView) {
            @Override
            public void handleResult(Integer count) {
                // The returned like count is not used; only a message is shown.
                mView.showMessage("点赞成功");
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    public void toggleFavorite() {
        // Before the detail has loaded there is no state to flip, so the tap is ignored.
        if (mNewsDetail == null) {
            return;
        }
        // Asks for the opposite of the stored state. The reply, not the request, decides the new
        // state and the toast.
        call(NewsApi.setFavorite(mNewsId, !mNewsDetail.isFavorite()), new HttpSubscriber<Boolean>(mView) {
            @Override
            public void handleResult(Boolean favorite) {
                mNewsDetail.setFavorite(favorite);
                if (favorite) {
                    mView.setFavoriteOn();
                    mView.toastMessage("收藏成功");
                } else {
                    mView.setFavoriteOff();
                    mView.toastMessage("已取消收藏");
                }
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    /** 打开举报页，带上举报类型（1-5）、资讯 id 和链接。 */
    public void reportNews(int type) {
        Intent intent = new Intent(mContext, NewsReportActivity.class);
        intent.putExtra("report_type", type);
        intent.putExtra("news_id", mNewsId);
        intent.putExtra("link_url", mUrl);
        mContext.startActivity(intent);
    }

    /**
     * Fetches the user's standing on one comment so the view can build its action menu; a failure
     * shows nothing.
     */
    public void requestCommentOperations(final long commentId) {
        call(NewsApi.getCommentInfo(commentId), new HttpSubscriber<CommentInfo>(mView) {
            @Override
            public void handleResult(CommentInfo info) {
                mView.showCommentOperations(commentId, info);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void thumbComment(final long commentId, final int statusType) {
        call(NewsApi.thumbComment(commentId, statusType), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                // The view is told only after the server accepts; how the list reacts depends on
                // statusType.
                mView.updateCommentStatus(commentId, statusType);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void deleteComment(final long commentId) {
        call(NewsApi.deleteComment(commentId), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                // The row goes only after the server confirms the delete.
                mView.onCommentDeleted(commentId);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    public NewsDetailBean getNewsDetail() {
        return mNewsDetail;
    }

    public String getShareTitle() {
        return mNewsDetail == null ? "" : mNewsDetail.getTitle();
    }

    public String getShareContent() {
        return mNewsDetail == null ? "" : mNewsDetail.getSummary();
    }

    /** 页面关闭时取消未完成的请求。 */
    public void release() {
        // clear cancels the requests but leaves the set usable, so calls made after release still
        // work.
        mDisposables.clear();
    }
}
