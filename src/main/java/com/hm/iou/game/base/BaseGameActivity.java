/*
 * Screen base that sends both plain and error toasts through the game's ToastUtil and owns one
 * loading dialog per screen. The dialog is created on the first showLoadingView and reused for
 * every later show and dismiss.
 */
package com.hm.iou.game.base;

import android.app.Dialog;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.game.dialog.LoadingDialogs;
import com.hm.iou.game.toast.ToastUtil;

/**
 * Base of the game's screens: the framework screen with the game's own toast and loading dialog.
 */
public abstract class BaseGameActivity<P> extends BaseActivity<P> {

    /**
     * Null until the first showLoadingView; from then on the same dialog instance is shown and
     * hidden again.
     */
    private Dialog mLoadingDialog;

    @Override
    public void toastMessage(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void toastErrorMessage(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoadingView() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialogs.showLoadingDialog(this);
        } else if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        // Calling this before any show does nothing, because the dialog is still null.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
