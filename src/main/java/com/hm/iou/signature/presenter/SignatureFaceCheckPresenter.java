/*
 * verifyIdCard sends the typed digits to the server; when they are accepted it starts the liveness
 * scan if its route is registered, otherwise the face photo scan. The scan's photo comes back
 * through one of the two upload methods. The face check sn the server returns opens the reset
 * screen with the stored name and ID number, and then this page closes. Each request shows a
 * loading view and hides it on either outcome.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.SignatureNavigator;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.contract.SignatureFaceCheckView;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Finding the signing password: the last six ID card digits, then a face check whose sn opens the
 * reset screen.
 */
public class SignatureFaceCheckPresenter extends BasePresenter<SignatureFaceCheckView> {

    /** Path of the SenseTime liveness screen; without it the face photo check is used. */
    static final String LIVENESS_PATH = "facecheck/st/scan_face";

    public SignatureFaceCheckPresenter(Context context, SignatureFaceCheckView view) {
        super(context, view);
    }

    public void loadUserInfo() {
        // The name comes from the locally stored UserInfo, not from the server.
        mView.showUserName(UserManager.getInstance(mContext).getUserInfo().getName());
    }

    public void verifyIdCard(String code) {
        mView.showLoadingView();
        SignatureApi.checkIdCardSuffix(code)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // A non-null find means the liveness screen is registered; permissions are
                        // requested before it opens.
                        if (Router.getInstance().find(LIVENESS_PATH) != null) {
                            mView.requestScanPermissions();
                        } else {
                            mView.startFaceScan();
                        }
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                        // A rejected code is cleared so the user can type it again.
                        mView.clearInputCode();
                    }
                });
    }

    /**
     * A plain photo is uploaded with a null requestId; uploadFaceCheckPhotoAndSign passes its
     * requestId through unchanged.
     */
    public void uploadFaceCheckPhoto(String path) {
        upload(path, null);
    }

    public void uploadFaceCheckPhotoAndSign(String path, String requestId) {
        upload(path, requestId);
    }

    private void upload(String path, String requestId) {
        mView.showLoadingView();
        SignatureApi.uploadFacePhoto(path, requestId)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String faceCheckSn) {
                        mView.dismissLoadingView();
                        UserInfo user = UserManager.getInstance(mContext).getUserInfo();
                        // The reset screen gets the stored name and ID number plus faceCheckSn,
                        // which ResetSignPsdPresenter.resetSignPsd sends with the new password.
                        Router.getInstance().build(SignatureNavigator.RESET_SIGN_PSD)
                                .withString("user_name", user.getName())
                                .withString("user_id_card", user.getIdCardNum())
                                .withString("face_check_sn", faceCheckSn)
                                .navigation(mContext);
                        // Closed after navigating, so this page is not left under the reset
                        // screen.
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        // On failure there is no navigation and the page stays open, so the scan
                        // can be repeated.
                        mView.dismissLoadingView();
                    }
                });
    }
}
