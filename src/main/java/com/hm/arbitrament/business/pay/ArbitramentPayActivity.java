/*
 * Supplies the arbitration order to the shared payment screen: the order is created with the
 * arbitration order type and the apply id from the launching intent, and the other arguments are
 * left null.
 */
package com.hm.arbitrament.business.pay;

import com.hm.arbitrament.business.pay.base.BasePayActivity;
import com.hm.arbitrament.business.pay.base.PayOrderBean;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;

/** Pays the fee of an arbitration application (extra apply_id). */
public class ArbitramentPayActivity extends BasePayActivity {

    public static final String EXTRA_APPLY_ID = "apply_id";

    @Override
    protected Flowable<BaseResponse<PayOrderBean>> createOrder() {
        return PayApi.createOrder(PayApi.ORDER_ARBITRAMENT, null, null, getIntent().getStringExtra(EXTRA_APPLY_ID), null);
    }
}
