/*
 * Writes loosely typed values into a Bundle, choosing the typed put method by runtime type;
 * fillBundle does so for each pair in order.
 */
package com.hm.iou.tools.ext

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Puts values of any supported type into a Bundle.
 */
object BundleUtils {

    /** Puts [value] under [key] by its type; null puts a null entry. */
    fun putValue(bundle: Bundle, key: String, value: Any?) {
        // Branch order matters: String comes before CharSequence, and the boxed primitives and
        // Parcelable come before Serializable, since each later type also matches the earlier
        // values. An object that is both Parcelable and Serializable is stored as Parcelable.
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle value for $key: ${value.javaClass.name}")
        }
    }

    fun fillBundle(bundle: Bundle, vararg pairs: Pair<String, Any?>) {
        // A repeated key keeps the last pair's value.
        for ((key, value) in pairs) {
            putValue(bundle, key, value)
        }
    }
}
