package com.hm.iou.pay.business.pay;

import com.google.gson.Gson;
import com.hm.arbitrament.business.pay.base.BasePayActivity;
import com.hm.arbitrament.business.pay.base.PayOrderBean;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.pay.bean.VipCardPackageBean;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;

/**
 * Pays what the route names: a VIP-card package (package_info, JSON), publishing a QJ code
 * (qj_code_apply_id, qj_code_apply_publish_type), else a time-card package (package_id, coupon_id).
 */
public class PayOrderActivity extends BasePayActivity {

    @Override
    protected Flowable<BaseResponse<PayOrderBean>> createOrder() {
        String packageInfo = getIntent().getStringExtra("package_info");
        if (packageInfo != null) {
            VipCardPackageBean bean = new Gson().fromJson(packageInfo, VipCardPackageBean.class);
            return PayApi.createOrder(PayApi.ORDER_VIP_CARD, bean.getPackageId(), null, null, null);
        }
        String qjCodeApplyId = getIntent().getStringExtra("qj_code_apply_id");
        if (qjCodeApplyId != null) {
            return PayApi.createOrder(PayApi.ORDER_QJ_CODE, null, null, qjCodeApplyId,
                    getIntent().getStringExtra("qj_code_apply_publish_type"));
        }
        return PayApi.createOrder(PayApi.ORDER_TIME_CARD, getIntent().getStringExtra("package_id"),
                getIntent().getStringExtra("coupon_id"), null, null);
    }
}
