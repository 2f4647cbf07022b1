/*
 * Handles the two ways out of the failed screen. quit ends the whole face check. retry reopens the
 * confirm screen with the same intent extras plus the chosen name, then closes the failed screen.
 */
package com.hm.iou.facecheck.core.business.presenter;

import android.content.Context;
import android.content.Intent;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.facecheck.FaceCheckManager;
import com.hm.iou.facecheck.authen.business.view.ManualConfirmOcrActivity;
import com.hm.iou.facecheck.core.business.FaceCheckFailedView;

public class FaceCheckFailedPresenter extends BasePresenter<FaceCheckFailedView> {

    public FaceCheckFailedPresenter(Context context, FaceCheckFailedView view) {
        super(context, view);
    }

    /** Leaves the whole face check. */
    public void quit() {
        FaceCheckManager.exitFaceCheck();
        mView.closeCurrPage();
    }

    /** Checks the card's details (with this name) and the face again. */
    public void retry(String name) {
        retry(mContext, name);
        mView.closeCurrPage();
    }

    /** Opens the confirm screen with the failed screen's name and ID number. */
    public static void retry(Context context, String name) {
        // The context must be an Activity, because its intent supplies the extras; any other
        // context throws ClassCastException here.
        android.app.Activity activity = (android.app.Activity) context;
        Intent intent = new Intent(context, ManualConfirmOcrActivity.class);
        // Copies every extra the failed screen got, such as sn_front, sn_back and validity from
        // FaceCheckSubmitPresenter.
        intent.putExtras(activity.getIntent());
        intent.putExtra("name", name);
        // The failed screen holds the number under id_no, and it is handed on under id_num.
        intent.putExtra("id_num", activity.getIntent().getStringExtra("id_no"));
        context.startActivity(intent);
    }
}
