/*
 * Holds the shared reminder and delete logic for IOU detail screens, working on the record
 * returned by getIouData and the detail view. It listens on the default EventBus from construction
 * until onDestroy, applying alert-finished or alert-opened events only for the IOU shown. Remind
 * changes and deletes go through IouApi, bound to the activity's DESTROY event. On success the
 * local database row is updated or removed, the view's icon or page is changed, and an event is
 * posted for other screens. switchRemind decides between opening the image gallery and showing the
 * remind dialog, whose choice returns through setRemindOption.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.database.table.IouData;
import com.hm.iou.event.iou.IouDeleteEvent;
import com.hm.iou.event.iou.IouRemindEvent;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.jietiao.bean.dict.YesNoEnum;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.event.AlertFinishEvent;
import com.hm.iou.jietiao.event.AlertOpenEvent;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import com.hm.iou.sharedata.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDetailPresenter<T extends DetailView> extends BasePresenter<T> implements DetailPresenter {

    /**
     * Registration happens on construction, so onDestroy must be reached to unregister, or the
     * default bus keeps this presenter alive.
     */
    public BaseDetailPresenter(Context context, T t) {
        super(context, t);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when the event names the IOU on screen: it marks the IOU finished, turns its alert
     * off, saves it locally and shows the finished icon. A blank or different id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinishAlert(AlertFinishEvent event) {
        IouData data = getIouData();
        if (data != null && !TextUtils.isEmpty(event.iouId) && event.iouId.equals(data.getIouId())) {
            data.setIouStatus(IOUStatusEnum.Finish.getValue());
            data.setNeedAlert(YesNoEnum.NO.getValue());
            IouDbHelper.saveIou(data);

            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_finished);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAlert(AlertOpenEvent event) {
        IouData data = getIouData();
        if (data != null && !TextUtils.isEmpty(event.iouId) && event.iouId.equals(data.getIouId())) {
            data.setIouStatus(IOUStatusEnum.Offical.getValue());
            data.setNeedAlert(YesNoEnum.YES.getValue());
            IouDbHelper.saveIou(data);

            // Money-electronic and paper receipts use the receipt icon, and every other kind uses
            // the bell.
            if (data.getIouKind() == IOUEnum.MoneyElecRecv.getValue() || data.getIouKind() == IOUEnum.PaperRecv.getValue()) {
                mView.setRemindIcon(R.mipmap.jietiao_ic_receipt_remind);
            } else {
                mView.setRemindIcon(R.mipmap.jietiao_ic_remind_bell);
            }

        }
    }

    /**
     * A finished status takes precedence over the alert flag, so a finished IOU shows the finished
     * icon even when its alert is still YES.
     */
    protected void updateRemindIcon(IouData data) {
        if (data.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
            //债务已完成
            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_finished);
        } else if (data.getNeedAlert() == YesNoEnum.YES.getValue()) {
            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_bell);
        } else {
            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_close);
        }
    }


    /**
     * The local row is deleted only after the server confirms. The page is then closed and
     * IouDeleteEvent is posted so other screens can drop the item. On failure only the loading
     * view is dismissed.
     */
    public void deleteIou(final String iouId) {
        mView.showLoadingView();
        IouApi.deleteIou(iouId)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer integer) {
                        mView.dismissLoadingView();
                        IouDbHelper.deleteIou(iouId);
                        //更新完界面，发送通知
                        mView.toastMessage("操作成功");
                        mView.closeCurrPage();
                        EventBus.getDefault().post(new IouDeleteEvent(iouId));

                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Receipts always open the gallery, with operations allowed unless finished. Other kinds open
     * the gallery read-only once finished. Only unfinished non-receipts reach the remind dialog.
     */
    public void switchRemind() {
        final IouData data = getIouData();
        if (data == null) {
            return;
        }

        //是钱或者纸质的收条则打开借条大图
        if (data.getIouKind() == IOUEnum.PaperRecv.getValue() || data.getIouKind() == IOUEnum.MoneyElecRecv.getValue()) {
            boolean hasOperation = data.getIouStatus() != IOUStatusEnum.Finish.getValue();
            ImageGalleryLauncher.launch(mContext, data.getIouId(), hasOperation);
            return;
        } else {
            if (data.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
                //债务已完成
                ImageGalleryLauncher.launch(mContext, data.getIouId(), false);
                return;
            }
        }

        // The value matches the dialog's option index: 0 marks the alert as on, 1 as off.
        int type = 1;
        if (data.getNeedAlert() == YesNoEnum.YES.getValue()) {
            //已打开
            type = 0;
        } else {
            //已关闭
            type = 1;
        }
        mView.showRemindDialog(type);
    }

    /**
     * Option 0 opens and option 1 closes the remind through the API. Option 2 only launches the
     * gallery and leaves the observable null, so it returns before any loading view. Any other
     * value does nothing.
     */
    public void setRemindOption(final int option) {
        final IouData iou = getIouData();
        if (iou == null) {
            return;
        }

        Flowable<BaseResponse<Integer>> observable = null;
        if (option == 0) {
            observable = IouApi.openRemind(iou.getIouId());
        } else if (option == 1) {
            observable = IouApi.closeRemind(iou.getIouId());
        } else if (option == 2) {
            //不在提醒，去看借条大图
            ImageGalleryLauncher.launch(mContext, iou.getIouId(), true);
        }
        if (observable == null) {
            return;
        }

        mView.showLoadingView();
        observable.compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer integer) {
                        // Both branches reset the status to Offical before saving, and
                        // IouRemindEvent is posted after either option succeeds.
                        mView.dismissLoadingView();
                        //更新完界面，发送通知
                        if (option == 0) {
                            iou.setIouStatus(IOUStatusEnum.Offical.getValue());
                            iou.setNeedAlert(YesNoEnum.YES.getValue());
                            IouDbHelper.saveIou(iou);
                            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_bell);
                            mView.onRemindOpened();
                        } else if (option == 1) {
                            iou.setIouStatus(IOUStatusEnum.Offical.getValue());
                            iou.setNeedAlert(YesNoEnum.NO.getValue());
                            IouDbHelper.saveIou(iou);
                            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_close);
                            mView.onRemindClosed();
                        }

                        EventBus.getDefault().post(new IouRemindEvent(iou.getIouId()));
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
