/*
 * Adds an overscroll stretch to ViewPager. dispatchTouchEvent measures the finger's travel since
 * ACTION_DOWN. On the first page dragged right, or the last page dragged left, it keeps half that
 * travel in mStretch. dispatchDraw shifts the pages by mStretch and paints the matching edge view
 * into the uncovered strip. Lifting or cancelling the touch sets the stretch back to 0.
 */
package com.hm.iou.create.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that stretches past its first and last page: the pages follow the finger at half
 * its distance and the edge view fills the gap, until the finger lifts.
 */
public class StretchViewPager extends ViewPager {

    private View mLeftEdge;
    private View mRightEdge;
    private float mDownX;
    /**
     * Signed pixels: a positive value shows the left edge, a negative one the right edge, and 0
     * shows neither.
     */
    private float mStretch;

    public StretchViewPager(Context context) {
        super(context);
    }

    public StretchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The views shown left of the first page and right of the last one. */
    public void setEdgeViews(View left, View right) {
        mLeftEdge = left;
        mRightEdge = right;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                boolean atStart = getCurrentItem() == 0 && dx > 0;
                boolean atEnd = getCurrentItem() == count - 1 && dx < 0;
                // Example: on page 0, a drag of 200 px to the right gives mStretch 100; the count
                // > 0 test keeps an empty adapter from stretching.
                mStretch = count > 0 && (atStart || atEnd) ? dx / 2 : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStretch = 0;
                invalidate();
                break;
        }
        // Events still reach ViewPager, so paging works as usual away from the ends.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mStretch, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
        View edge = mStretch > 0 ? mLeftEdge : mStretch < 0 ? mRightEdge : null;
        if (edge != null) {
            int width = (int) Math.abs(mStretch);
            edge.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            edge.layout(0, 0, width, getHeight());
            canvas.save();
            // Offsets by getScrollX so the edge sits in the visible area; for example, mStretch
            // -80 puts an 80 px strip at the right end.
            canvas.translate(mStretch > 0 ? getScrollX() : getScrollX() + getWidth() - width, 0);
            edge.draw(canvas);
            canvas.restore();
        }
    }
}
