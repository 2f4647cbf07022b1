/*
 * Static entry points for the arbitration endpoints: each call looks up the Retrofit service from
 * the shared HttpReqManager and returns its Flowable, so nothing is sent until a caller
 * subscribes.
 */
package com.hm.arbitrament.api;

import com.hm.arbitrament.bean.ApplyInfoBean;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;

/** Arbitration of an IOU; money in fen. */
public class ArbitramentApi {

    /**
     * Looked up on every call rather than kept in a field here.
     */
    private static ArbitramentService getService() {
        return HttpReqManager.getInstance().getService(ArbitramentService.class);
    }

    public static Flowable<BaseResponse<ApplyInfoBean>> getApplyInfo(String iouId) {
        return getService().getApplyInfo(iouId);
    }

    /** The server audits it at once: the answer's status is failed or waiting for the fee. */
    public static Flowable<BaseResponse<ApplyInfoBean>> submitApply(String iouId, int backMoney, int arbMoney, int rate, int proofCount) {
        return getService().submitApply(iouId, backMoney, arbMoney, rate, proofCount);
    }
}
