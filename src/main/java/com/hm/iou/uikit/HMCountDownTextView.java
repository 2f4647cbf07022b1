package com.hm.iou.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" text of the code screens. Its screens (missing yet) drive it; no member of its own is called.
 */
public class HMCountDownTextView extends TextView {

    public HMCountDownTextView(Context context) {
        super(context);
    }

    public HMCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
