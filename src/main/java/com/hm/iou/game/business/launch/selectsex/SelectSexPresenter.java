/*
 * Sends the stored mobile and the SexType name to the server to start a new game. On success it
 * keeps the returned jwd, writes the sex into the stored GameUserInfo and opens the main screen,
 * closing this one.
 */
package com.hm.iou.game.business.launch.selectsex;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.dict.SexType;
import com.hm.iou.game.model.GameUserInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Starts a new game with the chosen character and enters it. */
public class SelectSexPresenter extends BasePresenter<SelectSexView> {

    public SelectSexPresenter(Context context, SelectSexView view) {
        super(context, view);
    }

    /**
     * Shows loading first, and both result paths hide it again.
     */
    public void saveSex(final SexType sex) {
        mView.showLoadingView();
        final GameManager gm = GameManager.getInstance(mContext);
        // The request is bound to the activity's DESTROY event, so it is dropped once the page is
        // gone. It runs on the IO scheduler and is answered on the main thread.
        GameApi.startGame(gm.getUserInfo().getMobile(), sex.name())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String jwd) {
                        mView.dismissLoadingView();
                        // The jwd is saved before the user record changes and before navigation.
                        gm.saveJwd(jwd);
                        GameUserInfo userInfo = gm.getUserInfo();
                        userInfo.setSex(sex.name());
                        // A new game resets haveOpenHome. The user object is saved back only after
                        // both of its fields are set.
                        userInfo.setHaveOpenHome(false);
                        gm.saveUserInfo(userInfo);
                        // Passes true here, where StartPresenter passes false after logging into a
                        // running game.
                        GameNavigator.toGameMain(mContext, true);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // On failure the loading view is only hidden, and the page stays open.
                        mView.dismissLoadingView();
                    }
                });
    }
}
