package com.hm.iou.create;

import android.app.Activity;
import android.content.Intent;

import com.hm.iou.base.ImageGalleryActivity;
import com.hm.iou.create.business.agency.view.input.InputLatestReturnTimeActivity;
import com.hm.iou.create.business.comm.InputRemarkActivity;

/** Opens the screens the create module's forms use. */
public class CreateRouter {

    /** Shows the pictures from the index, read-only. */
    public static void openImagePreview(Activity activity, String[] urls, int index) {
        activity.startActivity(new Intent(activity, ImageGalleryActivity.class)
                .putExtra("images", urls)
                .putExtra("index", index));
    }

    /** Shows the pictures from the index; those deleted come back as "delete_urls". */
    public static void openImagePreview(Activity activity, String[] urls, int index, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageGalleryActivity.class)
                .putExtra("images", urls)
                .putExtra("index", index)
                .putExtra("show_delete", 1), requestCode);
    }

    /** Picks the contract's end date (yyyy-MM-dd), returned as "end_date". */
    public static void openEndAlertDatePicker(Activity activity, String date, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputLatestReturnTimeActivity.class)
                .putExtra(InputLatestReturnTimeActivity.EXTRA_KEY, "end_date")
                .putExtra(InputLatestReturnTimeActivity.EXTRA_TITLE, "合同到期日")
                .putExtra("end_date", date), requestCode);
    }

    /** Edits the remark, returned as "remark". */
    public static void openRemarkInput(Activity activity, String remark, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputRemarkActivity.class)
                .putExtra("remark", remark), requestCode);
    }
}
