package com.hm.iou.jietiao.business.qiantiao.detail.refuse.presenter;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.business.qiantiao.detail.refuse.QiantiaoRefuseView;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Refuses to sign an electronic IOU, with the reason, then closes the screen. */
public class QiantiaoRefusePresenter extends BasePresenter<QiantiaoRefuseView> {

    public QiantiaoRefusePresenter(Activity activity, QiantiaoRefuseView view) {
        super(activity, view);
    }

    public void refuse(String justiceId, String reason) {
        mView.showLoadingView();
        IouApi.refuse(justiceId, reason)
                .compose(getProvider().<BaseResponse<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer status) {
                        mView.dismissLoadingView();
                        mView.toastMessage("已拒绝签署");
                        ((Activity) mContext).setResult(Activity.RESULT_OK);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
