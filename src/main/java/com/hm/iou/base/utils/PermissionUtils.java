/*
 * Shows a fixed-text AlertDialog saying the camera or storage permission is off. The positive
 * button opens this app's system details settings page and then notifies the listener; the
 * negative button only notifies it.
 */
package com.hm.iou.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Dialogs telling the user a permission is off, with a way to the app's settings. */
public class PermissionUtils {

    public interface OnPermissionDialogClick {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    public static void showCameraPermissionDialog(Activity activity, OnPermissionDialogClick listener) {
        show(activity, "需要相机权限，请在设置中开启", listener);
    }

    public static void showStoragePermissionDialog(Activity activity, OnPermissionDialogClick listener) {
        show(activity, "需要存储权限，请在设置中开启", listener);
    }

    /**
     * Dismissing the dialog by back press or an outside touch calls neither listener method, since
     * no cancel listener is set.
     */
    private static void show(final Activity activity, String message, final OnPermissionDialogClick listener) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package: URI points the settings screen at this app's own package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeBtnClick();
                    }
                })
                .show();
    }
}
