/*
 * Fetches the news list once per call and hands it to NewsListView. The activity calls
 * getNewsList(true) for the initial load and getNewsList(false) on pull-to-refresh. Every outcome
 * stops the refresh spinner first, whether data or an error comes back.
 */
package com.hm.iou.news.business.list;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.news.api.NewsApi;
import com.hm.iou.news.business.list.view.NewsItem;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/** 资讯列表：加载服务端的资讯。 */
public class NewsListPresenter extends BasePresenter<NewsListView> {

    public NewsListPresenter(Context context, NewsListView view) {
        super(context, view);
    }

    /** first: the first load, whose failure shows on the loading view instead of a toast. */
    public void getNewsList(final boolean first) {
        // bindUntilEvent(DESTROY) from RxLifecycle ends the stream when the activity is destroyed,
        // so no callback reaches a finished screen.
        NewsApi.getNewsList()
                .compose(getProvider().<BaseResponse<List<NewsItem>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<NewsItem>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<NewsItem>>(mView) {
                    @Override
                    public void handleResult(List<NewsItem> data) {
                        mView.finishRefresh();
                        // A null list becomes an empty one, so the view can call isEmpty() and
                        // show its empty state.
                        mView.showNewsList(data == null ? new ArrayList<NewsItem>() : data);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.finishRefresh();
                        // A failed refresh only stops the spinner here, and the rows already shown
                        // stay.
                        if (first) {
                            mView.showInitFail(errorMessage);
                        }
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        // Both flags are false for the first load, whose error goes to
                        // showInitFail instead. They are true for a refresh, which has no other
                        // error display in this class.
                        return !first;
                    }

                    @Override
                    public boolean isShowCommError() {
                        return !first;
                    }
                });
    }
}
