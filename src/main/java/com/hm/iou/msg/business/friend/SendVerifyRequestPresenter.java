/*
 * Checks the friend-request message and sends it through MsgApi. A successful send shows a toast
 * and closes the page. A failed one only hides the loading view, so the user can retry.
 */
package com.hm.iou.msg.business.friend;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.msg.api.MsgApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** 发送好友验证：验证信息必填，最多 30 字；发送成功后关闭页面。 */
public class SendVerifyRequestPresenter extends BasePresenter<SendVerifyRequestView> {

    /**
     * Upper bound on the length of the trimmed message: exactly 30 chars is accepted and 31 is
     * refused.
     */
    static final int MAX_CONTENT = 30;

    public SendVerifyRequestPresenter(Context context, SendVerifyRequestView view) {
        super(context, view);
    }

    public void sendVerifyRequest(String userId, String content) {
        // Trimming comes first, so input made only of spaces, such as three spaces, becomes empty
        // and gets the prompt instead of being sent.
        content = content == null ? "" : content.trim();
        if (TextUtils.isEmpty(content)) {
            mView.toastMessage("请输入验证信息");
            return;
        }
        if (content.length() > MAX_CONTENT) {
            mView.toastMessage("验证信息最多30字");
            return;
        }
        mView.showLoadingView();
        // The trimmed text is what goes to the server.
        MsgApi.sendVerifyRequest(userId, content)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.toastMessage("已发送");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
