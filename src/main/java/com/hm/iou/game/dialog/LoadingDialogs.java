/*
 * Builds and immediately shows a full-size, non-cancelable dialog whose content is an
 * HMGameLoadingView already switched into its animated loading state. The returned Dialog belongs
 * to the caller, who must dismiss it.
 */
package com.hm.iou.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hm.iou.game.widget.HMGameLoadingView;
import com.hm.iou.professional.R;

/**
 * 描述：dialog with loading
 */
public class LoadingDialogs {

    public static Dialog showDialog(Activity activity, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.game_dialog_loading, null);
        HMGameLoadingView loadingView = view.findViewById(R.id.loadingView);
        loadingView.showLoading();

        Dialog dialog = new Dialog(activity, R.style.UikitAlertDialogStyle_LoadingProgress);
        // Both the back press and outside taps are disabled, so the dialog closes only when code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view, layoutParams);

        dialog.show();
        return dialog;
    }

    /**
     * Looks up the loading description string and hands it to showDialog.
     */
    public static Dialog showLoadingDialog(Activity activity) {
       String loading= activity.getString(R.string.game_loading_desc);
        return showDialog(activity,loading);
    }
}
