/*
 * Wraps NewsService so callers get Flowables without touching Retrofit. Each call asks
 * HttpReqManager for the service again, so requests follow a change of API server. Only report
 * does more than forward: it uploads the pictures before it sends.
 */
package com.hm.iou.news.api;

import android.text.TextUtils;

import com.hm.iou.base.file.FileApi;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.news.bean.NewsDetailBean;
import com.hm.iou.news.business.detail.CommentInfo;
import com.hm.iou.news.business.detail.CommentItem;
import com.hm.iou.news.business.list.view.NewsItem;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;

/** News calls to the server: the list, the article, its comments and the user's actions on them. */
public class NewsApi {

    /**
     * Returns a service on the current server; HttpReqManager keeps one Retrofit until the server
     * string changes.
     */
    private static NewsService getService() {
        return HttpReqManager.getInstance().getService(NewsService.class);
    }

    /** The articles, newest first. */
    public static Flowable<BaseResponse<List<NewsItem>>> getNewsList() {
        return getService().getNewsList();
    }

    public static Flowable<BaseResponse<NewsDetailBean>> getNewsDetail(long newsId) {
        return getService().getNewsDetail(newsId);
    }

    /** Up to pageSize comments older than lastCommentId (0: the newest), newest first. */
    public static Flowable<BaseResponse<List<CommentItem>>> getComments(long newsId, long lastCommentId, int pageSize) {
        return getService().getComments(newsId, lastCommentId, pageSize);
    }

    public static Flowable<BaseResponse<CommentItem>> addComment(long newsId, String content) {
        return getService().addComment(newsId, content);
    }

    public static Flowable<BaseResponse<CommentInfo>> getCommentInfo(long commentId) {
        return getService().getCommentInfo(commentId);
    }

    /**
     * statusType is the ThumbCommentStatusEnum type of the action.
     */
    public static Flowable<BaseResponse<String>> thumbComment(long commentId, int statusType) {
        return getService().thumbComment(commentId, statusType);
    }

    public static Flowable<BaseResponse<String>> deleteComment(long commentId) {
        return getService().deleteComment(commentId);
    }

    /** Answers the article's like count. */
    public static Flowable<BaseResponse<Integer>> thumbUp(long newsId) {
        return getService().thumbUp(newsId);
    }

    /** Answers whether the article is now a favourite. */
    public static Flowable<BaseResponse<Boolean>> setFavorite(long newsId, boolean favorite) {
        return getService().setFavorite(newsId, favorite);
    }

    /** The pictures (file:// uris) are uploaded first; the report carries their urls. */
    public static Flowable<BaseResponse<String>> report(long newsId, String linkUrl, String content, int type, List<String> images) {
        // concatMap uploads one picture at a time in list order, and toList waits for all the
        // urls. Only then is the report posted, with the urls joined by commas: two pictures give
        // "urlA,urlB". An empty list still posts the report with no urls. If any upload fails, the
        // report is never sent.
        return Flowable.fromIterable(images).concatMap(FileApi::upload).toList().toFlowable()
                .flatMap(urls -> getService().report(newsId, linkUrl, content, type, TextUtils.join(",", urls)));
    }
}
