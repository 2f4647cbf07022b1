package com.hm.iou.create;

import android.app.Activity;
import android.content.Intent;

import com.hm.iou.base.ImageGalleryActivity;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.create.business.comm.SelectContactsHistoryActivity;

/** Opens the screens the create module's forms use. */
public class CreateRouter {

    /** Picks a person from the user's contract history; the result has "name" and "idcard". */
    public static void toSelectHistoryContact(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectContactsHistoryActivity.class), requestCode);
    }

    /** Opens an H5 page; a treaty page answers with a JsEvent of the given tag ("1" agreed). */
    public static void openWebPage(Activity activity, String url, String tag) {
        H5Launcher.openUrl(activity, url);
    }

    /** Shows the pictures from the index, read-only. */
    public static void openImagePreview(Activity activity, String[] urls, int index) {
        activity.startActivity(new Intent(activity, ImageGalleryActivity.class)
                .putExtra("images", urls)
                .putExtra("index", index));
    }
}
