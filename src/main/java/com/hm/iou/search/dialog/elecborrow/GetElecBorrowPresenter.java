/*
 * Drives a three-step include flow whose steps must run in order: loadIouBrief remembers the
 * justice id and shows the brief, verifyLoaner sends that id with the completed name and on
 * success stores the returned IOU in the local database and remembers its id, and viewDetail opens
 * that IOU and closes the page. Both requests run on io, deliver on main and are dropped when the
 * activity is destroyed. Calling verifyLoaner before loadIouBrief sends a null justice id, and
 * calling viewDetail before a successful include opens the detail with a null id.
 */
package com.hm.iou.search.dialog.elecborrow;

import android.app.Activity;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.search.bean.IOUBriefMoney;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Includes (收录) an electronic borrow IOU (or, for GetElecReceivePresenter, a receipt) by its
 * justice id: shows its brief, then includes it, in the user's list and locally, once the user completes
 * the other party's masked name.
 */
public class GetElecBorrowPresenter extends BasePresenter<GetElecBorrowView> {

    /** the IOUEnum kind whose detail opens */
    private final int mIouKind;
    /**
     * Set by loadIouBrief and read by verifyLoaner; a second loadIouBrief replaces it.
     */
    private String mJusticeId;
    /** the IOU the include added to the user's list */
    private String mIouId;

    public GetElecBorrowPresenter(Activity activity, GetElecBorrowView view) {
        // The borrow IOU kind is fixed here; subclasses pick another kind through the protected
        // constructor.
        this(activity, view, IOUEnum.ElevBorrowV2.getValue());
    }

    protected GetElecBorrowPresenter(Activity activity, GetElecBorrowView view, int iouKind) {
        super(activity, view);
        mIouKind = iouKind;
    }

    public void loadIouBrief(String justiceId) {
        mJusticeId = justiceId;
        mView.showLoadingView();
        IouApi.getIouBrief(justiceId)
                .compose(getProvider().<BaseResponse<IOUBriefMoney>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<IOUBriefMoney>>ioMain())
                .subscribeWith(new HttpSubscriber<IOUBriefMoney>(mView) {
                    @Override
                    public void handleResult(IOUBriefMoney brief) {
                        mView.dismissLoadingView();
                        mView.showIouBrief(brief);
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        // With the subscriber's own business error display off, handleException
                        // below decides what the user sees.
                        return false;
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                        // A null e carries only the server's msg, which goes to a dialog; any
                        // other failure only closes the loading view here.
                        if (e == null) {
                            mView.showMessageDialog(msg);
                        }
                    }
                });
    }

    /** name: the other party's full name as the user completed it. */
    public void verifyLoaner(String name) {
        mView.showLoadingView();
        IouApi.include(mJusticeId, name)
                .compose(getProvider().<BaseResponse<IouData>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<IouData>>ioMain())
                .subscribeWith(new HttpSubscriber<IouData>(mView) {
                    @Override
                    public void handleResult(IouData iou) {
                        // Saved locally before the dialog shows, so the IOU is already in the
                        // local table by the time the user can choose to open it.
                        IouDbHelper.saveIou(iou);
                        mIouId = iou.getIouId();
                        mView.dismissLoadingView();
                        mView.showWarnDialog();
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                        if (e == null) {
                            mView.showMessageDialog(msg);
                        }
                    }
                });
    }

    public void viewDetail(String justiceId) {
        // Opens with mIouId from verifyLoaner and the kind fixed at construction, then closes this
        // page.
        ImageGalleryLauncher.toIouDetail(mContext, mIouId, mIouKind);
        mView.closeCurrPage();
    }
}
