/*
 * Loads one IOU record from the local database by id, passes it to the detail view and keeps it
 * for other code through IouDataProvider. getIouData returns null until loadIouData has found a
 * record.
 */
package com.hm.iou.jietiao.business.detailv2.paperreceive;

import android.content.Context;

import com.hm.iou.db.IouDbHelper;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailPresenter;
import com.hm.iou.jietiao.business.detailv2.base.IouDataProvider;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.IOUStatusEnum;

public class PaperReceiveDetailPresenter extends BaseDetailPresenter<PaperReceiveDetailView> implements IouDataProvider {

    private IouData iouData;

    public PaperReceiveDetailPresenter(Context context, PaperReceiveDetailView view) {
        super(context, view);
    }

    @Override
    public IouData getIouData() {
        return iouData;
    }

    public void loadIouData(String iouId) {
        iouData = IouDbHelper.findIouById(iouId);
        // When no record exists for the id, the page shows a toast and closes instead of
        // rendering.
        if (iouData != null) {
            mView.showIouDetail(iouData);
            // A finished record gets the finished reminder icon; every other status gets the
            // receipt reminder icon.
            if (iouData.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
                mView.setRemindIcon(R.mipmap.jietiao_ic_remind_finished);
            } else {
                mView.setRemindIcon(R.mipmap.jietiao_ic_receipt_remind);
            }
        } else {
            mView.toastMessage("该数据已被删除");
            mView.closeCurrPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
