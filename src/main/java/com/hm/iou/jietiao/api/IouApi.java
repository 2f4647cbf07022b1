/*
 * Declares the server endpoints as a Retrofit interface and exposes each one through a static
 * wrapper. Each wrapper fetches the service from HttpReqManager and converts arguments, such as
 * booleans to 1 or 0. Each wrapper returns a cold Flowable, so no request goes out until a caller
 * subscribes. Callers such as DetailPresenter add threading, lifecycle binding and an
 * HttpSubscriber, and every answer arrives wrapped in a BaseResponse around its data type.
 */
package com.hm.iou.jietiao.api;

import com.hm.iou.base.comm.ClipBoardBean;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.IOUExtResult;
import com.hm.iou.jietiao.bean.IouComment;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.jietiao.business.draft.view.DraftItem;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.search.bean.IOUBriefMoney;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's IOU requests: the user's IOUs, delete, reminders, moving in and out of finished, refusing,
 * drafts, search, including (收录) an IOU by its justice id, and what a copied text stands for.
 */
public class IouApi {

    interface IouService {
        @GET("api/iou/list")
        Flowable<BaseResponse<List<IouData>>> getIouList();

        /**
         * DetailPresenter.removeContract uses this request both to hide and to delete a note.
         */
        @FormUrlEncoded
        @POST("api/iou/v1/delete")
        Flowable<BaseResponse<Integer>> deleteIou(@Field("iouId") String iouId);

        @FormUrlEncoded
        @POST("api/iou/v1/remind")
        Flowable<BaseResponse<Integer>> setRemind(@Field("iouId") String iouId, @Field("open") int open);

        @FormUrlEncoded
        @POST("api/iou/v1/transfer")
        Flowable<BaseResponse<Integer>> transfer(@Field("iouId") String iouId, @Field("toFinish") int toFinish);

        @FormUrlEncoded
        @POST("api/iou/v1/refuse")
        Flowable<BaseResponse<Integer>> refuse(@Field("justiceId") String justiceId, @Field("reason") String reason);

        /**
         * Posts with no body, unlike the form requests around it.
         */
        @POST("api/iou/v1/drafts")
        Flowable<BaseResponse<List<DraftItem>>> getDraftList();

        @POST("api/iou/v1/searchTags")
        Flowable<BaseResponse<List<String>>> getSearchTags();

        @FormUrlEncoded
        @POST("api/iou/v1/search")
        Flowable<BaseResponse<List<IouData>>> search(@Field("keyword") String keyword, @Field("type") int type);

        @FormUrlEncoded
        @POST("api/iou/v1/signLog")
        Flowable<BaseResponse<List<ContractListItem>>> getSignLog(@Field("iouId") String iouId, @Field("contractId") String contractId);

        @FormUrlEncoded
        @POST("api/iou/v1/shareUrl")
        Flowable<BaseResponse<String>> getShareUrl(@Field("iouId") String iouId, @Field("contractId") String contractId);

        @FormUrlEncoded
        @POST("api/iou/v1/brief")
        Flowable<BaseResponse<IOUBriefMoney>> getIouBrief(@Field("justiceId") String justiceId);

        @FormUrlEncoded
        @POST("api/iou/v1/include")
        Flowable<BaseResponse<IouData>> include(@Field("justiceId") String justiceId, @Field("name") String name);

        @FormUrlEncoded
        @POST("api/iou/v1/extResult")
        Flowable<BaseResponse<IOUExtResult>> getExtResult(@Field("iouId") String iouId);

        @FormUrlEncoded
        @POST("api/iou/v1/voucherSeen")
        Flowable<BaseResponse<Integer>> markVoucherSeen(@Field("iouId") String iouId, @Field("itemId") String itemId);

        @FormUrlEncoded
        @POST("api/iou/v1/evidence/add")
        Flowable<BaseResponse<Integer>> addEvidence(@Field("iouId") String iouId, @Field("fileUrl") String fileUrl,
                                                    @Field("name") String name, @Field("memo") String memo);

        @FormUrlEncoded
        @POST("api/iou/v1/comments")
        Flowable<BaseResponse<List<IouComment>>> getComments(@Field("iouId") String iouId);

        @FormUrlEncoded
        @POST("api/iou/v1/comment/add")
        Flowable<BaseResponse<Integer>> addComment(@Field("iouId") String iouId, @Field("content") String content);

        @FormUrlEncoded
        @POST("api/iou/v1/clipboard")
        Flowable<BaseResponse<ClipBoardBean>> parseClipboard(@Field("content") String content);
    }

    /**
     * Every wrapper below goes through this lookup, so nothing else in this class holds the
     * service.
     */
    private static IouService service() {
        return HttpReqManager.getInstance().getService(IouService.class);
    }

    /** The signed-in user's IOUs. */
    public static Flowable<BaseResponse<List<IouData>>> getIouList() {
        return service().getIouList();
    }

    public static Flowable<BaseResponse<Integer>> deleteIou(String iouId) {
        return service().deleteIou(iouId);
    }

    /**
     * Reminders use one endpoint: open is 1 to turn them on and 0 to turn them off.
     */
    public static Flowable<BaseResponse<Integer>> openRemind(String iouId) {
        return service().setRemind(iouId, 1);
    }

    public static Flowable<BaseResponse<Integer>> closeRemind(String iouId) {
        return service().setRemind(iouId, 0);
    }

    /** Moves the IOU into finished (toFinish) or back out of it. */
    public static Flowable<BaseResponse<Integer>> transfer(String iouId, boolean toFinish) {
        // true is sent as toFinish 1, and false as 0.
        return service().transfer(iouId, toFinish ? 1 : 0);
    }

    /** Refuses to sign the IOU of the justice id, with the reason. */
    public static Flowable<BaseResponse<Integer>> refuse(String justiceId, String reason) {
        return service().refuse(justiceId, reason);
    }

    public static Flowable<BaseResponse<List<DraftItem>>> getDraftList() {
        return service().getDraftList();
    }

    public static Flowable<BaseResponse<List<String>>> getSearchTags() {
        return service().getSearchTags();
    }

    /**
     * The user's IOUs matching the keyword: type 1 by contract, 3 by person, 0 both. By contract, where the
     * user holds none, a borrow note or receipt of exactly that number that another holds: its justiceId
     * and kind only, without an iouId, to be included.
     */
    public static Flowable<BaseResponse<List<IouData>>> search(String keyword, int type) {
        // type is passed through unchanged; only the server gives it meaning.
        return service().search(keyword, type);
    }

    /** Who signed the IOU's contract, when, and in what state. */
    public static Flowable<BaseResponse<List<ContractListItem>>> getSignLog(String iouId, String contractId) {
        // DetailPresenter passes the note's justiceId as the contractId, here and in getShareUrl.
        return service().getSignLog(iouId, contractId);
    }

    /** The link that shows the IOU's contract to others. */
    public static Flowable<BaseResponse<String>> getShareUrl(String iouId, String contractId) {
        return service().getShareUrl(iouId, contractId);
    }

    /**
     * Keyed by justiceId, as include and refuse are, not by iouId.
     */
    public static Flowable<BaseResponse<IOUBriefMoney>> getIouBrief(String justiceId) {
        return service().getIouBrief(justiceId);
    }

    /** Includes the IOU into the user's list once the name checks out; answers the user's IOU. */
    public static Flowable<BaseResponse<IouData>> include(String justiceId, String name) {
        // Answers an IouData, so a caller can store the included IOU like one from getIouList.
        return service().include(justiceId, name);
    }

    /** The IOU's contracts and evidence as the user sees them. */
    public static Flowable<BaseResponse<IOUExtResult>> getExtResult(String iouId) {
        // DetailPresenter reads only pdfUrl from this answer, to decide between sharing the PDF
        // and showing a message.
        return service().getExtResult(iouId);
    }

    /** Tells the server the user opened the contract or evidence. */
    public static Flowable<BaseResponse<Integer>> markVoucherSeen(String iouId, String itemId) {
        return service().markVoucherSeen(iouId, itemId);
    }

    /** Adds a picture as evidence of the IOU; an empty name takes the uploader's role's name. */
    public static Flowable<BaseResponse<Integer>> addEvidence(String iouId, String fileUrl, String name, String memo) {
        // ImageGalleryLauncher.launchImageUpload calls this with the url that the file upload
        // returned.
        return service().addEvidence(iouId, fileUrl, name, memo);
    }

    /** The comments on the IOU, oldest first. */
    public static Flowable<BaseResponse<List<IouComment>>> getComments(String iouId) {
        return service().getComments(iouId);
    }

    /**
     * CommentHelper.send calls this with trimmed, non-empty text of at most 200 characters.
     */
    public static Flowable<BaseResponse<Integer>> addComment(String iouId, String content) {
        return service().addComment(iouId, content);
    }

    /** The borrow request whose share link the text is, with the link; no data for any other text. */
    public static Flowable<BaseResponse<ClipBoardBean>> parseClipboard(String content) {
        // The whole text is posted as one form field, whatever its length.
        return service().parseClipboard(content);
    }
}
