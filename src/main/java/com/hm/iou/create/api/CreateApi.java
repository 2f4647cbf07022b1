/*
 * Static wrappers over one Retrofit Service from HttpReqManager, covering the electronic borrow
 * note from draft to effect: drafts, drafting from a borrow code, the borrower's signing and the
 * lender's confirm. They also cover square applications, the interest limit info and past emails.
 * Whole objects go as @Body, the borrow-code, delete and sign calls as form fields, and ids on GET
 * and mixed calls as query parameters. Every method returns a Flowable that sends nothing until
 * subscribed.
 */
package com.hm.iou.create.api;

import com.hm.iou.create.bean.LenderConfirmInfo;
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean;
import com.hm.iou.create.bean.req.SaveSuperInterestLimitInfoReqBean;
import com.hm.iou.database.table.IouData;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server calls of making an electronic borrow note: draft, signing fee, signing. */
public class CreateApi {

    /**
     * Paths carry no leading slash, so Retrofit resolves them against its base URL, including any
     * path that base URL has.
     */
    interface Service {
        @GET("api/create/emailList")
        Flowable<BaseResponse<List<String>>> emailList();

        @POST("api/create/saveSuperInterestLimitInfo")
        Flowable<BaseResponse<Object>> saveSuperInterestLimitInfo(@Body SaveSuperInterestLimitInfoReqBean bean);

        @POST("api/create/elecBorrow/saveDraft")
        Flowable<BaseResponse<String>> saveElecBorrowDraft(@Body ElecBorrowDraftReqBean bean);

        @GET("api/create/elecBorrow/draft")
        Flowable<BaseResponse<ElecBorrowDraftReqBean>> elecBorrowDraft(@Query("id") String id);

        @FormUrlEncoded
        @POST("api/create/elecBorrow/deleteDraft")
        Flowable<BaseResponse<Object>> deleteElecBorrowDraft(@Field("id") String id);

        /**
         * Mixes a query id with a body: applyId names the application, and the bean carries its
         * new terms.
         */
        @POST("api/create/square/updateApply")
        Flowable<BaseResponse<Object>> updateSquareApply(@Query("applyId") String applyId, @Body ElecBorrowDraftReqBean bean);

        @POST("api/create/square/publishApply")
        Flowable<BaseResponse<Map<String, String>>> publishSquareApply(@Body ElecBorrowDraftReqBean bean);

        /**
         * accountType goes as its decimal text; Retrofit leaves null String fields out of the
         * form.
         */
        @FormUrlEncoded
        @POST("api/create/elecBorrow/byBorrowCode")
        Flowable<BaseResponse<String>> createByBorrowCode(@Field("codeId") String codeId, @Field("borrowerAccount") String account,
                                                          @Field("borrowerRecvWay") int accountType, @Field("borrowerEmail") String email,
                                                          @Field("transDeadLine") String transDeadLine, @Field("todo") String todo);


        @FormUrlEncoded
        @POST("api/create/elecBorrow/sign")
        Flowable<BaseResponse<IouData>> signElecBorrow(@Field("iouId") String iouId, @Field("signId") String signId,
                                                      @Field("pwd") String pwd);

        @POST("api/create/elecBorrow/lenderConfirm")
        Flowable<BaseResponse<String>> lenderConfirm(@Query("iouId") String iouId, @Body LenderConfirmInfo info);
    }

    private static Service service() {
        return HttpReqManager.getInstance().getService(Service.class);
    }

    /** Emails the user has used before. */
    public static Flowable<BaseResponse<List<String>>> getEmailList() {
        return service().emailList();
    }

    public static Flowable<BaseResponse<Object>> saveSuperInterestLimitInfo(SaveSuperInterestLimitInfoReqBean bean) {
        return service().saveSuperInterestLimitInfo(bean);
    }

    /** Saves a new draft (no id) or replaces the one with its id; answers the draft's id. */
    public static Flowable<BaseResponse<String>> saveElecBorrowDraft(ElecBorrowDraftReqBean bean) {
        return service().saveElecBorrowDraft(bean);
    }

    /**
     * Answers the draft in the same bean type that saveElecBorrowDraft takes.
     */
    public static Flowable<BaseResponse<ElecBorrowDraftReqBean>> getElecBorrowDraft(String id) {
        return service().elecBorrowDraft(id);
    }

    /**
     * The id goes as a form field here, unlike getElecBorrowDraft's query id.
     */
    public static Flowable<BaseResponse<Object>> deleteElecBorrowDraft(String id) {
        return service().deleteElecBorrowDraft(id);
    }

    /** New terms of the user's square application (amount, days between the dates, interest). */
    public static Flowable<BaseResponse<Object>> updateSquareApply(String applyId, ElecBorrowDraftReqBean bean) {
        return service().updateSquareApply(applyId, bean);
    }

    /** Publishes a borrow request (lender 未知) to the square; answers its applyId and its share picture's picUrl. */
    public static Flowable<BaseResponse<Map<String, String>>> publishSquareApply(ElecBorrowDraftReqBean bean) {
        return service().publishSquareApply(bean);
    }

    /** Drafts a note on the borrow code's terms (the lender's, amount, interest, days, overdue rate); answers its id. */
    public static Flowable<BaseResponse<String>> createByBorrowCode(String codeId, String account, int accountType, String email,
                                                                   String transDeadLine, String todo) {
        return service().createByBorrowCode(codeId, account, accountType, email, transDeadLine, todo);
    }


    /** Signs the draft with the signature and its password; the draft becomes a note awaiting the lender, which it answers. */
    public static Flowable<BaseResponse<IouData>> signElecBorrow(String iouId, String signId, String pwd) {
        // signId and pwd match the "sign_id" and "pwd" that the sign password page returns.
        return service().signElecBorrow(iouId, signId, pwd);
    }

    /** The lender signs the note awaiting them, taking one signing count; the note takes effect. */
    public static Flowable<BaseResponse<String>> lenderConfirm(String iouId, LenderConfirmInfo info) {
        // iouId goes in the query, and the lender's confirm info goes in the body.
        return service().lenderConfirm(iouId, info);
    }
}
