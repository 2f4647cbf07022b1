/*
 * Drives the report-user page. It fetches the reason list for the view, then checks the chosen
 * reason and the description before sending the report through MsgApi. Both requests end with the
 * activity's destroy event.
 */
package com.hm.iou.msg.business.friend;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.msg.api.MsgApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** 举报用户：先取举报原因，必须选一个原因，说明最多 200 字；成功后关闭页面。 */
public class ReportUserPresenter extends BasePresenter<ReportUserView> {

    /**
     * Limit on the length of the trimmed description, counted in chars.
     */
    static final int MAX_CONTENT = 200;

    public ReportUserPresenter(Context context, ReportUserView view) {
        super(context, view);
    }

    /**
     * Turns off the shared business and connection error display, so a failed load reaches the
     * view only through showReasonsFail, and the view alone decides how to show it.
     */
    public void getReasons() {
        MsgApi.getReportReasons()
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<String>>(mView) {
                    @Override
                    public void handleResult(List<String> data) {
                        mView.showReasons(data);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.showReasonsFail(errorMessage);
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

    /** reason: 0-based index of the chosen reason, -1 for none; image may be null. */
    public void report(String userId, int reason, String content, String image) {
        if (reason < 0) {
            mView.toastMessage("请选择举报原因");
            return;
        }
        // Null becomes empty and surrounding spaces are dropped before the length check, so 205
        // chars with 10 leading spaces pass as 195.
        content = content == null ? "" : content.trim();
        if (content.length() > MAX_CONTENT) {
            mView.toastMessage("举报说明最多200字");
            return;
        }
        mView.showLoadingView();
        // The index is sent plus one, so the first reason (index 0) goes out as 1 and the third as
        // 3.
        MsgApi.reportUser(userId, reason + 1, content, image)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.toastMessage("举报成功，我们会尽快处理");
                        mView.closeCurrPage();
                    }

                    // A failure only hides the loading view. The page stays open with its input,
                    // so the user can submit again.
                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
