/*
 * Backs the backup forms. getIouData remembers the id the form was opened with and pushes the
 * stored record to the view; saveIou sends the finished record under that id. A successful save is
 * stored locally, confirmed with a toast, opens the record's detail screen and closes the form,
 * while a failure only drops the loading view. getIouData must run first, or saveIou sends a null
 * id.
 */
package com.hm.iou.create.business.comm;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.api.BackupApi;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads the backup a form modifies from the local database and saves the form's record on the
 * server and locally, then opens its detail.
 */
public class BackupPresenter<V extends BackupView> extends BasePresenter<V> {

    /**
     * Set only by getIouData; it is null or empty when the form is new.
     */
    private String iouId;

    public BackupPresenter(Context context, V view) {
        super(context, view);
    }

    /** A null id means a new backup; an id no longer kept closes the form. */
    public void getIouData(String iouId) {
        this.iouId = iouId;
        if (TextUtils.isEmpty(iouId)) {
            return;
        }
        IouData data = IouDbHelper.findIouById(iouId);
        if (data == null) {
            mView.toastMessage("该数据已被删除");
            mView.closeCurrPage();
            return;
        }
        mView.showIouData(data);
    }

    /** Saves the record (kind set by the caller) under the id being modified, if any. */
    public void saveIou(IouData data) {
        data.setIouId(iouId);
        mView.showLoadingView();
        // Bound to the activity's destroy event, so a result that arrives after the form is gone
        // is not delivered.
        BackupApi.saveBackup(data)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<IouData>(mView) {
                    @Override
                    public void handleResult(IouData saved) {
                        mView.dismissLoadingView();
                        // The server's copy, not the form's, is the one stored and used to open
                        // the detail screen.
                        IouDbHelper.saveIou(saved);
                        mView.toastMessage("保存成功");
                        ImageGalleryLauncher.toIouDetail(mContext, saved.getIouId(), saved.getIouKind());
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
