/*
 * Turns the face images into Base64 strings, keeping only those readBase64 returns as non-null. It
 * then sends them in one upload with the request id, the video and the encrypted data while a
 * loading view shows. Each outcome dismisses the loading view and closes the screen.
 */
package com.hm.iou.facecheck;

import android.content.Intent;
import android.os.Bundle;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.facecheck.api.FaceCheckApi;
import com.hm.iou.facecheck.core.contract.presenter.IDCardOcrPresenter;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Route facecheck/upload_face_check_data, no layout: uploads the face check's files (extras
 * video_path, list_image_path, encrypted_data_path, request_id) and answers RESULT_OK with
 * extra_result_face_check_sn, or RESULT_CANCELED.
 */
public class UploadFaceCheckDataActivity extends BaseActivity<Object> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        List<String> images = new ArrayList<>();
        ArrayList<String> paths = intent.getStringArrayListExtra("list_image_path");
        if (paths != null) {
            for (String path : paths) {
                String image = IDCardOcrPresenter.readBase64(path);
                if (image != null) {
                    images.add(image);
                }
            }
        }
        // Example: three paths of which one reads as null upload two images; if none are left, the
        // screen closes with no result and no upload.
        if (images.isEmpty()) {
            toastMessage("没有人脸照片，请重新检测");
            finish();
            return;
        }
        showLoadingView();
        FaceCheckApi.uploadFaceCheckData(intent.getStringExtra("request_id"),
                IDCardOcrPresenter.readBase64(intent.getStringExtra("video_path")),
                IDCardOcrPresenter.readBase64(intent.getStringExtra("encrypted_data_path")), images)
                .compose(this.<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new HttpSubscriber<String>(this) {
                    @Override
                    public void handleResult(String sn) {
                        dismissLoadingView();
                        // The serial is the String the response carries as its result.
                        setResult(RESULT_OK, new Intent().putExtra("extra_result_face_check_sn", sn));
                        finish();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        dismissLoadingView();
                        // No setResult here, so the caller gets RESULT_CANCELED.
                        finish();
                    }
                });
    }
}
