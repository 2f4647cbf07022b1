/*
 * Shows a restriction message for receiving an electronic IOU, with an OK button that closes the
 * screen. The text comes from mRestrictDesc, which reads through a delegate keyed by EXTRA_DESC.
 * initEventAndData never reads its bundle.
 */
package com.hm.iou.search.business.receivev2

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.ViewClickHelper

class ElecReceiveRestrictActivity : BaseActivity<BasePresenter<BaseView>>(), BaseView {

    companion object {
        const val EXTRA_DESC = "desc"
    }

    private val restrictDescDelegate = PreferenceDelegate<String?>(EXTRA_DESC, null)
    private var mRestrictDesc by restrictDescDelegate

    override fun getLayoutId(): Int {
        return R.layout.iousearch_activity_elec_receive_restrict
    }

    override fun initPresenter(): BasePresenter<BaseView>? = null

    override fun initEventAndData(bundle: Bundle?) {
        ViewClickHelper.setClickListener(findViewById<Button>(R.id.btn_receive_ok)) {
            finish()
        }

        // When the delegate yields its null default, the TextView gets null and shows empty text.
        findViewById<TextView>(R.id.tv_receive_desc).text = mRestrictDesc
    }
}
