/*
 * Shows the result of a failed ID card update along with the number of attempts left, read from
 * the launch intent and kept across recreation. With none left, only one button remains,
 * relabelled, and it just closes the screen. Otherwise that button reopens the update flow and
 * closes this screen.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.facecheck.FaceCheckNavigator;
import com.hm.iou.professional.R;

public class IDCardUpdateFailActivity extends BaseActivity {
    @BindView(R.id.btn_retry_tomorrow)
    Button mBtnRetryTommorrow;
    @BindView(R.id.btn_retry_now)
    Button mBtnRetryNow;
    @BindView(R.id.view_empty_space)
    View mViewEmptySpace;

    private int remainCount;

    @Override
    protected int getLayoutId() {
        return R.layout.facecheck_activity_idcard_update_fail;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; the screen holds only remainCount.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        remainCount = getIntent().getIntExtra("remain_count", 0);
        // Saved state takes precedence over the intent extra, which defaults to 0 when absent.
        if(savedInstanceState != null) {
            remainCount = savedInstanceState.getInt("remain_count");
        }
        // Zero remaining hides the second button and the spacer between the buttons.
        if(remainCount == 0) {
            mBtnRetryTommorrow.setVisibility(View.GONE);
            mViewEmptySpace.setVisibility(View.GONE);
            mBtnRetryNow.setText("明天重试");
        }
    }

    @OnClick({R.id.btn_retry_tomorrow, R.id.btn_retry_now})
    void onClick(View view) {
        if(view.getId() == R.id.btn_retry_tomorrow) {
            finish();
        } else if(view.getId() == R.id.btn_retry_now) {
            // With zero remaining this button carries the retry-tomorrow label and behaves like
            // it.
            if(remainCount == 0) {
                finish();
            } else {
                // The update screen is opened first, then this one finishes so it leaves the back
                // stack.
                FaceCheckNavigator.toIdCardUpdate(this);
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("remain_count", remainCount);
    }
}
