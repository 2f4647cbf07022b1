/*
 * Holds the card's name, number, validity and the two side sns that subclasses fill, and uses them
 * in order. uploadFaceCheckFiles sends the capture to the upload screen, and the sn that screen
 * returns is then passed to submitFaceCheck. The view type is generic so both ID card screens can
 * share these steps. submitFaceCheck reads all five fields as they stand at that moment, both for
 * the request and for the failed screen's extras.
 */
package com.hm.iou.facecheck.core.contract.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.facecheck.FaceCheckManager;
import com.hm.iou.facecheck.UploadFaceCheckDataActivity;
import com.hm.iou.facecheck.api.FaceCheckApi;
import com.hm.iou.facecheck.authen.business.view.FaceCheckFailedActivity;
import com.hm.iou.facecheck.bean.FaceCheckResBean;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.CustomerTypeEnum;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of both ID card flows: the card's details, the face check upload (upload screen, for a
 * result) and the submit that makes the user real-name checked.
 */
public class FaceCheckSubmitPresenter<V extends BaseView> extends BasePresenter<V> {

    /**
     * Set by the OCR result or replaced through setName. The submit sends this value, so a
     * corrected name is what reaches the server.
     */
    protected String mName;
    protected String mIdNum;
    /**
     * Server references to the stored sides; the submit and the set-password route send these
     * instead of images.
     */
    protected String mSnFront;
    protected String mSnBack;
    /**
     * Never sent to the server here; it only goes to the failed screen.
     */
    protected String mValidity;

    public FaceCheckSubmitPresenter(Context context, V view) {
        super(context, view);
    }

    /**
     * Replaces the name that OCR read; call it before submitFaceCheck for the change to be sent.
     */
    public void setName(String name) {
        mName = name;
    }

    /** Opens the upload screen for requestCode; it answers extra_result_face_check_sn. */
    public void uploadFaceCheckFiles(int requestCode, String videoPath, String encDataPath, List<String> images) {
        // Only the paths go as extras; the upload screen reads and sends the files.
        Intent intent = new Intent(mContext, UploadFaceCheckDataActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("encrypted_data_path", encDataPath);
        // Copied into an ArrayList, the type putStringArrayListExtra takes; null stays null rather
        // than becoming an empty list.
        intent.putStringArrayListExtra("list_image_path", images == null ? null : new ArrayList<>(images));
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Passed: the user is real-name checked and the flow closes, a user without a signing password
     * going on to set one; else the failed screen.
     */
    public void submitFaceCheck(String faceCheckSn) {
        mView.showLoadingView();
        FaceCheckApi.submitFaceCheck(faceCheckSn, mName, mIdNum, mSnFront, mSnBack)
                .compose(getProvider().<BaseResponse<FaceCheckResBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new HttpSubscriber<FaceCheckResBean>(mView) {
                    @Override
                    public void handleResult(FaceCheckResBean data) {
                        mView.dismissLoadingView();
                        // A null body counts as not passed and opens the failed screen with 0
                        // tries left.
                        if (data != null && data.isPass()) {
                            UserManager userManager = UserManager.getInstance(mContext);
                            UserInfo user = userManager.getUserInfo();
                            // On a pass the stored user gets the name, number and new type, and is
                            // saved here.
                            if (user != null) {
                                user.setName(mName);
                                user.setIdCardNum(mIdNum);
                                // Example: an ASub user becomes APlus, and any other type becomes
                                // BPlus; both are what CareerTypeSelectPresenter.isRealName
                                // accepts.
                                user.setType(user.getType() == CustomerTypeEnum.ASub.getValue() ? CustomerTypeEnum.APlus.getValue() : CustomerTypeEnum.BPlus.getValue());
                                userManager.saveUserInfo(user);
                            }
                            Toast.makeText(mContext, "实名认证成功", Toast.LENGTH_SHORT).show();
                            // The route carries the same name and number plus all three sns; it is
                            // opened before exitFaceCheck is called.
                            if (!data.hasSignPsd()) {
                                Router.getInstance().build("hmiou://m.54jietiao.com/signature/set_sign_psd")
                                        .withString("user_name", mName)
                                        .withString("user_id_card", mIdNum)
                                        .withString("ocr_id_card_front_sn", mSnFront)
                                        .withString("ocr_id_card_back_sn", mSnBack)
                                        .withString("face_check_sn", faceCheckSn)
                                        .navigation(mContext);
                            }
                            // Called on every pass, whether or not the set-password route was
                            // opened.
                            FaceCheckManager.exitFaceCheck();
                        } else {
                            Intent intent = new Intent(mContext, FaceCheckFailedActivity.class);
                            // Sent as a String, not an int; for example, remainCount 2 goes as
                            // "2".
                            intent.putExtra("face_check_remainder_number", String.valueOf(data == null ? 0 : data.getRemainCount()));
                            intent.putExtra("name", mName);
                            intent.putExtra("id_no", mIdNum);
                            intent.putExtra("sn_front", mSnFront);
                            intent.putExtra("sn_back", mSnBack);
                            // The validity and both sns go along because
                            // FaceCheckFailedPresenter.retry copies all extras into the confirm
                            // screen.
                            intent.putExtra("validity", mValidity);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // An error opens no failed screen, and the user stays here to submit
                        // again.
                        mView.dismissLoadingView();
                    }
                });
    }
}
