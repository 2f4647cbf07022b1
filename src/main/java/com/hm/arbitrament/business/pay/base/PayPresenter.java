/*
 * Connects a pay screen to two server-backed steps. loadOrder shows an order built by a request
 * the caller supplies. pay runs the payment SDK with the order's payInfo and reports the outcome
 * to the server. Both chains are bound to the activity's DESTROY event through getProvider, so the
 * context must be a BaseActivity, and both report back through the view.
 */
package com.hm.arbitrament.business.pay.base;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(Context context, PayContract.View view) {
        super(context, view);
    }

    @Override
    public void loadOrder(Flowable<BaseResponse<PayOrderBean>> createOrder) {
        // The request is not sent until subscribeWith runs. Because it is bound to DESTROY, a
        // result that arrives after the activity is destroyed is not passed to the view.
        createOrder.compose(getProvider().<BaseResponse<PayOrderBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<PayOrderBean>>ioMain())
                .subscribeWith(new HttpSubscriber<PayOrderBean>(mView) {
                    @Override
                    public void handleResult(PayOrderBean order) {
                        mView.showOrder(order);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                        mView.showOrderFailed(msg);
                    }
                });
    }

    /** The SDK's answer goes to the server, which accepts only a finished payment. */
    @Override
    public void pay(final Activity activity, final PayOrderBean order) {
        mView.showLoadingView();
        // payV2 blocks until the SDK's payment UI returns, so the callable runs on the io
        // scheduler; the map of result fields it returns feeds the next step.
        Flowable.fromCallable(() -> new PayTask(activity).payV2(order.getPayInfo(), true))
                .subscribeOn(Schedulers.io())
                .flatMap(result -> PayApi.payResult(order.getOrderId(), result.get("resultStatus")))
                .compose(getProvider().<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.onPaid();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
