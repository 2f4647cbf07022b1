package com.hm.iou.search.dialog.search;

import android.app.Activity;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/** Loads the filter tags and searches the user's IOUs; found IOUs open in the IOU list. */
public class SearchPresenter extends BasePresenter<ISearchView> {

    public SearchPresenter(Activity activity, ISearchView view) {
        super(activity, view);
    }

    public void init() {
        IouApi.getSearchTags()
                .compose(getProvider().<BaseResponse<List<String>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<String>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<String>>(mView) {
                    @Override
                    public void handleResult(List<String> tags) {
                        mView.showFilterTags(tags == null ? new ArrayList<String>() : tags);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }

    /** type: 0 any field, 1 contract number, 3 a person's name or mobile. */
    public void search(final String keyword, int type) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mView.showLoadingView();
        IouApi.search(keyword, type)
                .compose(getProvider().<BaseResponse<List<String>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<String>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<String>>(mView) {
                    @Override
                    public void handleResult(List<String> iouIds) {
                        mView.dismissLoadingView();
                        if (iouIds == null || iouIds.isEmpty()) {
                            mView.showSearchResultEmpty("没有找到与“" + keyword + "”相关的借条");
                            return;
                        }
                        Router.getInstance().build("hmiou://m.router.example/iou/history_list")
                                .withStringList("iou_ids", new ArrayList<>(iouIds))
                                .withString("keyword", keyword)
                                .navigation(mContext);
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }

                    @Override
                    public boolean isShowCommError() {
                        return false;
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                        mView.showSearchError(e == null ? msg : "网络不给力，请稍后重试");
                    }
                });
    }
}
