/*
 * Asks, through a DialogBuilder question, whether to share a text. On OK it shares the same text
 * to WeChat through the UMeng SDK and reports the result by toast. The builder's context serves
 * both the dialog and, cast to Activity, the share, so it has to be an Activity.
 */
package com.hm.iou.game.dialog;

import android.app.Activity;
import android.content.Context;

import com.hm.iou.game.toast.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Offers to share a text of the day to WeChat. */
public class ShareDialog {

    public static class Builder {
        private final Context mContext;
        /**
         * Shown as the dialog's message and sent as the share text.
         */
        private String mContent;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public void show() {
            // No dismiss listener is set, so the close and cancel buttons simply dismiss.
            new DialogBuilder.Builder(mContext)
                    .setTitle("分享")
                    .setMessage(mContent)
                    .setCallback(new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Runs after DialogBuilder has already dismissed the question.
                            share();
                        }
                    })
                    .show();
        }

        private void share() {
            // The cast happens only on confirm, not in show(). A non-Activity context therefore
            // fails with ClassCastException only after the player taps OK.
            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withText(mContent)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtil.showToast(mContext, "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtil.showToast(mContext, "分享失败");
                        }

                        // A cancel shows no toast, unlike success and failure.
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                        }
                    }).share();
        }
    }
}
