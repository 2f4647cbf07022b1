package com.hm.iou.professional;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.business.comm.IouListItem;
import com.hm.iou.jietiao.business.comm.IouListUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** The home page's IOU list: the local IOU table, brought up to date from the server. */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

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

    private void showLocalIous() {
        List<IouListItem> list = IouListUtils.toListItems(IouDbHelper.findAllIous());
        IouListUtils.sortByDate(list);
        mView.showIouList(list);
    }
}
