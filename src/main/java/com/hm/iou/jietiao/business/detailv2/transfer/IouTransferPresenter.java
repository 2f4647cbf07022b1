/*
 * Both public methods go through one private transfer, which asks the server first and changes
 * nothing locally unless that request succeeds. On success it updates the local status when the
 * record exists, posts an event for other screens, toasts and closes the page. The Integer in the
 * answer is never read: success alone decides. The request is bound to the activity's DESTROY
 * event.
 */
package com.hm.iou.jietiao.business.detailv2.transfer;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.event.AlertFinishEvent;
import com.hm.iou.jietiao.event.AlertOpenEvent;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/** Moves an IOU into or out of the finished list on the server, then locally. */
public class IouTransferPresenter extends BasePresenter<IouTransferView> {

    public IouTransferPresenter(Activity activity, IouTransferView view) {
        super(activity, view);
    }

    public void transferToFinish(String iouId) {
        transfer(iouId, true);
    }

    public void transferOutOfFinish(String iouId) {
        transfer(iouId, false);
    }

    private void transfer(final String iouId, final boolean toFinish) {
        mView.showLoadingView();
        IouApi.transfer(iouId, toFinish)
                .compose(getProvider().<BaseResponse<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer status) {
                        mView.dismissLoadingView();
                        // A record missing from the local database is skipped; the event, toast
                        // and close still happen.
                        IouData data = IouDbHelper.findIouById(iouId);
                        if (data != null) {
                            // Moving out always sets Offical, whatever status the IOU held before
                            // it was finished.
                            data.setIouStatus(toFinish ? IOUStatusEnum.Finish.getValue() : IOUStatusEnum.Offical.getValue());
                            IouDbHelper.saveIou(data);
                        }
                        // Open detail pages of this IOU update their remind icon.
                        EventBus.getDefault().post(toFinish ? new AlertFinishEvent(iouId) : new AlertOpenEvent(iouId));
                        mView.toastMessage("操作成功");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        // On failure the page stays open with no local change and no event.
                        mView.dismissLoadingView();
                    }
                });
    }
}
