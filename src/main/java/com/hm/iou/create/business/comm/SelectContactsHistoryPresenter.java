/*
 * Fetches the contact history through ContractsRepository and sends the outcome to
 * ContactsHistoryView. Every fetch goes through load, ordered by letter or not. A non-empty list
 * hides the loading state and is shown, an empty one shows the save hint, and a failure shows the
 * error. A deletion reloads the list in the order the caller names.
 */
package com.hm.iou.create.business.comm;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.api.ContractsRepository;
import com.hm.iou.create.bean.ContractsHistoryItemBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/** Loads, sorts and deletes the contact history on the server. */
public class SelectContactsHistoryPresenter extends BasePresenter<ContactsHistoryView> {

    public SelectContactsHistoryPresenter(Context context, ContactsHistoryView view) {
        super(context, view);
    }

    public void loadData() {
        // The first load uses the default order, not by letter, and shows no loading state of its
        // own.
        load(false);
    }

    /**
     * Shows the loading state first; load hides it only when a non-empty list comes back.
     */
    public void sortHistory(boolean byLetter) {
        mView.showLoading();
        load(byLetter);
    }

    /**
     * Uses the loading view, not showLoading. On success the list reloads in whatever byLetter
     * order the caller passes.
     */
    public void deleteHistory(String historyId, final boolean byLetter) {
        mView.showLoadingView();
        ContractsRepository.INSTANCE.deleteContractsHistory(historyId)
                .compose(getProvider().<com.hm.iou.sharedata.model.BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        load(byLetter);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // A failed deletion reloads nothing, so the list stays as it is shown.
                        mView.dismissLoadingView();
                    }
                });
    }

    private void load(boolean byLetter) {
        ContractsRepository.INSTANCE.getContractsHistory(byLetter)
                .compose(getProvider().<com.hm.iou.sharedata.model.BaseResponse<List<ContractsHistoryItemBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<List<ContractsHistoryItemBean>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<ContractsHistoryItemBean>>(mView) {
                    @Override
                    public void handleResult(List<ContractsHistoryItemBean> data) {
                        // null and an empty list are treated alike.
                        if (data == null || data.isEmpty()) {
                            mView.showSaveHint();
                            return;
                        }
                        mView.hideLoading();
                        // Copied into an ArrayList because the view takes that type.
                        mView.showHistory(new ArrayList<>(data));
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // Falls back to "加载失败" when the error carries no message.
                        mView.showError(errorMessage == null ? "加载失败" : errorMessage);
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }

                    @Override
                    public boolean isShowCommError() {
                        return false;
                    }
                });
    }
}
