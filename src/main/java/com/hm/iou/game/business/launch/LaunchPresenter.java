/*
 * Decides what happens after launch by asking the server for the game status of the mobile number
 * in GameManager's user info. States 0 and 2 open the entry page directly. State 1 first logs in
 * for a "jwd" token, then opens the main game. Any other state, or a failed status request, just
 * closes the page. saveUserInfo is what writes that mobile number, along with id, token, name and
 * avatar, into the stored user info and PushManager. Both requests are bound to the activity's
 * DESTROY event, so results arriving after destruction are not delivered to the view.
 */
package com.hm.iou.game.business.launch;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.push.PushManager;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.model.GameUserInfo;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.game.toast.GameAudioController;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.professional.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LaunchPresenter extends BasePresenter<LaunchView> implements LaunchContract {

    public LaunchPresenter(Context context, LaunchView view) {
        super(context, view);
    }

    /**
     * Called only from checkGameStatus for state 1, while the loading view that call showed is
     * still up.
     */
    private void login() {
        GameUserInfo userInfo = GameManager.getInstance(mContext).getUserInfo();

        GameApi.login(userInfo.getMobile())
                .compose(getProvider().<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String jwd) {
                        // Sounds are queued before leaving this page, the same as on the
                        // direct-entry path.
                        preloadSounds();
                        mView.dismissLoadingView();
                        LogUtil.log("登陆成功");
                        // The token is stored both in GameManager and in PushManager, so both hold
                        // the same value.
                        GameManager.getInstance(mContext).saveJwd(jwd);
                        PushManager.getInstance().setJwd(jwd);
                        GameNavigator.toGameMain(mContext, false);
                        // Closes this page after navigating, so back from the game does not return
                        // here.
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String tip, String msgForDeveloper) {
                        LogUtil.log("登陆失败" + msgForDeveloper);
                        mView.dismissLoadingView();
                    }
                });

    }

    /**
     * Registers six raw clips under keys equal to their resource names. It runs on both routes
     * into the game: state 0 or 2, and a successful login.
     */
    private void preloadSounds() {
        GameAudioController audioController = GameAudioController.getInstance(mContext);
        audioController.loadSound("game_btn_click_01", R.raw.game_btn_click_01);
        audioController.loadSound("game_btn_click_02", R.raw.game_btn_click_02);
        audioController.loadSound("game_appointment_success", R.raw.game_appointment_success);
        audioController.loadSound("game_partner_success", R.raw.game_partner_success);
        audioController.loadSound("game_credit_and_money_limit_add", R.raw.game_credit_and_money_limit_add);
        audioController.loadSound("game_credit_and_money_limit_sub", R.raw.game_credit_and_money_limit_sub);
    }

    @Override
    public void saveUserInfo(String userId, String token, String mobile, String nickName, String avatarUrl) {
        GameUserInfo userInfo = GameManager.getInstance(mContext).getUserInfo();
        userInfo.setUserId(userId);
        userInfo.setToken(token);
        userInfo.setMobile(mobile);
        userInfo.setNickName(nickName);
        userInfo.setAvatarUrl(avatarUrl);
        GameManager.getInstance(mContext).saveUserInfo(userInfo);
        PushManager.getInstance().setUserId(userId);
        PushManager.getInstance().setToken(token);
    }


    @Override
    public void checkGameStatus() {
        mView.showLoadingView();
        GameUserInfo userInfo = GameManager.getInstance(mContext).getUserInfo();
        GameApi.getGameStatus(userInfo.getMobile())
                .compose(getProvider().<BaseResponse<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer state) {
                        LogUtil.log("获取当前游戏状态" + state);
                        // Mapping: 0 or 2 goes to the entry page without logging in, 1 logs in,
                        // and any other value, such as 3, closes the page with no navigation.
                        if (0 == state || 2 == state) {
                            preloadSounds();
                            mView.dismissLoadingView();
                            GameNavigator.toGameEntry(mContext);
                            mView.closeCurrPage();
                        } else if (1 == state) {
                            login();
                        } else {
                            //不允许游戏
                            mView.dismissLoadingView();
                            mView.closeCurrPage();
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String tip, String msgForDeveloper) {
                        // A network or server error closes the page rather than leaving the user
                        // on it.
                        mView.dismissLoadingView();
                        mView.closeCurrPage();
                        LogUtil.log("获取当前游戏状态失败" + msgForDeveloper);
                    }
                });
    }
}
