/*
 * Wraps a caller's view in the game's frame layout and shows it as a dialog. The builder holds the
 * view and an optional close listener, and each show() builds a new dialog. The constructor is
 * private, so instances come only from the builder. Neither cancel setting is touched, so the back
 * key and outside taps follow the dialog style and Dialog's defaults.
 */
package com.hm.iou.game.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hm.iou.professional.R;

/** The game's framed dialog: a content view under a close button. */
public class GameDialog extends android.app.Dialog {

    private GameDialog(@NonNull Context context) {
        super(context, R.style.GameDialogStyle);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Must be set before show(). It is added to the frame's content area as it is, so it must
         * not already have a parent, or addView throws.
         */
        private View mView;
        private DialogDismissListener mDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /** Called by the close button instead of dismissing. */
        public Builder setDismissListener(DialogDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public GameDialog show() {
            final GameDialog dialog = new GameDialog(mContext);
            // The frame is inflated without a parent. The caller's view and the close action are
            // wired into it before it becomes the dialog's content.
            View frame = LayoutInflater.from(mContext).inflate(R.layout.game_dialog_frame, null);
            ((FrameLayout) frame.findViewById(R.id.fl_dialog_content)).addView(mView);
            frame.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives this very dialog, so it can dismiss it later or leave
                    // it open.
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The content view is set before show(), so the dialog appears with the frame already
            // filled.
            dialog.setContentView(frame);
            dialog.show();
            return dialog;
        }
    }
}
