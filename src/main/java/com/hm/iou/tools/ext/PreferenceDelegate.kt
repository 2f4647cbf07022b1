package com.hm.iou.tools.ext

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A screen's property kept in SharedPreferences under [key] (per screen class), so it outlives the
 * screen. On first access, an intent extra under the same key (what the starting screen passed,
 * null included) is moved into the store; delegates of one screen sharing a key share the value.
 */
class PreferenceDelegate<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Activity, T> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        takeExtra(thisRef)
        val stored = prefs(thisRef).getString(storeKey(thisRef), null) ?: return defaultValue
        val split = stored.indexOf('\n')
        @Suppress("UNCHECKED_CAST")
        return GSON.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split))) as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        takeExtra(thisRef)
        store(thisRef, value)
    }

    private fun takeExtra(activity: Activity) {
        val intent = activity.intent ?: return
        if (intent.hasExtra(key)) {
            val extra = intent.extras?.get(key)
            intent.removeExtra(key)
            store(activity, extra)
        }
    }

    private fun store(activity: Activity, value: Any?) {
        val editor = prefs(activity).edit()
        if (value == null) {
            editor.remove(storeKey(activity))
        } else {
            // The class name comes first so the value can be read back with its type.
            editor.putString(storeKey(activity), value.javaClass.name + "\n" + GSON.toJson(value))
        }
        editor.apply()
    }

    private fun storeKey(activity: Activity) = activity.javaClass.name + ":" + key

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "preference_delegate"
        private val GSON = Gson()
    }
}
