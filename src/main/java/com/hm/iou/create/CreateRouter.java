package com.hm.iou.create;

import android.app.Activity;
import android.content.Intent;

import com.hm.iou.base.ImageGalleryActivity;

/** Opens the screens the create module's forms use. */
public class CreateRouter {

    /** Shows the pictures from the index, read-only. */
    public static void openImagePreview(Activity activity, String[] urls, int index) {
        activity.startActivity(new Intent(activity, ImageGalleryActivity.class)
                .putExtra("images", urls)
                .putExtra("index", index));
    }
}
