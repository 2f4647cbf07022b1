/*
 * Shows one picture, loaded from a URL, in a dialog with the game's style. The builder keeps the
 * URL and the two cancel options, and each show() creates a plain Dialog, loads the image into it
 * and shows it. ImageDialog itself holds only the Builder.
 */
package com.hm.iou.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

/** A full-screen picture; a tap on it closes it. */
public class ImageDialog {

    public static class Builder {
        private final Context mContext;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private String mImageUrl;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Unlike DialogBuilder's setCancelable, this one leaves the outside-tap setting untouched.
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Dialog show() {
            // A plain Dialog with the game's style. No subclass is needed, since the only
            // behaviour is the tap below.
            final Dialog dialog = new Dialog(mContext, R.style.GameDialogStyle);
            dialog.setContentView(R.layout.game_dialog_image);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            ImageView image = dialog.findViewById(R.id.iv_image);
            // Uses the host's ImageLoader with the stored URL. The URL is passed on as it is, even
            // when none was set.
            ImageLoader.getInstance(mContext).displayImage(mImageUrl, image);
            // A tap on the picture always closes the dialog, even when cancelable is false,
            // because this listener ignores both cancel flags.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
