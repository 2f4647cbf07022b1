/*
 * Feeds the reader the records of one type from the device database, one page each, and opens at a
 * chosen record. Deletion goes to the server first. Only on success is the record removed locally,
 * a change event posted and the pages rebuilt around the same position.
 */
package com.hm.iou.create.business.debtbook.textlist.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.api.DebtBookApi;
import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.textlist.DebTextListView;
import com.hm.iou.create.business.debtbook.util.DebtBookViewMapper;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.event.DebtBookChangedEvent;
import com.hm.iou.create.util.DebtBookDb;
import com.hm.iou.sharedata.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** The reader: the records of one type as pages, opened at the chosen record. */
public class DebTextListPresenter extends BasePresenter<DebTextListView> {

    /**
     * Set by loadTextList; deleteDebtBook reloads with it, so loadTextList must run first for the
     * right type.
     */
    private DebtTabTypeEnum mType = DebtTabTypeEnum.TabAll;

    public DebTextListPresenter(Context context, DebTextListView view) {
        super(context, view);
    }

    public void loadTextList(DebtTabTypeEnum type, String debtBookId) {
        mType = type;
        List<DebtBookItemBean> list = DebtBookDb.findByType(type);
        mView.showTabs(DebtBookViewMapper.buildTextItems(list));
        // An id that is not in the list, or null, opens the first page.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAutoId().equals(debtBookId)) {
                index = i;
            }
        }
        mView.setCurrentTab(index);
    }

    /** Deletes the record here and on the server, then shows the next one or closes when none is left. */
    public void deleteDebtBook(final String debtBookId) {
        // The position is taken before deletion, so the record after the deleted one lands on that
        // position.
        List<DebtBookItemBean> before = DebtBookDb.findByType(mType);
        int index = 0;
        for (int i = 0; i < before.size(); i++) {
            if (before.get(i).getAutoId().equals(debtBookId)) {
                index = i;
            }
        }
        final int currIndex = index;
        DebtBookApi.deleteDebtBook(debtBookId)
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        DebtBookDb.delete(debtBookId);
                        EventBus.getDefault().post(new DebtBookChangedEvent());
                        List<DebtBookItemBean> after = DebtBookDb.findByType(mType);
                        if (after.isEmpty()) {
                            mView.closeCurrPage();
                            return;
                        }
                        // Clamped to the new last page. Example: with three records, deleting at 2
                        // gives min(2, 1) = 1, while deleting at 0 shows the old second record at
                        // 0.
                        loadTextList(mType, after.get(Math.min(currIndex, after.size() - 1)).getAutoId());
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
