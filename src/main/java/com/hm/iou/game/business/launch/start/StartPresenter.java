/*
 * Drives the start screen through two requests: the game status for the stored mobile and, for a
 * running game, a login that returns the jwd. Progress goes to 0 at the start, 50 when the status
 * arrives and 100 just before leaving, and any failure brings the start button back. It is
 * registered on EventBus from construction until onDestroy, so a SelectSexEvent can close this
 * page.
 */
package com.hm.iou.game.business.launch.start;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.event.SelectSexEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Start screen: asks the server for the player's game; a going game is entered, otherwise a new
 * one begins with the choice of the character's sex.
 */
public class StartPresenter extends BasePresenter<StartView> {

    public StartPresenter(Context context, StartView view) {
        super(context, view);
        // Paired with the unregister in onDestroy. Without that call the bus would keep holding
        // this presenter and its view.
        EventBus.getDefault().register(this);
    }

    public void checkGameStatus() {
        // Progress starts at 0 each time the check runs, so a retry after showStartState begins
        // from zero.
        mView.showProgress(0);
        final String mobile = GameManager.getInstance(mContext).getUserInfo().getMobile();
        GameApi.getGameStatus(mobile)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer state) {
                        mView.showProgress(50);
                        // Only a status of exactly 1 counts as a running game. A null or any other
                        // value, such as 0, takes the new-game path.
                        if (state != null && state == 1) {
                            login(mobile);
                        } else {
                            mView.showProgress(100);
                            // This path does not close the page. onSelectSex closes it when a
                            // SelectSexEvent arrives.
                            GameNavigator.toSelectSex(mContext);
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // Any failure of the status request, whether network or server, returns
                        // the screen to its start button.
                        mView.showStartState();
                    }
                });
    }

    /**
     * Second step for a running game. It stores the jwd from the login and opens the main screen
     * with false, then closes this page.
     */
    private void login(String mobile) {
        GameApi.login(mobile)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String jwd) {
                        mView.showProgress(100);
                        GameManager.getInstance(mContext).saveJwd(jwd);
                        GameNavigator.toGameMain(mContext, false);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // A failed login also goes back to the start button, so the whole check
                        // can be run again.
                        mView.showStartState();
                    }
                });
    }

    /** The sex choice took over the new game. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSex(SelectSexEvent event) {
        mView.closeCurrPage();
    }

    @Override
    public void onDestroy() {
        // Without this the event bus keeps this presenter registered after the page is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
