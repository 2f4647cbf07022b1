/*
 * Presenter for the manual OCR confirmation screen, built on FaceCheckSubmitPresenter; init copies
 * the confirmed card details into the fields it inherits from that class.
 */
package com.hm.iou.facecheck.core.contract.presenter;

import android.content.Context;

import com.hm.iou.facecheck.core.contract.ManualConfirmOcrView;

public class ManualConfirmOcrPresenter extends FaceCheckSubmitPresenter<ManualConfirmOcrView> {

    public ManualConfirmOcrPresenter(Context context, ManualConfirmOcrView view) {
        super(context, view);
    }

    /**
     * Each inherited field is overwritten as given, so a null argument clears the value held
     * before.
     */
    public void init(String name, String idNum, String sex, String snFront, String snBack, String validity) {
        mName = name;
        mIdNum = idNum;
        mSnFront = snFront;
        mSnBack = snBack;
        mValidity = validity;
    }
}
