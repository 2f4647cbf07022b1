/*
 * Hosts a ScanCodeFragment and turns its outcome into this activity's result. A decoded string is
 * returned under "result_string" with RESULT_OK, and a camera failure returns RESULT_CANCELED;
 * either way the activity finishes.
 */
package com.hm.iou.scancode.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder.ScanCallback;

public class ScanCodeActivity<T extends BasePresenter> extends BaseActivity<T> {
    /**
     * Both branches reuse the launching intent, so the caller's own extras come back with the
     * result.
     */
    ScanCallback scanListener = new ScanCallback() {
        @Override
        public void onScanSuccess(String result) {
            Intent intent = getIntent();
            intent.putExtra("result_string", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onScanFailed() {
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        }
    };

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        ScanCodeFragment fragment = new ScanCodeFragment();
        // The listener is set before the commit so the fragment's first callback already reaches
        // this activity.
        fragment.setListener(scanListener);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment fills R.id.container from scancode_activity.
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.scancode_activity;
    }

    //重写基类，不初始化Presenter
    @Override
    protected T initPresenter() {
        return null;
    }
}
