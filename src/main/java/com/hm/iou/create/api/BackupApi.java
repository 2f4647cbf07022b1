/*
 * Static wrappers over a Retrofit service taken from HttpReqManager on each call, for saving a
 * backup record sent as the request body and for listing agency platforms. Each returns a Flowable
 * that sends its request only when subscribed.
 */
package com.hm.iou.create.api;

import com.hm.iou.create.business.agency.view.AgencyPlatform;
import com.hm.iou.database.table.IouData;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Server calls of the backup forms (paper borrow/receive, card, agency, rent contract). */
public class BackupApi {

    interface BackupService {
        @POST("api/iou/v1/backup/save")
        Flowable<BaseResponse<IouData>> saveBackup(@Body IouData data);

        @POST("api/iou/v1/backup/agencyPlatforms")
        Flowable<BaseResponse<List<AgencyPlatform>>> getAgencyPlatforms();
    }

    /**
     * Looked up on every call rather than cached in a field.
     */
    private static BackupService service() {
        return HttpReqManager.getInstance().getService(BackupService.class);
    }

    /** Creates the backup (no iouId) or replaces it; answers the saved record. */
    public static Flowable<BaseResponse<IouData>> saveBackup(IouData data) {
        return service().saveBackup(data);
    }

    /** The lending platforms a platform debt backup can name. */
    public static Flowable<BaseResponse<List<AgencyPlatform>>> getAgencyPlatforms() {
        return service().getAgencyPlatforms();
    }
}
