/*
 * Fetches the profile for the profile screen and saves a changed city. Both requests are tied to
 * the activity's lifecycle. A city save shows a loading view and, once the server accepts it,
 * calls getProfile again, so the screen is redrawn from the server's data rather than patched
 * locally. getProfile shows no loading view of its own and ignores failures, so the screen keeps
 * whatever it already shows.
 */
package com.hm.iou.userinfo.business;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.UserProfileBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Loads the profile from the server; a changed city loads it again. */
public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {

    public ProfilePresenter(Context context, ProfileContract.View view) {
        super(context, view);
    }

    @Override
    public void getProfile() {
        PersonApi.getProfile()
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<UserProfileBean>(mView) {
                    @Override
                    public void handleResult(UserProfileBean profile) {
                        mView.showProfile(profile);
                    }

                    // A failed fetch changes nothing on screen; the view keeps its last profile.
                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                    }
                });
    }

    @Override
    public void updateCity(String city) {
        mView.showLoadingView();
        PersonApi.updateCity(city)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // The loading view is dismissed first, so the reload runs without one.
                        getProfile();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
