/*
 * Resets two static tap guards by reflection during each test's application setup, so an earlier
 * test's tap never causes a later tap to be swallowed.
 */
package com.hm.iou.professional;

import com.hm.iou.tools.FastClickUtil;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Before each test, forgets the last tap: ButterKnife takes a tap only after its previous tap's
 * re-enabling ran on the main looper, which a test that ends right after a tap never runs, and
 * FastClickUtil compares with the last tap's time on a clock that each test starts anew.
 * Robolectric finds this plugin through META-INF/services.
 */
public class TapStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // Both fields are static, so null is passed as the target; setting enabled back to
            // true lets the next test's first tap through.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = FastClickUtil.class.getDeclaredField("sLastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // If either field cannot be found or set, setup stops here instead of taps being
            // dropped later without a trace.
            throw new IllegalStateException(e);
        }
    }
}
