/*
 * Starts a WeChat text share through the UMeng share SDK as soon as it is created. It maps the
 * outcome to the activity result, so a caller using startActivityForResult learns whether the
 * share went through.
 */
package com.hm.iou.game.business.share;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Shares the game to WeChat and finishes with RESULT_OK when the share went through. */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no content view. The share starts at once with a fixed invitation text, and the
        // activity only waits for a callback.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withText("我在玩一款理财小游戏，一起来闯荡吧！")
                .setCallback(new UMShareListener() {
                    // Nothing happens when the share begins. The activity stays until one of the
                    // other three callbacks finishes it.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        finishWith(RESULT_OK);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // An error and a cancel both give RESULT_CANCELED, so the caller cannot
                        // tell them apart.
                        finishWith(RESULT_CANCELED);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        finishWith(RESULT_CANCELED);
                    }
                }).share();
    }

    /**
     * setResult has to run before finish for the caller to receive the result.
     */
    private void finishWith(int result) {
        setResult(result);
        finish();
    }
}
