/*
 * Drafts come from one IouApi.getDraftList call shared by the first load and pull-to-refresh; the
 * refresh flag only decides whether finishRefresh is called. Each answer replaces the whole list:
 * items are filtered, the view is cleared, and then either the empty view shows or the drafts are
 * appended with showLoadMoreEnd, as there is no second page. init should run before the first load
 * so the filter sees the right mode.
 */
package com.hm.iou.jietiao.business.draftlist.presenter;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.dict.DraftStatusEnum;
import com.hm.iou.jietiao.business.draft.view.DraftItem;
import com.hm.iou.jietiao.business.draftlist.DraftListView;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/** Loads the user's drafts from the server; the whole list comes in one page. */
public class DraftListPresenter extends BasePresenter<DraftListView> {

    private boolean mIfCreate;
    /**
     * Becomes true only after a successful answer, so a failed first load shows the loading view
     * again on the next loadDraftList.
     */
    private boolean mLoaded;

    public DraftListPresenter(Activity activity, DraftListView view) {
        super(activity, view);
    }

    /** ifCreate: opened to pick a draft to go on creating from, so expired drafts are left out. */
    public void init(boolean ifCreate) {
        mIfCreate = ifCreate;
    }

    /** Loads the list, showing the loading view the first time only. */
    public void loadDraftList() {
        if (!mLoaded) {
            mView.setLoading(true);
        }
        load(false);
    }

    public void refreshDraftList() {
        load(true);
    }

    private void load(final boolean refresh) {
        IouApi.getDraftList()
                .compose(getProvider().<BaseResponse<List<DraftItem>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<DraftItem>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<DraftItem>>(mView) {
                    @Override
                    public void handleResult(List<DraftItem> data) {
                        // Set even when the answer is empty.
                        mLoaded = true;
                        if (refresh) {
                            mView.finishRefresh();
                        }
                        List<DraftItem> list = new ArrayList<>();
                        if (data != null) {
                            for (DraftItem item : data) {
                                // With mIfCreate false every item passes; with it true, a list of
                                // NORMAL, OVER_DUE, NORMAL keeps two.
                                if (!mIfCreate || item.getStatus() != DraftStatusEnum.OVER_DUE) {
                                    list.add(item);
                                }
                            }
                        }
                        // Cleared before the empty check, so an answer with nothing left also
                        // removes rows from an earlier load.
                        mView.clearList();
                        // A null answer and a list whose drafts were all filtered out both end at
                        // the empty view.
                        if (list.isEmpty()) {
                            mView.showEmptyView();
                            return;
                        }
                        mView.setLoading(false);
                        mView.appendDrafts(list);
                        mView.showLoadMoreEnd();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        if (refresh) {
                            mView.finishRefresh();
                        }
                        // The rows already shown stay as they were; only the refresh and loading
                        // states are reset.
                        mView.setLoading(false);
                    }
                });
    }
}
