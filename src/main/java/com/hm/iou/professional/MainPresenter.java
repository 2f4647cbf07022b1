package com.hm.iou.professional;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.comm.ClipBoardBean;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.business.comm.IouListItem;
import com.hm.iou.jietiao.business.comm.IouListUtils;
import com.hm.iou.router.Router;
import com.hm.iou.tools.ClipboardHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * The home page's IOU list: the local IOU table, brought up to date from the server; and the borrow
 * request behind a link on the clipboard.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    static final String URL_BORROW_APPLY = "hmiou://m.router.example/homedialog/borrow_apply";

    /** The clipboard's text last given to the server: the home page comes to the front again after the request. */
    private String mClipText;

    public MainPresenter(Context context, MainContract.View view) {
        super(context, view);
    }

    @Override
    public void loadIouList() {
        showLocalIous();
        IouApi.getIouList()
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<IouData>>(mView) {
                    @Override
                    public void handleResult(List<IouData> list) {
                        if (list != null) {
                            for (IouData iou : list) {
                                IouDbHelper.saveIou(iou);
                            }
                        }
                        showLocalIous();
                        mView.finishRefresh();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void checkClipboard() {
        String text = ClipboardHelper.from(mContext).getText();
        if (TextUtils.isEmpty(text) || text.equals(mClipText)) {
            return;
        }
        mClipText = text;
        IouApi.parseClipboard(text)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<ClipBoardBean>(mView) {
                    @Override
                    public void handleResult(ClipBoardBean clipboard) {
                        if (clipboard != null) {
                            Router.getInstance().build(URL_BORROW_APPLY)
                                    .withParcelable("clipboard", clipboard)
                                    .withParcelable("borrowcode", clipboard.getBorrowCodeInfo())
                                    .navigation(mContext);
                        }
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
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    private void showLocalIous() {
        List<IouListItem> list = IouListUtils.toListItems(IouDbHelper.findAllIous());
        IouListUtils.sortByDate(list);
        mView.showIouList(list);
    }
}
