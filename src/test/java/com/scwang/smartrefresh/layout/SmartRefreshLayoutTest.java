/*
 * Drives a SmartRefreshLayout under Robolectric with synthetic touch gestures. It checks that a
 * downward pull fires the refresh listener once and leaves the content shifted down. A second pull
 * while that refresh runs fires nothing, and after finishRefresh the content is back at rest and a
 * new pull refreshes again. The refreshes field is shared between the listener and the assertions.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    /**
     * Counts onRefresh calls; JUnit makes a new instance per test, so it starts at 0.
     */
    private int refreshes;

    /**
     * Builds a one-pointer event at x=100 with down time and event time both now, then sends it
     * through the view's normal touch dispatch. Recycling returns it to the pool that obtain draws
     * from.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A drag from y=10 to y=400, about 390 pixels in two moves, then a lift at the same y. The
     * first assertion relies on this distance being past the layout's refresh trigger.
     */
    private void pullDown(SmartRefreshLayout layout) {
        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        touch(layout, MotionEvent.ACTION_UP, 400);
    }

    @Test
    public void pullRefreshesUntilFinishRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        View content = new FrameLayout(activity);
        layout.addView(content);
        // Attaches the layout to the activity's window before any touch is sent.
        activity.setContentView(layout);
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes++;
            }
        });

        pullDown(layout);
        assertEquals(1, refreshes);
        // Shows the content is still pulled down while the refresh runs.
        assertTrue(content.getTranslationY() > 0);

        pullDown(layout);
        assertEquals("no second refresh while one runs", 1, refreshes);

        layout.finishRefresh();
        // The exact comparison with delta 0 expects the content back at rest as soon as
        // finishRefresh returns.
        assertEquals(0f, content.getTranslationY(), 0f);
        pullDown(layout);
        assertEquals(2, refreshes);
    }
}
