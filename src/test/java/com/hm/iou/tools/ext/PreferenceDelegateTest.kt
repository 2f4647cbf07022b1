/*
 * Drives PreferenceDelegate properties on an activity built by Robolectric. Each property starts
 * from the launching intent's extra under its key, or from its default when that extra is absent.
 * Assigning to one property changes only that property.
 */
package com.hm.iou.tools.ext

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceDelegateTest {

    class InputActivity : Activity() {
        var remark: String? by PreferenceDelegate("remark", null)
        /**
         * originRemark reads the same "remark" key as remark, so it shows whether writing one
         * property leaks into another property with the same key.
         */
        var originRemark: String? by PreferenceDelegate("remark", null)
        var days: Int by PreferenceDelegate("days", -1)
    }

    private fun start(intent: Intent = Intent()) =
        Robolectric.buildActivity(InputActivity::class.java, intent).create().get()

    @Test
    fun startsFromTheIntentExtraAndKeepsEachPropertysOwnValue() {
        val screen = start(Intent().putExtra("remark", "from caller"))
        assertEquals(-1, screen.days)
        assertEquals("from caller", screen.remark)

        screen.remark = "edited"
        assertEquals("edited", screen.remark)
        assertEquals("from caller", screen.originRemark)

        // another screen starts from its own intent, not from what the first one kept
        assertEquals(null, start().remark)
    }
}
