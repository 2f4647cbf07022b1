/*
 * Static wrappers over a Retrofit Service from HttpReqManager for the user's debt book. They list
 * all records, save one sent as the request body, and delete one by its autoId query parameter.
 * Each returns a Flowable that is sent on subscription.
 */
package com.hm.iou.create.api;

import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The signed-in user's debt book records on the server. */
public class DebtBookApi {

    interface Service {
        @GET("api/debtbook/list")
        Flowable<BaseResponse<List<DebtBookItemBean>>> list();

        @POST("api/debtbook/save")
        Flowable<BaseResponse<String>> save(@Body DebtBookItemBean bean);

        /**
         * Deletion is a POST carrying the id as a query parameter, not a body.
         */
        @POST("api/debtbook/delete")
        Flowable<BaseResponse<String>> delete(@Query("autoId") String autoId);
    }

    private static Service service() {
        return HttpReqManager.getInstance().getService(Service.class);
    }

    /**
     * Takes no paging parameter, so the whole list comes in one response.
     */
    public static Flowable<BaseResponse<List<DebtBookItemBean>>> getDebtBookList() {
        return service().list();
    }

    /** Adds the record or replaces the one with its id (star included). */
    public static Flowable<BaseResponse<String>> saveDebtBook(DebtBookItemBean bean) {
        return service().save(bean);
    }

    public static Flowable<BaseResponse<String>> deleteDebtBook(String autoId) {
        return service().delete(autoId);
    }
}
