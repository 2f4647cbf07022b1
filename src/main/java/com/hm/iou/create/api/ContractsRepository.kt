package com.hm.iou.create.api

import com.hm.iou.create.bean.ContractsHistoryItemBean
import com.hm.iou.network.HttpReqManager
import com.hm.iou.sharedata.model.BaseResponse
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Contract calls to the server: making the electronic receipt PDF and the contact history
 * (people of the user's saved or signed contracts).
 */
object ContractsRepository {

    interface Service {
        @FormUrlEncoded
        @POST("api/contracts/elecReceive/createPdf")
        fun createElecReceive(@Field("mobile") mobile: String, @Field("signPwd") password: String,
                              @Field("imgNo") md5ImgNo: String): Flowable<BaseResponse<String>>

        @POST("api/contracts/history/list")
        fun getContractsHistory(@Query("sortByLetter") sortByLetter: Boolean): Flowable<BaseResponse<List<ContractsHistoryItemBean>>>

        @POST("api/contracts/history/delete")
        fun deleteContractsHistory(@Query("historyId") historyId: String): Flowable<BaseResponse<String>>
    }

    private fun service() = HttpReqManager.getInstance().getService(Service::class.java)

    /** The server makes the PDF and answers its URL. */
    fun createElecReceive(mobile: String, password: String, md5ImgNo: String): Flowable<BaseResponse<String>> =
            service().createElecReceive(mobile, password, md5ImgNo)

    /** The history, by name letter or newest first. */
    fun getContractsHistory(sortByLetter: Boolean = false): Flowable<BaseResponse<List<ContractsHistoryItemBean>>> =
            service().getContractsHistory(sortByLetter)

    fun deleteContractsHistory(historyId: String): Flowable<BaseResponse<String>> =
            service().deleteContractsHistory(historyId)
}
