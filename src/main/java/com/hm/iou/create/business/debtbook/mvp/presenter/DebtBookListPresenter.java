/*
 * Keeps the list screen in step with the device database for the selected type, and reconciles
 * that database with the server. A sync pulls the server's records into the database. It then
 * pushes every local record that the server lacks or whose upload is still unconfirmed; the
 * mUnsent set of ids links the two steps. Change events from other screens reload the list from
 * the database.
 */
package com.hm.iou.create.business.debtbook.mvp.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.api.DebtBookApi;
import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.mvp.DebtBookListView;
import com.hm.iou.create.business.debtbook.util.DebtBookViewMapper;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.event.DebtBookChangedEvent;
import com.hm.iou.create.util.DebtBookDb;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The debt book list: shows the records kept on the device, and on refresh first merges the
 * server's records in and sends the server those it lacks.
 */
public class DebtBookListPresenter extends BasePresenter<DebtBookListView> {

    /**
     * Type filter for showLocal; refreshList changes it.
     */
    private DebtTabTypeEnum mType = DebtTabTypeEnum.TabAll;
    /**
     * The records last read for display; onRemarkClick indexes it by row position.
     */
    private List<DebtBookItemBean> mShown;
    /**
     * Ids whose upload has started but not yet succeeded; a failed upload leaves its id here for
     * the next sync.
     */
    private final Set<String> mUnsent = new HashSet<>();

    public DebtBookListPresenter(Context context, DebtBookListView view) {
        super(context, view);
        // Registered here and unregistered in onDestroy, so onDestroy must run or the bus keeps
        // holding this presenter.
        EventBus.getDefault().register(this);
    }

    /** Shows the local records, then syncs with the server. */
    public void init() {
        // Local records show first, so the screen fills before the network answers; this sync
        // reports no errors.
        showLocal();
        sync(false);
    }

    public void refreshList(DebtTabTypeEnum type) {
        mType = type;
        sync(true);
    }

    /** Stars or un-stars the row's record, here and on the server. */
    public void onRemarkClick(int position) {
        // A stale position for a row that no longer exists is ignored.
        if (mShown == null || position < 0 || position >= mShown.size()) {
            return;
        }
        DebtBookItemBean bean = mShown.get(position);
        bean.setIfAddStar(bean.getIfAddStar() == 1 ? 0 : 1);
        DebtBookDb.save(bean);
        // Reloading replaces mShown with fresh database objects before the row is redrawn.
        showLocal();
        mView.notifyItemChanged(position);
        push(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDebtBookChanged(DebtBookChangedEvent event) {
        showLocal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showLocal() {
        mShown = DebtBookDb.findByType(mType);
        if (mShown.isEmpty()) {
            mView.showEmptyState();
        } else {
            mView.showDebtBookList(DebtBookViewMapper.buildListItems(mShown));
        }
    }

    private void sync(final boolean refreshing) {
        DebtBookApi.getDebtBookList()
                .compose(getProvider().<BaseResponse<List<DebtBookItemBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<DebtBookItemBean>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<DebtBookItemBean>>(mView) {
                    @Override
                    public void handleResult(List<DebtBookItemBean> list) {
                        // Example: local A with an unsent star change and local B, while the
                        // server sends A and C. C is saved and A's server copy is skipped, then B
                        // (missing) and A (unsent) are pushed.
                        Set<String> onServer = new HashSet<>();
                        if (list != null) {
                            for (DebtBookItemBean bean : list) {
                                onServer.add(bean.getAutoId());
                                // A record with an unconfirmed upload keeps its local edits
                                // instead of taking the server copy.
                                if (!mUnsent.contains(bean.getAutoId())) {
                                    DebtBookDb.save(bean);
                                }
                            }
                        }
                        // Scans every local record, not just the shown type, so records of other
                        // tabs are uploaded too.
                        for (DebtBookItemBean bean : DebtBookDb.findByType(DebtTabTypeEnum.TabAll)) {
                            if (!onServer.contains(bean.getAutoId()) || mUnsent.contains(bean.getAutoId())) {
                                push(bean);
                            }
                        }
                        showLocal();
                        if (refreshing) {
                            mView.onRefreshSuccess();
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // Offline or signed out: the device's records still show.
                        showLocal();
                        if (refreshing) {
                            mView.onRefreshError();
                        }
                    }

                    // Server business errors never toast; network errors toast only during a user
                    // refresh.
                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }

                    @Override
                    public boolean isShowCommError() {
                        return refreshing;
                    }
                });
    }

    private void push(DebtBookItemBean bean) {
        final String autoId = bean.getAutoId();
        // Marked before the request, so a sync that runs meanwhile keeps the local copy and sends
        // it again.
        mUnsent.add(autoId);
        DebtBookApi.saveDebtBook(bean)
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(null) {
                    @Override
                    public void handleResult(String data) {
                        // Only success clears the id; a failure keeps it, so the next sync
                        // retries.
                        mUnsent.remove(autoId);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }
}
