package com.hm.iou.jietiao.api;

import com.hm.iou.database.table.IouData;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;

/** The server's IOU calls. */
public class IouApi {

    interface IouService {
        @GET("api/iou/list")
        Flowable<BaseResponse<List<IouData>>> getIouList();
    }

    private static IouService service() {
        return HttpReqManager.getInstance().getService(IouService.class);
    }

    /** The signed-in user's IOUs. */
    public static Flowable<BaseResponse<List<IouData>>> getIouList() {
        return service().getIouList();
    }
}
