/*
 * Runs the two arbitration calls for the apply form and routes each answer to the view. Both go
 * through one private helper. It shows the loading view, ties the request to the activity's
 * lifetime and switches threads. Its submit flag then picks which view callback gets the result.
 */
package com.hm.arbitrament.business.apply;

import android.content.Context;

import com.hm.arbitrament.api.ArbitramentApi;
import com.hm.arbitrament.bean.ApplyInfoBean;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter {

    public ApplyPresenter(Context context, ApplyContract.View view) {
        super(context, view);
    }

    @Override
    public void loadApplyInfo(String iouId) {
        call(ArbitramentApi.getApplyInfo(iouId), false);
    }

    @Override
    public void submit(String iouId, int backMoney, int arbMoney, int rate, int proofCount) {
        call(ArbitramentApi.submitApply(iouId, backMoney, arbMoney, rate, proofCount), true);
    }

    /**
     * The stream is cut at the activity's DESTROY event so no callback reaches a finished view;
     * the request runs off the main thread and results come back on it.
     */
    private void call(Flowable<BaseResponse<ApplyInfoBean>> call, final boolean submit) {
        mView.showLoadingView();
        call.compose(getProvider().<BaseResponse<ApplyInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<ApplyInfoBean>>ioMain())
                .subscribeWith(new HttpSubscriber<ApplyInfoBean>(mView) {
                    @Override
                    public void handleResult(ApplyInfoBean data) {
                        mView.dismissLoadingView();
                        if (submit) {
                            mView.onSubmitted(data);
                        } else {
                            mView.showApplyInfo(data);
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                        mView.dismissLoadingView();
                        // A failed load leaves the form without its data, so the page closes; a
                        // failed submit keeps the page so the user can try again.
                        if (!submit) {
                            mView.closeCurrPage();
                        }
                    }
                });
    }
}
