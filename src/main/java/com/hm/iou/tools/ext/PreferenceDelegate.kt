/*
 * Delegates a property that reads a screen's starting value lazily from its intent extras on first
 * access and holds it in memory afterwards.
 */
package com.hm.iou.tools.ext

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A screen's property that starts from the intent extra under [key] (what the starting screen
 * passed), else [defaultValue], also when the extra is null, and then keeps its own value. Each
 * property has its own copy, so a screen can compare an edited value with its original read under
 * the same key.
 */
class PreferenceDelegate<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Activity, T> {

    /**
     * Unset tells "not read yet" apart from a stored null, so a property set to null stays null
     * instead of being read again from the intent; a set before the first read skips the extras
     * entirely.
     */
    private var value: Any? = Unset

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        if (value === Unset) {
            value = thisRef.intent?.extras?.get(key) ?: defaultValue
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        this.value = value
    }

    private object Unset
}
