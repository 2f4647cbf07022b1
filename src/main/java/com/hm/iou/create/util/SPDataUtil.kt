/*
 * Stores one draft bean as Gson JSON under a single key of a private preferences file; the getter
 * decodes it and the saver overwrites or clears it.
 */
package com.hm.iou.create.util

import android.content.Context
import com.google.gson.Gson
import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean

/** The owe-note form filled so far, kept in preferences between its two steps. */
object SPDataUtil {

    private const val PREFS = "ioucreate_cache"
    private const val KEY_QIANTIAO = "elec_qiantiao"
    private val gson = Gson()

    /**
     * Never returns null: with nothing stored it returns a new empty bean.
     */
    fun getCreateElecQianTiaoCache(context: Context): ElecQianTiaoDraftReqBean {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_QIANTIAO, null)
        return json?.let { gson.fromJson(it, ElecQianTiaoDraftReqBean::class.java) } ?: ElecQianTiaoDraftReqBean()
    }

    fun saveCreateElecQianTiaoCache(context: Context, bean: ElecQianTiaoDraftReqBean?) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        // Passing null removes the key, so the next read starts from an empty bean.
        if (bean == null) editor.remove(KEY_QIANTIAO) else editor.putString(KEY_QIANTIAO, gson.toJson(bean))
        editor.apply()
    }
}
