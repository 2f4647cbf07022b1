/*
 * Runs the home screen. init registers on the EventBus, starts the background music and loads the
 * home data; onDestroy undoes the registration and the music, so the two are called as a pair.
 * onNextClick advances one day. When the game is over it opens the game-over screen and closes
 * this one; otherwise it saves the new day, shows the travel choices, updates the top bar and
 * posts RefreshEvent. onShareSuccess receives the reward as new top data. onRefresh redraws the
 * top bar from GameManager whenever any screen posts RefreshEvent, which is why those screens save
 * before posting.
 */
package com.hm.iou.game.mvp.home;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.business.home.view.HomeActivity;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.HomeInfo;
import com.hm.iou.game.model.HomeTopDataInfo;
import com.hm.iou.game.toast.GameAudioController;
import com.hm.iou.professional.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game's home: today's top bar, the next day (travel, or the game's end), the share reward.
 * Refreshes the top bar whenever the player's state changed (RefreshEvent).
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeActivity activity, HomeView view) {
        super(activity, view);
    }

    public void init() {
        EventBus.getDefault().register(this);
        GameAudioController.startBackgroundMusic(mContext, R.raw.game_background_music);
        // mContext is the HomeActivity passed to the constructor, so the cast holds. Only a new
        // game slides to the travel page after loading.
        final boolean newGame = ((HomeActivity) mContext).getIntent().getBooleanExtra("is_new_game", false);
        GameApi.getHome(jwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<HomeInfo>(mView) {
                    @Override
                    public void handleResult(HomeInfo info) {
                        // Saved before the view is updated so that later reads from GameManager
                        // match what is shown.
                        GameManager.getInstance(mContext).saveHomeInfo(info);
                        mView.updateTopData(info.getTopData());
                        if (newGame) {
                            mView.showTravelItems(info.getTravel());
                            mView.slideToTravel();
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    public void onNextClick() {
        mView.showLoadingView();
        GameApi.nextDay(jwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<HomeInfo>(mView) {
                    @Override
                    public void handleResult(HomeInfo info) {
                        mView.dismissLoadingView();
                        // On game over nothing is saved and no event is posted, because this page
                        // closes right away.
                        if (info.isOver()) {
                            GameNavigator.toGameOver(mContext, info.getTitle(), info.getMsg(), info.getTotal());
                            mView.closeCurrPage();
                            return;
                        }
                        GameManager.getInstance(mContext).saveHomeInfo(info);
                        mView.showTravelItems(info.getTravel());
                        mView.slideToTravel();
                        mView.updateTopData(info.getTopData());
                        // This presenter is registered too, so its own onRefresh also redraws the
                        // top bar from GameManager after saveHomeInfo.
                        EventBus.getDefault().post(new RefreshEvent());
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** The game was shared: the server gives its reward. */
    public void onShareSuccess() {
        GameApi.shareReward(jwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<HomeTopDataInfo>(mView) {
                    @Override
                    public void handleResult(HomeTopDataInfo topData) {
                        // The reward arrives as the whole new top data, which replaces the cached
                        // top data.
                        GameManager.getInstance(mContext).saveHomeTopDataInfo(topData);
                        mView.updateTopData(topData);
                        mView.toastMessage("分享成功，获得奖励金币");
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it, since the
     * view is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        mView.updateTopData(GameManager.getInstance(mContext).getHomeTopDataInfo());
    }

    private String jwd() {
        return GameManager.getInstance(mContext).getJwd();
    }

    /**
     * Pairs with init: unregister undoes the register, and stopping the music releases the shared
     * MediaPlayer.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        GameAudioController.stopBackgroundMusic(mContext);
    }
}
