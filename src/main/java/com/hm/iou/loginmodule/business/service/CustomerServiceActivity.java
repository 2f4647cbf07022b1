/*
 * Customer-service page with no presenter. Its one action puts the service's WeChat id, taken from
 * a string resource, on the clipboard and confirms with a toast.
 */
package com.hm.iou.loginmodule.business.service;

import android.os.Bundle;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ClipboardHelper;

/** Customer service: copies its WeChat id to the clipboard. */
public class CustomerServiceActivity extends BaseActivity<Object> {

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_customer_service;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
    }

    /**
     * Takes no View, so whichever control is wired to it triggers the same copy.
     */
    void onClick() {
        ClipboardHelper.from(this).copyText(getString(R.string.login_customer_service_wx));
        toastMessage(R.string.login_wx_copied);
    }
}
