/*
 * Acts as the game's start screen. It shows a header sized to half the screen height, with either
 * a start button and bottom buttons or a progress bar and text, switched by the presenter through
 * showStartState and showProgress. When the launch flag comes from the intent or from saved state,
 * the game-status check starts immediately instead of waiting for the start button. The flag is
 * written back in onSaveInstanceState, so a recreated activity runs the check again. Back does
 * nothing on this page.
 */
package com.hm.iou.game.business.launch.start;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.base.BaseGameActivity;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.game.widget.HMGameProgress;
import com.hm.iou.professional.R;

/**
 * 游戏启动页
 */
public class StartActivity extends BaseGameActivity<StartPresenter> implements StartView {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;

    @BindView(R.id.iv_start)
    HMGameImageView mIvStart;

    @BindView(R.id.launchProgress)
    HMGameProgress mHMGameProgress;

    @BindView(R.id.tv_progressDesc)
    TextView mTvProgressDesc;

    @BindView(R.id.ll_bottomBtn)
    LinearLayout mLlBottomBtn;

    /**
     * Read from the intent, overridden by the saved bundle on recreation, and written back on save
     * under the same key.
     */
    private boolean showProgressOnLaunch = false;

    private void openShare() {
        GameNavigator.toShare(mContext, 100);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        showProgressOnLaunch = getIntent().getBooleanExtra("is_show_launch_progress", false);
        if(savedInstanceState != null)
        {
            // After recreation the saved value wins over the intent extra. Both normally match,
            // since this key is saved from the same field.
            showProgressOnLaunch = savedInstanceState.getBoolean("is_show_launch_progress");
        }
        if(showProgressOnLaunch) {
            mPresenter.checkGameStatus();
        }

        // Height is half the screen height, and width keeps a 375:359 ratio. For a 1920 px screen,
        // height is 960 and width is 960*375/359 = 1002 after integer division.
        int headerHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // Multiplying before dividing keeps the fraction until the final integer division.
        int headerWidth = headerHeight * 375 / 359;
        ViewGroup.LayoutParams layoutParams = mIvHeader.getLayoutParams();
        layoutParams.width = headerWidth;
        layoutParams.height = headerHeight;

        mIvHeader.setLayoutParams(layoutParams);
    }

    @Override
    public void showStartState() {
        // showStartState and showProgress set the same four views to opposite visibilities, so the
        // page is always in exactly one of the two states.
        mIvStart.setVisibility(View.VISIBLE);
        mHMGameProgress.setVisibility(View.GONE);
        mTvProgressDesc.setVisibility(View.GONE);
        mLlBottomBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int progress) {
        mIvStart.setVisibility(View.GONE);
        mHMGameProgress.setVisibility(View.VISIBLE);
        mTvProgressDesc.setVisibility(View.VISIBLE);
        mLlBottomBtn.setVisibility(View.GONE);
        mHMGameProgress.setProgress(progress);
        String progressStr = String.valueOf(progress) + "%";
        mTvProgressDesc.setText(getString(R.string.game_launch_progress_desc) + progressStr);
    }

    @Override
    public void onBackPressed() {
        //启动页不响应返回键
    }

    @OnClick({R.id.iv_start, R.id.iv_share, R.id.iv_setting, R.id.iv_rankList})
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_start == id) {
            // The start button runs the same status check as the launch-with-progress path.
            mPresenter.checkGameStatus();
        } else if (R.id.iv_share == id) {
            // The share event is tracked before the share page opens.
            EventTracker.trackEvent(mContext,"hmcl_app_share");
            openShare();
        } else if (R.id.iv_setting == id) {
            GameNavigator.toSetting(mContext);
        } else if (R.id.iv_rankList == id) {
            GameNavigator.toRankList(mContext);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_show_launch_progress",showProgressOnLaunch);
    }

    @Override
    protected StartPresenter initPresenter() {
        return new StartPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_start;
    }

}
