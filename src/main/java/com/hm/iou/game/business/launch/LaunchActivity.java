/*
 * Entry screen with no layout of its own. It reads the host app's current user and stops unless
 * that user has a mobile number. It then passes the user to the presenter and asks the presenter
 * for the game's state, in that order.
 */
package com.hm.iou.game.business.launch;

import android.os.Bundle;
import android.text.TextUtils;

import com.hm.iou.game.base.BaseGameActivity;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;

/**
 * Opened by the app (route game/index) for its signed-in user: hands the user to the game, then
 * opens the game's entry or main screen, by the game's state.
 */
public class LaunchActivity extends BaseGameActivity<LaunchPresenter> implements LaunchView {

    @Override
    protected int getLayoutId() {
        // Zero means the screen has no layout resource of its own.
        return 0;
    }

    @Override
    protected LaunchPresenter initPresenter() {
        return new LaunchPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        UserInfo user = UserManager.getInstance(this).getUserInfo();
        // An empty or missing mobile ends the launch here: a toast asks the player to log in, the
        // page closes, and the presenter is never called.
        if (TextUtils.isEmpty(user.getMobile())) {
            toastMessage("请先登录");
            closeCurrPage();
            return;
        }
        // The token and avatar are passed as null. The user is stored before the status check is
        // asked for.
        mPresenter.saveUserInfo(user.getUserId(), null, user.getMobile(), user.getName(), null);
        mPresenter.checkGameStatus();
    }
}
