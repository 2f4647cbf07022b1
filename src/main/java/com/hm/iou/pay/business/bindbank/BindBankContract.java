/*
 * Pairs the bind-card screen with its presenter. The presenter's one request reports success
 * through onBindSuccess.
 */
package com.hm.iou.pay.business.bindbank;

import com.hm.iou.base.mvp.BaseView;

public interface BindBankContract {

    interface View extends BaseView {

        void onBindSuccess();
    }

    interface Presenter {

        void bindBankCard(String cardNo, String mobile);
    }
}
