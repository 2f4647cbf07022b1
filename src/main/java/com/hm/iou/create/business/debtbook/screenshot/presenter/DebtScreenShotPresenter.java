/*
 * Looks up one stored record by id and gives the long-image view its formatted time and parsed
 * blocks; a missing record shows an error and closes the page.
 */
package com.hm.iou.create.business.debtbook.screenshot.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.screenshot.DebtScreenShotView;
import com.hm.iou.create.business.debtbook.util.DebtTimeFormatter;
import com.hm.iou.create.business.debtbook.util.RichContentParser;
import com.hm.iou.create.util.DebtBookDb;

/** The long image of one record. */
public class DebtScreenShotPresenter extends BasePresenter<DebtScreenShotView> {

    public DebtScreenShotPresenter(Context context, DebtScreenShotView view) {
        super(context, view);
    }

    public void getDebtBookDetail(String debtBookId) {
        DebtBookItemBean bean = DebtBookDb.find(debtBookId);
        if (bean == null) {
            mView.toastErrorMessage("记录不存在");
            mView.closeCurrPage();
            return;
        }
        mView.setTime(DebtTimeFormatter.formatDetailTime(bean.getDebtTime()));
        // parseContent gives null for empty or malformed content, so the view can receive null
        // here.
        mView.showRichText(RichContentParser.parseContent(bean.getContent()));
    }
}
