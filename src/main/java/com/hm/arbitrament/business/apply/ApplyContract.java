/*
 * MVP contract of the apply form: the presenter loads or submits, then hands the ApplyInfoBean
 * back through showApplyInfo or onSubmitted respectively.
 */
package com.hm.arbitrament.business.apply;

import com.hm.arbitrament.bean.ApplyInfoBean;
import com.hm.iou.base.mvp.BaseView;

public interface ApplyContract {

    interface View extends BaseView {

        void showApplyInfo(ApplyInfoBean info);

        void onSubmitted(ApplyInfoBean result);
    }

    interface Presenter {

        void loadApplyInfo(String iouId);

        void submit(String iouId, int backMoney, int arbMoney, int rate, int proofCount);
    }
}
