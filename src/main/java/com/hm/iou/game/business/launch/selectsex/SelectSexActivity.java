/*
 * Lets the player pick man or woman by tapping one of two rows, showing a flag on the chosen row
 * and hiding the other. Continue passes the current choice to the presenter. A SelectSexEvent is
 * posted on the default EventBus at initialisation. Back finishes the page, stops background music
 * and releases the shared audio controller.
 */
package com.hm.iou.game.business.launch.selectsex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.base.BaseGameActivity;
import com.hm.iou.game.dict.SexType;
import com.hm.iou.game.event.SelectSexEvent;
import com.hm.iou.game.toast.GameAudioController;
import com.hm.iou.professional.R;

import org.greenrobot.eventbus.EventBus;

public class SelectSexActivity extends BaseGameActivity<SelectSexPresenter> implements SelectSexView {

    @BindView(R.id.iv_selectManFlag)
    ImageView mIvSelectManFlag;

    @BindView(R.id.iv_selectWoManFlag)
    ImageView mIvSelectWoManFlag;

    /**
     * Defaults to MAN, so tapping continue without choosing saves MAN.
     */
    private SexType selectedSex = SexType.MAN;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        EventBus.getDefault().post(new SelectSexEvent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so music is stopped and the controller released as the
        // page finishes.
        GameAudioController.stopBackgroundMusic(mContext);
        GameAudioController.getInstance(mContext).release();
    }

    @OnClick({R.id.rl_selectMan, R.id.rl_selectWoMan, R.id.iv_continue})
    public void onClick(View v) {
        int viewId = v.getId();
        // The two flags are kept mutually exclusive. INVISIBLE hides the unchosen flag but keeps
        // its layout space, so the rows do not shift.
        if (viewId == R.id.rl_selectMan) {
            mIvSelectManFlag.setVisibility(View.VISIBLE);
            mIvSelectWoManFlag.setVisibility(View.INVISIBLE);
            selectedSex = SexType.MAN;
        } else if (viewId == R.id.rl_selectWoMan) {
            mIvSelectWoManFlag.setVisibility(View.VISIBLE);
            mIvSelectManFlag.setVisibility(View.INVISIBLE);
            selectedSex = SexType.WOMAN;
        } else if (viewId == R.id.iv_continue) {
            //保存性别
            mPresenter.saveSex(selectedSex);
        }
    }

    @Override
    protected SelectSexPresenter initPresenter() {
        return new SelectSexPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_select_sex;
    }
}
