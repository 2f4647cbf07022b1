/*
 * Spins an ImageView endlessly while it is attached to a window, so a refresh header shows motion
 * without any caller starting it.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/** Image of a pull-to-refresh header; it spins while shown. */
public class PullDownRefreshImageView extends ImageView {

    public PullDownRefreshImageView(Context context) {
        super(context);
    }

    public PullDownRefreshImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Full turns around the view's own centre (0.5 of width and height), one every 800 ms at
        // constant speed, repeating until cleared.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        startAnimation(spin);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing on detach stops the endless animation; each new attach builds a fresh one that
        // starts again at 0 degrees.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
