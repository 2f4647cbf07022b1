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
        var originRemark: String? by PreferenceDelegate("remark", null)
        var days: Int by PreferenceDelegate("days", -1)
    }

    private fun start(intent: Intent = Intent()) =
        Robolectric.buildActivity(InputActivity::class.java, intent).create().get()

    @Test
    fun laterScreenReadsWhatWasStored() {
        val first = start()
        assertEquals(-1, first.days)
        first.remark = "收到【借款】。"
        first.days = 30

        val second = start()
        assertEquals("收到【借款】。", second.remark)
        assertEquals(30, second.days)
    }

    @Test
    fun startValueIsTheIntentExtra() {
        start().remark = "old"

        val screen = start(Intent().putExtra("remark", "from caller"))
        assertEquals("from caller", screen.originRemark)
        screen.remark = "edited"
        assertEquals("edited", screen.originRemark)
    }
}
