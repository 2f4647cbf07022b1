/*
 * Loads, marks and deletes contract messages for ContractMsgView, sending every request through
 * call so that results stop at the activity's DESTROY event. A loaded list gets its time headers
 * marked before the view sees it. Read and delete changes reach the view only after the server
 * succeeds.
 */
package com.hm.iou.msg.business.contractmsg;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.msg.api.MsgApi;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgItem;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** 合同消息：加载（同一天只有第一条显示时间头）、标为已读、全部已读、删除。 */
public class ContractMsgPresenter extends BasePresenter<ContractMsgView> {

    public ContractMsgPresenter(Context context, ContractMsgView view) {
        super(context, view);
    }

    private <T> void call(Flowable<BaseResponse<T>> flowable, HttpSubscriber<T> subscriber) {
        flowable.compose(getProvider().<BaseResponse<T>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<T>>ioMain())
                .subscribeWith(subscriber);
    }

    /** first: the first load, whose failure shows on the loading view instead of a toast. */
    public void getMsgList(final boolean first) {
        call(MsgApi.getContractMsgList(), new HttpSubscriber<List<ContractMsgItem>>(mView) {
            @Override
            public void handleResult(List<ContractMsgItem> data) {
                // A null reply from the server becomes an empty list, so markTimeHeaders and the
                // view never receive null.
                List<ContractMsgItem> list = data == null ? new ArrayList<ContractMsgItem>() : data;
                markTimeHeaders(list);
                // The refresh indicator is stopped on success and on failure alike, whichever load
                // started it.
                mView.finishRefresh();
                mView.showMsgList(list);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
                mView.finishRefresh();
                // Failures after the first load leave the list already shown untouched.
                if (first) {
                    mView.showInitFail(errorMessage);
                }
            }

            @Override
            public boolean isShowBusinessError() {
                return !first;
            }

            @Override
            public boolean isShowCommError() {
                return !first;
            }
        });
    }

    /** Times are "yyyy-MM-dd HH:mm", newest first; the first message of each day shows the time. */
    static void markTimeHeaders(List<ContractMsgItem> list) {
        // Starts as null, so the first item always shows its time, even when that time is empty.
        String lastDay = null;
        for (ContractMsgItem item : list) {
            String time = item.getTime() == null ? "" : item.getTime();
            // The day is the first 10 characters, and shorter or null times are compared whole.
            // For days A, A, B in that order, showTime becomes true, false, true.
            String day = time.length() >= 10 ? time.substring(0, 10) : time;
            item.setShowTime(!TextUtils.equals(day, lastDay));
            lastDay = day;
        }
    }

    public void markRead(final ContractMsgItem item) {
        // Items already read send no request.
        if (item.isRead()) {
            return;
        }
        call(MsgApi.readContractMsg(item.getId()), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                // The item object itself is changed, and the view is asked to redraw that item.
                item.setRead(true);
                mView.updateItem(item);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    public void markAllRead() {
        // Sends an empty id. On success the view marks every loaded item read locally rather than
        // reloading.
        call(MsgApi.readContractMsg(""), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                mView.markAllRead();
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    public void delete(final String id) {
        call(MsgApi.deleteContractMsg(id), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                // The row is removed by message id only after the server confirms.
                mView.removeItem(id);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }
}
