/*
 * The view shows the loaded order or the load error, and hears onPaid after payment; pay takes the
 * Activity to start payment from and the order loaded earlier.
 */
package com.hm.arbitrament.business.pay.base;

import android.app.Activity;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;

/** Paying an order: load it, then pay it through the payment SDK. */
public interface PayContract {

    interface View extends BaseView {

        void showOrder(PayOrderBean order);

        void showOrderFailed(String msg);

        void onPaid();
    }

    interface Presenter {

        void loadOrder(Flowable<BaseResponse<PayOrderBean>> createOrder);

        void pay(Activity activity, PayOrderBean order);
    }
}
