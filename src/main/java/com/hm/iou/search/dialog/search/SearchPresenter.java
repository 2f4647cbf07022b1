/*
 * init fetches the filter tags once, and search sends a keyword with a field type; both are bound
 * to the activity's lifetime and delivered on the main thread. A search result is routed by count:
 * none shows an empty message, several open the history list with all ids and the keyword, and one
 * opens either its detail or, when the user does not hold it yet, the receipt or borrow include
 * screen with its justice id. A failed search closes the loading view and shows one error text,
 * while a failed tag load is ignored.
 */
package com.hm.iou.search.dialog.search;

import android.app.Activity;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.IOUKindEnum;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/** Loads the filter tags and searches the user's IOUs, opening what it finds or the include of another's. */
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
                        // A null list becomes empty, so the view always gets a list.
                        mView.showFilterTags(tags == null ? new ArrayList<String>() : tags);
                    }

                    // Tag loading fails silently, leaving the view without tags.
                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }

    /** type: 0 any field, 1 contract number, 3 a person's name or mobile. */
    public void search(final String keyword, int type) {
        // An empty or null keyword returns before the loading view shows, so no request is sent
        // and no callback runs.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mView.showLoadingView();
        IouApi.search(keyword, type)
                .compose(getProvider().<BaseResponse<List<IouData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<IouData>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<IouData>>(mView) {
                    @Override
                    public void handleResult(List<IouData> ious) {
                        mView.dismissLoadingView();
                        if (ious == null || ious.isEmpty()) {
                            mView.showSearchResultEmpty("没有找到与“" + keyword + "”相关的借条");
                            return;
                        }
                        // One match opens its detail, or the include screen of its kind where the user does not
                        // hold it yet (no id); several open the IOU list of the matches.
                        IouData first = ious.get(0);
                        // This check must stay before the single-result detail branch, or an IOU
                        // without an id would open its detail with an empty id.
                        if (ious.size() == 1 && TextUtils.isEmpty(first.getIouId())) {
                            // Kind 4 (ElecReceiveReceipt) opens the receipt include screen; every
                            // other kind, for example 3 or 7, opens the borrow one.
                            String path = first.getIouKind() == IOUKindEnum.ElecReceiveReceipt.getValue() ? "get_elec_receive" : "get_elec_borrow";
                            Router.getInstance().build("hmiou://m.router.example/search/" + path)
                                    .withString("justiceId", first.getJusticeId())
                                    .navigation(mContext);
                            return;
                        }
                        if (ious.size() == 1) {
                            ImageGalleryLauncher.toIouDetail(mContext, ious.get(0).getIouId(), ious.get(0).getIouKind());
                            return;
                        }
                        // Every id is collected, in the order the server sent them.
                        ArrayList<String> ids = new ArrayList<>();
                        for (IouData iou : ious) {
                            ids.add(iou.getIouId());
                        }
                        Router.getInstance().build("hmiou://m.router.example/iou/history_list")
                                .withStringList("iou_ids", ids)
                                .withString("keyword", keyword)
                                .navigation(mContext);
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }

                    // Both built-in error displays are off, so handleException is the only place
                    // an error reaches the user.
                    @Override
                    public boolean isShowCommError() {
                        return false;
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                        // A null e means the server answered with msg; any thrown error shows the
                        // fixed network text instead.
                        mView.showSearchError(e == null ? msg : "网络不给力，请稍后重试");
                    }
                });
    }
}
