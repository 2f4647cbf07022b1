/*
 * Submits the real-name data (name, sex, ID number, the two OCR sns and the face check sn) with
 * the password behind a loading view. On success the returned UserInfo updates the locally stored
 * user, a toast shows and the screen closes; failure only hides the loading view.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.contract.SetSignPsdView;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Sets the first signing password; the server records the real name it was checked with. */
public class SetSignPsdPresenter extends BasePresenter<SetSignPsdView> {

    public SetSignPsdPresenter(Context context, SetSignPsdView view) {
        super(context, view);
    }

    public void setSignPsd(String name, int sex, String idCard, String ocrFrontSn, String ocrBackSn, String faceCheckSn, String pwd) {
        mView.showLoadingView();
        SignatureApi.setSignPsd(name, sex, idCard, ocrFrontSn, ocrBackSn, faceCheckSn, pwd)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<UserInfo>(mView) {
                    @Override
                    public void handleResult(UserInfo user) {
                        mView.dismissLoadingView();
                        // Only name and ID number are copied onto the stored user and saved, so
                        // the rest of the local profile is kept rather than replaced by the
                        // server's object; SignatureFaceCheckPresenter later reads these two
                        // fields for the reset screen.
                        UserInfo local = UserManager.getInstance(mContext).getUserInfo();
                        local.setName(user.getName());
                        local.setIdCardNum(user.getIdCardNum());
                        UserManager.getInstance(mContext).saveUserInfo(local);
                        mView.toastMessage("签约密码设置成功");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
