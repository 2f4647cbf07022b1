/*
 * Wraps one Retrofit endpoint and turns the server's response envelope into a plain stream of
 * URLs.
 */
package com.hm.iou.base.file;

import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.io.File;
import java.io.IOException;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sends a picture's bytes to the server, which keeps them and answers the url it serves them under. */
public class FileApi {

    interface FileService {
        @POST("api/file/upload")
        Flowable<BaseResponse<String>> upload(@Body RequestBody picture);
    }

    /** Uploads the picture (a file:// uri or a path) and emits its url; a refused upload fails with the server's message. */
    public static Flowable<String> upload(String fileUri) {
        File file = new File(fileUri.startsWith("file://") ? fileUri.substring("file://".length()) : fileUri);
        return HttpReqManager.getInstance().getService(FileService.class)
                .upload(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .map(answer -> {
                    if (!answer.isSuccess()) {
                        // An unsuccessful answer becomes an error of the stream, so subscribers
                        // handle network failures and server refusals alike in onError.
                        throw new IOException(answer.getMessage());
                    }
                    return answer.getData();
                });
    }
}
