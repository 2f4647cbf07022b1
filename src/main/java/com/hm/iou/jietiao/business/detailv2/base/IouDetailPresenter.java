/*
 * Serves detail screens that show a whole local record, reading it from IouDbHelper and keeping it
 * in iouData for getIouData.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import android.content.Context;

import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;

/** Loads a local IOU for its detail screen (mortgage, rent, paper borrow). */
public class IouDetailPresenter extends BaseDetailPresenter<IouDetailView> {

    private IouData iouData;

    public IouDetailPresenter(Context context, IouDetailView view) {
        super(context, view);
    }

    @Override
    public IouData getIouData() {
        return iouData;
    }

    /**
     * A null id or a missing row toasts, closes the page and leaves iouData null; otherwise the
     * view shows the record and updateRemindIcon is given the same one.
     */
    public void loadIou(String iouId) {
        iouData = iouId == null ? null : IouDbHelper.findIouById(iouId);
        if (iouData == null) {
            mView.toastMessage("该数据已被删除");
            mView.closeCurrPage();
            return;
        }
        mView.showIou(iouData);
        updateRemindIcon(iouData);
    }
}
