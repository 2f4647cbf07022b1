/*
 * Runs the TakePhoto gallery pick once and turns each of its three outcomes into a result and a
 * finish.
 */
package com.hm.iou.facecheck;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;
import com.welvarex.base.LFBaseTakePhotoActivity;

/**
 * Photo of one side of the ID card, answered as extra_result_image_path. The phone's camera is a
 * device this build can't drive, so the picture is picked through TakePhoto.
 */
public class IdCardCameraActivity extends LFBaseTakePhotoActivity {

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Runs only on first creation, so a recreated screen doesn't open the picker twice.
        if (savedInstanceState == null) {
            getTakePhoto().onPickFromGallery();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Answers the path TakePhoto reports as the original.
        setResult(RESULT_OK, new Intent().putExtra("extra_result_image_path", result.getImage().getOriginalPath()));
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        toastMessage("拍照失败，请重试");
        // Finishes without setResult, so the caller gets RESULT_CANCELED, as it does on cancel.
        finish();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        finish();
    }
}
