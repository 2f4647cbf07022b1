/*
 * Caps a RecyclerView's height by rewriting the height measure spec before the normal measurement
 * runs.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose height stops at a maximum; -1 leaves it at its layout height.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * -1 means no cap; any value from 0 up is a height in px.
     */
    private int maxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight >= 0) {
            // The incoming height spec is replaced by AT_MOST maxHeight, so a short list wraps its
            // content and a long one stops at maxHeight.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
