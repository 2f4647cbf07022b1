/*
 * Checks the environment switch screen. Its list names the API servers that can be chosen and
 * marks the current one. A click saves the chosen server both in memory and in the settings read
 * on the next start.
 */
package com.hm.iou.environmentswitch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.environmentswitch.business.view.EnvironmentSwitchActivity;
import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    /**
     * Idles first so the list is filled, then lays it out at a fixed size so view holders exist;
     * called again after a click to rebind the rows.
     */
    private static RecyclerView laidOut(EnvironmentSwitchActivity a) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void theChosenEnvironmentBecomesTheSavedApiServer() {
        // This server matches no entry, so the local row starts unmarked.
        BaseBizAppLike.getInstance().setApiServer("http://localhost:9999/");
        EnvironmentSwitchActivity a = Robolectric.setupActivity(EnvironmentSwitchActivity.class);
        RecyclerView rv = laidOut(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the local server; clicking it sets the API server to port 8080.
        View local = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("本机服务器", ((TextView) local.findViewById(R.id.tv_environment_name)).getText().toString());
        assertEquals(View.INVISIBLE, local.findViewById(R.id.tv_environment_selected).getVisibility());

        local.performClick();
        assertEquals("http://localhost:8080/", BaseBizAppLike.getInstance().getApiServer());
        // read back by the next start's settings
        assertEquals("http://localhost:8080/", new BaseBizAppLike(RuntimeEnvironment.getApplication()).getApiServer());
        assertEquals(View.VISIBLE, laidOut(a).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_environment_selected).getVisibility());
    }
}
