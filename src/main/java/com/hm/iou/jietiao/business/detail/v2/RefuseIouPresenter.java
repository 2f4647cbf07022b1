package com.hm.iou.jietiao.business.detail.v2;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Refuses to sign an electronic IOU, with the reason, on the server and then locally, and closes the screen. */
public class RefuseIouPresenter extends BasePresenter<RefuseIouView> {

    public RefuseIouPresenter(Activity activity, RefuseIouView view) {
        super(activity, view);
    }

    public void refuse(final String justiceId, final String reason) {
        mView.showLoadingView();
        IouApi.refuse(justiceId, reason)
                .compose(getProvider().<BaseResponse<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer status) {
                        mView.dismissLoadingView();
                        for (IouData data : IouDbHelper.findAllIous()) {
                            if (justiceId.equals(data.getJusticeId())) {
                                data.setIouStatus(IOUStatusEnum.Refused.getValue());
                                data.setRefuseReason(reason);
                                IouDbHelper.saveIou(data);
                            }
                        }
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
