/*
 * Shows the end-of-game screen with a title, message and total passed as string extras, then lets
 * the player quit or start a new game. The three values are kept in fields and written to the
 * saved state so they survive recreation. Back presses are ignored. The only ways out are the two
 * buttons, or the automatic restart when no values are present.
 */
package com.hm.iou.game.business.gameover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.base.BaseGameActivity;
import com.hm.iou.game.event.AppExitEvent;
import com.hm.iou.professional.R;
import com.hm.iou.tools.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class GameOverActivity extends BaseGameActivity<GameOverPresenter> implements GameOverView {

    @BindView(R.id.view_statusBar)
    View mViewStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    private String title;
    private String msg;
    private String total;

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_game_over;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        msg = intent.getStringExtra("msg");
        total = intent.getStringExtra("total");
        // After recreation the saved values replace the intent extras, which were read first to
        // cover a fresh launch.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            msg = savedInstanceState.getString("msg");
            total = savedInstanceState.getString("total");
        }
        // With all three values empty there is nothing to show, so the game restarts and this
        // screen closes.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg) && TextUtils.isEmpty(total)) {
            GameNavigator.startGame(mContext);
            finish();
        } else {
            mTvTitle.setText(title);
            mTvMsg.setText(msg);
            mTvTotal.setText(total);
            // The spacer's height is set to the status bar height so the content below it starts
            // under the status bar.
            ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
            mViewStatusBar.setLayoutParams(layoutParams);
        }

    }

    @OnClick({R.id.ll_quit, R.id.ll_playAgain})
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.ll_quit == viewId) {
            //退出
            EventBus.getDefault().post(new AppExitEvent());
            finish();
        } else if (R.id.ll_playAgain == viewId) {
            GameNavigator.startGame(mContext);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("msg", msg);
        outState.putString("total", total);
    }

    /**
     * Left empty so that back does not dismiss the screen; the player leaves through quit or play
     * again.
     */
    @Override
    public void onBackPressed() {
        //用户点击返回，不做任何处理
    }

    @Override
    protected GameOverPresenter initPresenter() {
        return new GameOverPresenter(this, this);
    }
}
