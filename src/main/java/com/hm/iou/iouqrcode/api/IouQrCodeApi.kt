/*
 * Declares the Retrofit endpoints for publishing and managing share codes and for the borrow
 * square, and wraps each one in a one-line call. Each IouQrCodeApi method gets the service from
 * HttpReqManager, calls the matching endpoint and composes RxSchedulers.ioMain(). Callers
 * subscribe to the Flowable of BaseResponse with a lifecycle binding, as the presenters do. GET
 * calls send their arguments as query parameters. POST calls send either a JSON body (@Body) or
 * form fields (@FormUrlEncoded with @Field).
 */
package com.hm.iou.iouqrcode.api

import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.iouqrcode.bean.BorrowCodeDetailRouteBean
import com.hm.iou.iouqrcode.bean.PublishQJCodePackageBean
import com.hm.iou.iouqrcode.bean.QJCodeDetailBean
import com.hm.iou.iouqrcode.bean.QRCodeListResBean
import com.hm.iou.iouqrcode.bean.QRCodeRecordBean
import com.hm.iou.iouqrcode.bean.ReceiveContractBean
import com.hm.iou.iouqrcode.bean.SquareApplyBean
import com.hm.iou.iouqrcode.bean.SquareIndexResBean
import com.hm.iou.iouqrcode.bean.req.CreateQRCodeReqBean
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.network.HttpReqManager
import com.hm.iou.sharedata.model.BaseResponse
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IouQrCodeService {
    /**
     * The request is sent as a JSON body; CreateQRCodePresenter does not use the String that comes
     * back.
     */
    @POST("api/iou/qrcode/create")
    fun create(@Body req: CreateQRCodeReqBean): Flowable<BaseResponse<String>>

    /**
     * Fire-and-forget report; its only shown caller ignores both the result and any error.
     */
    @POST("api/iou/qrcode/saveSuperInterestLimitInfo")
    fun saveSuperInterestLimitInfo(@Body req: SaveSuperInterestLimitInfoReqBean): Flowable<BaseResponse<Any>>

    /**
     * Pages start at 1 in QRCodeListPresenter; the result carries the rows and the history count
     * that drives the badge.
     */
    @GET("api/iou/qrcode/list")
    fun list(@Query("page") page: Int, @Query("size") size: Int): Flowable<BaseResponse<QRCodeListResBean>>

    /**
     * Unlike list, this returns a bare list with no history count.
     */
    @GET("api/iou/qrcode/historyList")
    fun historyList(@Query("page") page: Int, @Query("size") size: Int): Flowable<BaseResponse<List<QRCodeRecordBean>>>

    /**
     * Form-encoded; type is an OperateQRCodeEnum's type value, as QRCodeListPresenter sends it.
     */
    @FormUrlEncoded
    @POST("api/iou/qrcode/operate")
    fun operate(@Field("qrCodeId") id: String, @Field("type") type: Int): Flowable<BaseResponse<Any>>

    /**
     * The detail comes wrapped in BorrowCodeDetailRouteBean, whose detail field may be null.
     */
    @GET("api/iou/qrcode/detail")
    fun detail(@Query("qrCodeId") id: String): Flowable<BaseResponse<BorrowCodeDetailRouteBean>>

    /**
     * Paged like list; ContractListPresenter asks for pages of 10, starting at 1.
     */
    @GET("api/iou/qrcode/contractList")
    fun contractList(@Query("qrCodeId") id: String, @Query("page") page: Int, @Query("size") size: Int): Flowable<BaseResponse<List<ReceiveContractBean>>>

    /**
     * Takes no paging arguments; it returns the cards, the first rows and the update time
     * together.
     */
    @GET("api/iou/square/index")
    fun squareIndex(): Flowable<BaseResponse<SquareIndexResBean>>

    @GET("api/iou/square/myApplyList")
    fun myApplyList(@Query("page") page: Int, @Query("size") size: Int): Flowable<BaseResponse<List<SquareApplyBean>>>

    @GET("api/iou/square/attentionList")
    fun attentionList(): Flowable<BaseResponse<List<SquareApplyBean>>>

    /**
     * A POST with no body and no fields.
     */
    @POST("api/iou/square/cancelAllAttention")
    fun cancelAllAttention(): Flowable<BaseResponse<Any>>

    @GET("api/iou/square/publishPackages")
    fun publishPackages(@Query("applyId") applyId: String): Flowable<BaseResponse<List<PublishQJCodePackageBean>>>

    /**
     * The price comes back as a String, not as the fen integer used by PublishQJCodePackageBean.
     */
    @GET("api/iou/square/innerPrice")
    fun innerPrice(@Query("applyId") applyId: String, @Query("publishType") publishType: Int): Flowable<BaseResponse<String>>

    @GET("api/iou/square/detail")
    fun qjDetail(@Query("applyId") applyId: String): Flowable<BaseResponse<QJCodeDetailBean>>

    /** action: soldOut, sign, urge, start, stop, close; extra: a loaner id or a reason. */
    @FormUrlEncoded
    @POST("api/iou/square/operate")
    fun qjOperate(@Field("applyId") applyId: String, @Field("action") action: String, @Field("extra") extra: String?): Flowable<BaseResponse<Any>>

    /** The lender's name and mobile. */
    @GET("api/iou/square/lenderInfo")
    fun lenderInfo(@Query("applyId") applyId: String): Flowable<BaseResponse<Map<String, String>>>

    /**
     * Form-encoded, with the user id as the only field.
     */
    @FormUrlEncoded
    @POST("api/iou/square/unblock")
    fun unblock(@Field("userId") userId: String): Flowable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/iou/square/lenderConfirm")
    fun lenderConfirm(@Field("applyId") applyId: String, @Field("lastSendTime") lastSendTime: String?, @Field("email") email: String?,
                      @Field("account") account: String?, @Field("accountType") accountType: Int?): Flowable<BaseResponse<Any>>

    /**
     * signId and signPwd are nullable form fields, so a null one is left out of the request.
     */
    @FormUrlEncoded
    @POST("api/iou/square/lenderSign")
    fun lenderSign(@Field("applyId") applyId: String, @Field("signId") signId: String?, @Field("signPwd") pwd: String?): Flowable<BaseResponse<Any>>
}

/** The share-code and square server calls. */
object IouQrCodeApi {

    /**
     * The service is looked up from HttpReqManager on every call; nothing is cached in this
     * object.
     */
    private fun service() = HttpReqManager.getInstance().getService(IouQrCodeService::class.java)

    /**
     * Every wrapper below follows this pattern: same arguments, same endpoint, plus the ioMain
     * composition.
     */
    fun create(req: CreateQRCodeReqBean) = service().create(req).compose(RxSchedulers.ioMain())
    fun saveSuperInterestLimitInfo(req: SaveSuperInterestLimitInfoReqBean) = service().saveSuperInterestLimitInfo(req).compose(RxSchedulers.ioMain())
    fun list(page: Int, size: Int) = service().list(page, size).compose(RxSchedulers.ioMain())
    fun historyList(page: Int, size: Int) = service().historyList(page, size).compose(RxSchedulers.ioMain())
    fun operate(id: String, type: Int) = service().operate(id, type).compose(RxSchedulers.ioMain())
    fun detail(id: String) = service().detail(id).compose(RxSchedulers.ioMain())
    fun contractList(id: String, page: Int, size: Int) = service().contractList(id, page, size).compose(RxSchedulers.ioMain())
    fun squareIndex() = service().squareIndex().compose(RxSchedulers.ioMain())
    fun myApplyList(page: Int, size: Int) = service().myApplyList(page, size).compose(RxSchedulers.ioMain())
    fun attentionList() = service().attentionList().compose(RxSchedulers.ioMain())
    fun cancelAllAttention() = service().cancelAllAttention().compose(RxSchedulers.ioMain())
    fun publishPackages(applyId: String) = service().publishPackages(applyId).compose(RxSchedulers.ioMain())
    fun innerPrice(applyId: String, publishType: Int) = service().innerPrice(applyId, publishType).compose(RxSchedulers.ioMain())
    fun qjDetail(applyId: String) = service().qjDetail(applyId).compose(RxSchedulers.ioMain())
    fun qjOperate(applyId: String, action: String, extra: String?) = service().qjOperate(applyId, action, extra).compose(RxSchedulers.ioMain())
    fun lenderInfo(applyId: String) = service().lenderInfo(applyId).compose(RxSchedulers.ioMain())
    fun unblock(userId: String) = service().unblock(userId).compose(RxSchedulers.ioMain())
    /**
     * Long parameter list: the arguments are passed to the endpoint in the same order they are
     * declared.
     */
    fun lenderConfirm(applyId: String, lastSendTime: String?, email: String?, account: String?, accountType: Int?) =
            service().lenderConfirm(applyId, lastSendTime, email, account, accountType).compose(RxSchedulers.ioMain())
    fun lenderSign(applyId: String, signId: String?, pwd: String?) = service().lenderSign(applyId, signId, pwd).compose(RxSchedulers.ioMain())
}
