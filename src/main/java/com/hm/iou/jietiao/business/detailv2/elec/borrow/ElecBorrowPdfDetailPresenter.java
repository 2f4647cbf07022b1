/*
 * Fetches two things for an electronic contract page from IouApi: its sign log, shown as a dialog,
 * and a share link, passed to the view to share. Both requests follow one pattern: show the
 * loading view, bind the request to the activity's DESTROY event so it is dropped when the page
 * goes away, switch threads through RxSchedulers.ioMain, and dismiss the loading view on success
 * and on failure alike.
 */
package com.hm.iou.jietiao.business.detailv2.elec.borrow;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** The sign log and the share link of an electronic contract, from the server. */
public class ElecBorrowPdfDetailPresenter extends BasePresenter<ElecBorrowPdfDetailView> {

    public ElecBorrowPdfDetailPresenter(Context context, ElecBorrowPdfDetailView view) {
        super(context, view);
    }

    /**
     * The list the server answers goes to showOptionDialog unfiltered, so the dialog must cope
     * with having no rows.
     */
    public void showMore(String iouId, String contractId) {
        mView.showLoadingView();
        IouApi.getSignLog(iouId, contractId)
                .compose(getProvider().<BaseResponse<List<ContractListItem>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<ContractListItem>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<ContractListItem>>(mView) {
                    @Override
                    public void handleResult(List<ContractListItem> list) {
                        mView.dismissLoadingView();
                        mView.showOptionDialog(list);
                    }

                    // On failure this method only dismisses the loading view and opens no dialog.
                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Nothing is cached: each call asks the server again, and the URL reaches shareContent
     * unchanged.
     */
    public void share(String iouId, String contractId) {
        mView.showLoadingView();
        IouApi.getShareUrl(iouId, contractId)
                .compose(getProvider().<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String url) {
                        mView.dismissLoadingView();
                        mView.shareContent(url);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
