/*
 * Lets the user enter a refusal reason and submit it with a stored id to RefuseIouPresenter.
 * initEventAndData restores the id from saved state, ties a character counter and the submit
 * button's enabled state to the input, and submits on click. onSaveInstanceState writes the id
 * back under the same "just_id" key, so a recreated activity gets it again.
 */
package com.hm.iou.jietiao.business.detail.v2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.ViewClickHelper

/**
 * 描述：拒签
 */
class RefuseIouActivity : BaseActivity<RefuseIouPresenter>(), RefuseIouView {
    override fun getLayoutId(): Int = R.layout.jietiao_activity_refuse_iou

    companion object

    /**
     * Keyed by view id. A null entry counts as a miss, so an id that findViewById cannot resolve
     * is looked up again on every call.
     */
    private val viewCache = HashMap<Int, View?>()


    override fun initPresenter(): RefuseIouPresenter = RefuseIouPresenter(this, this)

    private var mJustId: String? by PreferenceDelegate(key = "just_id", defaultValue = null)

    override fun initEventAndData(savedInstanceState: Bundle?) {

        if (savedInstanceState != null) {
            // The as? cast leaves the id null when the key is missing or holds a non-String value.
            mJustId = savedInstanceState.get("just_id") as? String
        }

        val etInputReason = findViewCached<EditText>(R.id.et_iou_reason)

        etInputReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val tvCount = findViewCached<TextView>(R.id.tv_iou_count)
                // Typing "abc" shows "3/50" and enables submit. Clearing the field shows "0/50"
                // and disables it.
                tvCount.text = "${s?.length ?: 0}/50"
                val btnSubmit = findViewCached<Button>(R.id.btn_iou_submit)
                btnSubmit.isEnabled = (s?.length ?: 0) > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // A null id is sent as an empty string. The reason is read from the field at click time,
        // not when the listener is set.
        ViewClickHelper.setClickListener(findViewCached<Button>(R.id.btn_iou_submit), click = {
            mPresenter.refuse(mJustId ?: "",
                    etInputReason.text.toString())
        })
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.apply {
            // Must use the key that initEventAndData reads, or the id is not restored on
            // recreation.
            BundleUtils.putValue(this, "just_id", mJustId)
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails only where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view as T
    }
}
