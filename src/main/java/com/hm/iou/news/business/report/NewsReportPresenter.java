/*
 * Checks a report's description and sends the report with the news id, link, type and uris.
 * NewsReportView shows the loading state while the request runs, and closes the page only on
 * success.
 */
package com.hm.iou.news.business.report;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.news.api.NewsApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * 举报资讯：说明必填，最多 200 字；成功后关闭页面。
 */
public class NewsReportPresenter extends BasePresenter<NewsReportView> {

    static final int MAX_CONTENT = 200;

    public NewsReportPresenter(Context context, NewsReportView view) {
        super(context, view);
    }

    public void report(long newsId, String linkUrl, String content, int type, List<String> uris) {
        // null, empty and whitespace-only text are all refused. For example, "   " trims to "" and
        // stops here.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            mView.toastMessage("请填写举报说明");
            return;
        }
        // The limit is measured on the text as typed, before trimming. For example, 201 characters
        // are refused.
        if (content.length() > MAX_CONTENT) {
            mView.toastMessage("举报说明最多200字");
            return;
        }
        mView.showLoadingView();
        // The trimmed text is what the server receives. The request ends when the activity is
        // destroyed.
        NewsApi.report(newsId, linkUrl, content.trim(), type, uris)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.toastMessage("举报成功，我们会尽快处理");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // On failure only the loading view goes away, and the page stays open so
                        // the user can send again.
                        mView.dismissLoadingView();
                    }
                });
    }
}
