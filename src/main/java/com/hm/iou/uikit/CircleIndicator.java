/*
 * Draws one dot per ViewPager page: setViewPager stores the pager and redraws on each page
 * selection, and onDraw reads the page count and current item from the pager every time.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** Dots of a ViewPager's pages, the current one dark. */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        int count = mPager.getAdapter().getCount();
        // Dots have radius 3 dp and centres 12 dp apart, and the row is centred: at density 2 with
        // 5 pages in a 300 px view, r = 6, gap = 24, and the centres run from 102 to 198 px.
        float r = 3 * getResources().getDisplayMetrics().density;
        float gap = 4 * r;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mPager.getCurrentItem() ? 0xFF111111 : 0xFFCCCCCC);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, r, mPaint);
        }
    }
}
