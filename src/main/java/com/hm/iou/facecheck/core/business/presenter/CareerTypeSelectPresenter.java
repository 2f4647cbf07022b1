/*
 * Drives the screen where the user picks a type before photographing the ID card. init closes the
 * screen at once for a user who is already real-name checked. selectUserType posts the choice and,
 * on success, opens IDCardOcrActivity and closes this screen. The request is bound to the
 * activity's DESTROY event, so a result that arrives after the screen is gone is dropped.
 */
package com.hm.iou.facecheck.core.business.presenter;

import android.content.Context;
import android.content.Intent;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.facecheck.api.FaceCheckApi;
import com.hm.iou.facecheck.authen.business.view.IDCardOcrActivity;
import com.hm.iou.facecheck.core.business.CareerTypeView;
import com.hm.iou.facecheck.dict.UserTypeEnum;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.CustomerTypeEnum;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CareerTypeSelectPresenter extends BasePresenter<CareerTypeView> {

    public CareerTypeSelectPresenter(Context context, CareerTypeView view) {
        super(context, view);
    }

    /** A user already real-name checked has nothing to do here. */
    public void init() {
        UserInfo user = UserManager.getInstance(mContext).getUserInfo();
        // With no stored user, the screen stays open.
        if (user != null && isRealName(user.getType())) {
            mView.toastMessage("您已完成实名认证");
            mView.closeCurrPage();
        }
    }

    /**
     * Example: an APlus or BPlus type counts as checked, while ASub does not;
     * FaceCheckSubmitPresenter turns ASub into APlus after a pass.
     */
    static boolean isRealName(int customerType) {
        return customerType == CustomerTypeEnum.APlus.getValue() || customerType == CustomerTypeEnum.BPlus.getValue();
    }

    /** Saves the type on the server, then goes on to the ID card photos. */
    public void selectUserType(UserTypeEnum type) {
        // The loading view stays up until one of the two handlers below removes it.
        mView.showLoadingView();
        FaceCheckApi.saveUserType(type.getValue())
                .compose(getProvider().<BaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new HttpSubscriber<Object>(mView) {
                    @Override
                    public void handleResult(Object data) {
                        mView.dismissLoadingView();
                        // The photo screen is started first and this one closed after, so back
                        // from the photos does not return here.
                        mContext.startActivity(new Intent(mContext, IDCardOcrActivity.class));
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // On failure the screen stays open for another choice, and no message is
                        // shown here.
                        mView.dismissLoadingView();
                    }
                });
    }
}
