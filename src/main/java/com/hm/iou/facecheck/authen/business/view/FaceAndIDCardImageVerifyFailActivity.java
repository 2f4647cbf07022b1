/*
 * Shows the failure screen for a face and ID card image mismatch. Its only exit is the quit
 * button, which ends the face check flow through FaceCheckManager and then closes the screen; the
 * back key is ignored.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.os.Bundle;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.facecheck.FaceCheckManager;
import com.hm.iou.facecheck.core.business.presenter.FaceCheckFailedPresenter;
import com.hm.iou.professional.R;

public class FaceAndIDCardImageVerifyFailActivity extends BaseActivity {

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        findViewById(R.id.btn_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceCheckManager.exitFaceCheck();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回退出键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.facecheck_activity_face_idcardiamge_fail;
    }

    @Override
    protected FaceCheckFailedPresenter initPresenter() {
        // No presenter is created even though the declared type is FaceCheckFailedPresenter, so
        // nothing here may use mPresenter.
        return null;
    }
}
