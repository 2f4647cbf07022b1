/*
 * A frame layout that always takes a 480:640 width-to-height shape big enough to cover the offered
 * space, so one side may spill past the parent instead of leaving bars.
 */
package com.welvarex.liveness.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    private int mAspectRatioWidth = 480;

    private int mAspectRatioHeight = 640;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The height is first derived from the width. If that height is shorter than offered, the
        // offered height is kept and the width widened instead. For example, 1080x1920 gives
        // 1080*640/480 = 1440 < 1920, so the width becomes 1920*480/640 = 1440 and the result is
        // 1440x1920, while 1080x1200 gives 1080x1440.
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        int finalWidth;
        int finalHeight;
        if (calculatedHeight < originalHeight) {
            finalWidth = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            finalHeight = originalHeight;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
