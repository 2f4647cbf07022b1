/*
 * Loads one credit-card record from the local database by id and pushes it to CardDetailView,
 * along with a bell icon that reflects its reminder flag. If the record is gone, it shows a toast
 * and closes the page. The record is kept in iouData, so getIouData and switchRemind work on the
 * same instance, and both see null until loadIou has found one.
 */
package com.hm.iou.jietiao.business.detailv2.card;

import android.content.Context;

import com.hm.iou.db.IouDbHelper;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.YesNoEnum;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailPresenter;
import com.hm.iou.jietiao.business.detailv2.base.IouDataProvider;
import com.hm.iou.professional.R;

public class CardDetailPresenter extends BaseDetailPresenter<CardDetailView> implements IouDataProvider {

    private IouData iouData;

    public CardDetailPresenter(Context context, CardDetailView view) {
        super(context, view);
    }

    @Override
    public IouData getIouData() {
        return iouData;
    }

    public void loadIou(String iouId) {
        iouData = IouDbHelper.findIouById(iouId);
        if (iouData != null) {
            mView.bindData(iouData);

            // Only YES picks the ringing bell; any other stored value shows the closed icon.
            if (iouData.getNeedAlert() == YesNoEnum.YES.getValue()) {
                mView.setRemindIcon(R.mipmap.jietiao_ic_remind_bell);
            } else {
                mView.setRemindIcon(R.mipmap.jietiao_ic_remind_close);
            }
        } else {
            mView.toastMessage("该信用卡债已删除");
            mView.closeCurrPage();
        }

    }


    @Override
    public void switchRemind() {
        if (iouData == null) {
            return;
        }
        // A YES reminder flag maps to 0 and any other value to 1. A press before loadIou has found
        // a record does nothing.
        mView.showRemindDialog(iouData.getNeedAlert() == YesNoEnum.YES.getValue() ? 0 : 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
