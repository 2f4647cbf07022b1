/*
 * Shows a fixed reminder layout with no presenter and no start-up data, and closes itself when its
 * confirm button is tapped.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;

/**
 * 未实名认证的提醒
 */
public class WarningNotAuthActivity extends BaseActivity {

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_warning_not_auth;
    }

    @Override
    protected void initEventAndData(Bundle bundle) {

    }

    @OnClick({R.id.btn_not_auth_confirm})
    void onClick(View view) {
        // The id check matches the one bound id, so clicks from any other view are ignored.
        if (view.getId() == R.id.btn_not_auth_confirm){
            finish();
        }
    }
}
