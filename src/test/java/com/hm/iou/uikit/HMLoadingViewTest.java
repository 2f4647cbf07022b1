/*
 * Switches one HMLoadingView through its loading, empty and failure states and checks which of its
 * progress bar, message and action button are shown. Only the failure state shows the button, and
 * clicking it calls the listener passed to showDataFail.
 */
package com.hm.iou.uikit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HMLoadingViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsLoadingEmptyAndFailWithRetry() {
        HMLoadingView view = new HMLoadingView(activity);
        View progress = view.findViewById(R.id.pb_loading);
        TextView msg = view.findViewById(R.id.tv_loading_msg);
        View button = view.findViewById(R.id.btn_loading_action);

        view.showLoading();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        view.showDataEmpty("Nothing yet");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Nothing yet", msg.getText().toString());
        assertEquals(View.GONE, button.getVisibility());

        // A one-element array lets the anonymous listener count clicks, because Java lets it
        // capture only effectively final locals.
        final int[] retries = {0};
        view.showDataFail("Network down", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });
        assertEquals("Network down", msg.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        // performClick runs the listener synchronously, so the count is already 1 on the next
        // line.
        button.performClick();
        assertEquals(1, retries[0]);
    }
}
