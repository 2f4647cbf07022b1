/*
 * Builds one equal-width tab per page title and keeps two kinds of state in step with the pager.
 * onPageScrolled stores the position and fraction that the bar follows, and onPageSelected
 * recolours the tab texts. onDraw then places a bar a third of a tab wide under that position.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tabs from a ViewPager's page titles, with a bar under the current one that follows scrolling. */
public class HMDiynamicPagerIndicator extends LinearLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private int mPosition;
    private float mOffset;

    public HMDiynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public HMDiynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so without this the bar would never be drawn.
        setWillNotDraw(false);
        mPaint.setColor(0xFF111111);
    }

    public void setViewPager(final ViewPager pager) {
        mPager = pager;
        removeAllViews();
        // A pager without an adapter gets no tabs, and onDraw then draws nothing.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the width evenly between the tabs, which the bar
            // position in onDraw relies on.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Starts on the pager's current page before any scroll callback arrives.
        mPosition = pager.getCurrentItem();
        updateTabs(mPosition);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? 0xFF111111 : 0xFF999999);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) getChildCount();
        float barWidth = tabWidth / 3f;
        // The bar is centred in the tab at position plus offset. With 900 px and 3 tabs, tabs are
        // 300 px and the bar is 100 px; position 0 at offset 0.5 gives left 150 + 100 = 250,
        // halfway between the first two tabs.
        float left = (mPosition + mOffset) * tabWidth + (tabWidth - barWidth) / 2f;
        float barHeight = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - barHeight, left + barWidth, getHeight(), mPaint);
    }
}
