/*
 * Fetches one user's card through MsgApi and hands it to FriendDetailView. The view shows the
 * card, or the page closes when the request fails. The request is tied to the activity's destroy
 * event, so a result that arrives after the page is gone is dropped.
 */
package com.hm.iou.msg.business.friend;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.msg.api.MsgApi;
import com.hm.iou.msg.bean.UserCardBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Loads a user's card for the friend page; a failed load closes the page. */
public class FriendDetailPresenter extends BasePresenter<FriendDetailView> {

    public FriendDetailPresenter(Context context, FriendDetailView view) {
        super(context, view);
    }

    /**
     * Shows the loading view first. Both outcomes dismiss it before they show the card or close
     * the page.
     */
    public void getUserCard(String userId) {
        mView.showLoadingView();
        MsgApi.getUserCard(userId)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<UserCardBean>(mView) {
                    @Override
                    public void handleResult(UserCardBean data) {
                        mView.dismissLoadingView();
                        mView.showCard(data);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                        mView.closeCurrPage();
                    }
                });
    }
}
