/*
 * Static entry points that route each pay request to the PayService Retrofit interface and return
 * its Flowable untouched. Callers add lifecycle binding and schedulers themselves. Nothing is sent
 * until something subscribes.
 */
package com.hm.iou.pay.api;

import com.hm.arbitrament.business.pay.base.PayOrderBean;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.pay.bean.TimeCardHomeBean;
import com.hm.iou.pay.business.history.view.HistoryGroupData;
import com.hm.iou.pay.business.locksign.view.LockSignItemData;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;

/** Time cards, orders and the bank card, for the signed-in user. */
public class PayApi {

    /**
     * The orderType values that createOrder accepts: 1 time card, 2 VIP card, 3 QJ code, 4
     * arbitration.
     */
    public static final int ORDER_TIME_CARD = 1;
    public static final int ORDER_VIP_CARD = 2;
    public static final int ORDER_QJ_CODE = 3;
    public static final int ORDER_ARBITRAMENT = 4;

    private static PayService getService() {
        // The service is fetched from HttpReqManager on every call and is not cached here.
        return HttpReqManager.getInstance().getService(PayService.class);
    }

    public static Flowable<BaseResponse<TimeCardHomeBean>> getTimeCardHome() {
        return getService().getTimeCardHome();
    }

    public static Flowable<BaseResponse<List<HistoryGroupData>>> getHistory() {
        return getService().getHistory();
    }

    public static Flowable<BaseResponse<List<LockSignItemData>>> getLockSigns() {
        return getService().getLockSigns();
    }

    /** The 4-element check: the user's real name and ID with the card and its bank mobile. */
    public static Flowable<BaseResponse<String>> bindBankCard(String cardNo, String mobile) {
        return getService().bindBankCard(cardNo, mobile);
    }

    /** The server prices the order; applyId is the QJ-code or arbitration application. */
    public static Flowable<BaseResponse<PayOrderBean>> createOrder(int orderType, String packageId, String couponId,
                                                                   String applyId, String publishType) {
        // Arguments map by position onto PayService.createOrder's form fields, so any reorder
        // there must be matched here.
        return getService().createOrder(orderType, packageId, couponId, applyId, publishType);
    }

    /** Tells the server what the payment SDK answered. */
    public static Flowable<BaseResponse<String>> payResult(String orderId, String resultStatus) {
        // resultStatus is sent as the string it is given, not as a number.
        return getService().payResult(orderId, resultStatus);
    }
}
