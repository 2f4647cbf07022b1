/*
 * Runs a request handed in by the screen, tied to the activity lifecycle. It passes either the
 * payload to showData or the error message to showLoadFailed. It shows no loading view of its own,
 * so each screen manages its own loading state.
 */
package com.hm.iou.userinfo.business;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

/** Loads a read-only screen's data from the server. */
public class UserDataPresenter<T> extends BasePresenter<UserDataContract.View<T>> implements UserDataContract.Presenter<T> {

    public UserDataPresenter(Context context, UserDataContract.View<T> view) {
        super(context, view);
    }

    @Override
    public void load(Flowable<BaseResponse<T>> call) {
        // The explicit type arguments fix the transformer types to BaseResponse<T> for this
        // generic chain.
        call.compose(getProvider().<BaseResponse<T>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<T>>ioMain())
                .subscribeWith(new HttpSubscriber<T>(mView) {
                    @Override
                    public void handleResult(T data) {
                        mView.showData(data);
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.showLoadFailed(msg);
                    }
                });
    }
}
