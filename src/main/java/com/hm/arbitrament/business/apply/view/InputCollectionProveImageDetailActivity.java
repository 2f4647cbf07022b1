/*
 * Shows one proof picture full size and, on delete, hands back only the position it was opened
 * with; the list screen does the removal.
 */
package com.hm.arbitrament.business.apply.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;

/** One proof picture (extras url, position); the bottom bar deletes it: RESULT_OK with its position. */
public class InputCollectionProveImageDetailActivity extends BaseActivity<Object> {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_POSITION = "position";

    View mViewStatusbarPlaceholder;
    PhotoView mIvPhoto;
    HMBottomBarView mBottomBar;

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_prove_image_detail;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The url extra is parsed as a uri, the same string the list stores.
        mIvPhoto.setImageURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        mBottomBar.setTitleText(getString(R.string.arbitrament_delete));
        // Closing without pressing delete leaves the result cancelled, so nothing is removed.
        mBottomBar.setOnTitleClickListener(() -> {
            Intent data = new Intent();
            // Echoes the position given at launch, or -1 when none was passed.
            data.putExtra(EXTRA_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
