/*
 * Sends the card number and bank mobile for binding and tells the view when it succeeds. The
 * view's loading state covers the request from start to either outcome.
 */
package com.hm.iou.pay.business.bindbank;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class BindBankPresenter extends BasePresenter<BindBankContract.View> implements BindBankContract.Presenter {

    public BindBankPresenter(Context context, BindBankContract.View view) {
        super(context, view);
    }

    @Override
    public void bindBankCard(String cardNo, String mobile) {
        // Shown before the request and dismissed in both callbacks, so it never stays up after an
        // answer.
        mView.showLoadingView();
        PayApi.bindBankCard(cardNo, mobile)
                .compose(getProvider().<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // The dismiss comes first because onBindSuccess finishes the activity.
                        mView.onBindSuccess();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                        // The failure message is not used here, and the page stays open so the
                        // user can submit again.
                        mView.dismissLoadingView();
                    }
                });
    }
}
