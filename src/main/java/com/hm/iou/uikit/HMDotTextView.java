/*
 * Styles a TextView as a badge in code: a filled GradientDrawable background with a very large
 * corner radius, white centred text and 4 dp side padding.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.hm.iou.professional.R;

/** Red round badge with white text (a count). */
public class HMDotTextView extends TextView {

    public HMDotTextView(Context context) {
        this(context, null);
    }

    public HMDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF04A3B);
        // 100 dp is more than half of any badge height, so the ends come out fully round.
        bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    /** Shows "99+" for counts too big to show. */
    public void showOverflow() {
        setText(R.string.uikit_dot_overflow);
    }
}
