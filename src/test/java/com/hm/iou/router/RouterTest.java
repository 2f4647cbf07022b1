/*
 * Checks that the Router maps a URL's path to a registered activity and starts it from a given
 * activity, and that it starts nothing for a path it does not know.
 */
package com.hm.iou.router;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void opensRegisteredScreenWithExtras() {
        Router.getInstance().register("test/target", TargetActivity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Router.getInstance().build("hmiou://m.router.example/test/target?iou_type=3")
                .withString("name", "Li")
                .navigation(from);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Li", started.getStringExtra("name"));
        assertEquals("3", started.getStringExtra("iou_type"));
    }

    @Test
    public void unknownRouteOpensNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("hmiou://m.router.example/no/such").navigation(from);
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
