/*
 * Counts down on the view's own message queue: mTick reposts itself each second until the count
 * reaches zero, then restores the saved text and re-enables the view.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * "Get code" text of the code screens: startCountDown disables it for 60 seconds, showing the
 * seconds left, then brings its text back.
 */
public class HMCountDownTextView extends TextView {

    private static final int SECONDS = 60;

    private CharSequence mText;
    private int mLeft;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (--mLeft > 0) {
                setText(getContext().getString(R.string.uikit_count_down, mLeft));
                postDelayed(this, 1000);
            } else {
                setText(mText);
                setEnabled(true);
            }
        }
    };

    public HMCountDownTextView(Context context) {
        super(context);
    }

    public HMCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Saving only while enabled keeps a restart mid-count from saving the countdown text as
        // the text to restore.
        if (isEnabled()) {
            mText = getText();
        }
        // Drops any pending tick, so a restart never runs two chains at once.
        removeCallbacks(mTick);
        // This is one above 60 because run decrements first: the first tick shows 60 at once, and
        // the saved text returns after 60 seconds.
        mLeft = SECONDS + 1;
        setEnabled(false);
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
