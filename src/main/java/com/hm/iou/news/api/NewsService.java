/*
 * Declares the news endpoints that Retrofit turns into calls; paths are relative to the base url
 * that HttpReqManager sets. Reads are GET requests with query parameters, and every change is a
 * form-encoded POST whose values travel as form fields.
 */
package com.hm.iou.news.api;

import com.hm.iou.news.bean.NewsDetailBean;
import com.hm.iou.news.business.detail.CommentInfo;
import com.hm.iou.news.business.detail.CommentItem;
import com.hm.iou.news.business.list.view.NewsItem;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server's news endpoints (Retrofit). */
public interface NewsService {

    @GET("api/news/list")
    Flowable<BaseResponse<List<NewsItem>>> getNewsList();

    @GET("api/news/detail")
    Flowable<BaseResponse<NewsDetailBean>> getNewsDetail(@Query("newsId") long newsId);

    /**
     * lastCommentId is the paging cursor: the newest page is asked for with 0, and each later page
     * with the last id of the page before it.
     */
    @GET("api/news/comments")
    Flowable<BaseResponse<List<CommentItem>>> getComments(@Query("newsId") long newsId, @Query("lastCommentId") long lastCommentId,
                                                          @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/news/comment/add")
    Flowable<BaseResponse<CommentItem>> addComment(@Field("newsId") long newsId, @Field("content") String content);

    @GET("api/news/comment/info")
    Flowable<BaseResponse<CommentInfo>> getCommentInfo(@Query("commentId") long commentId);

    @FormUrlEncoded
    @POST("api/news/comment/thumb")
    Flowable<BaseResponse<String>> thumbComment(@Field("commentId") long commentId, @Field("statusType") int statusType);

    @FormUrlEncoded
    @POST("api/news/comment/delete")
    Flowable<BaseResponse<String>> deleteComment(@Field("commentId") long commentId);

    @FormUrlEncoded
    @POST("api/news/thumbUp")
    Flowable<BaseResponse<Integer>> thumbUp(@Field("newsId") long newsId);

    /**
     * favorite is the state asked for, and the presenter adopts the boolean that comes back.
     */
    @FormUrlEncoded
    @POST("api/news/favorite")
    Flowable<BaseResponse<Boolean>> setFavorite(@Field("newsId") long newsId, @Field("favorite") boolean favorite);

    /**
     * images is one string of comma-joined urls, built by NewsApi.report after the uploads; type
     * is the report type chosen on the detail page.
     */
    @FormUrlEncoded
    @POST("api/news/report")
    Flowable<BaseResponse<String>> report(@Field("newsId") long newsId, @Field("linkUrl") String linkUrl,
                                          @Field("content") String content, @Field("type") int type,
                                          @Field("images") String images);
}
