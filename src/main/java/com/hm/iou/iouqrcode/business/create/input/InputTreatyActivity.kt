/*
 * Shows the treaty page in a WebView, adding the treaty query when one is given. The agree button
 * posts a TreatyAgreedEvent and closes, and CreateQRCodePresenter reacts to it.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import com.hm.iou.base.BaseActivity
import com.hm.iou.iouqrcode.event.TreatyAgreedEvent
import com.hm.iou.professional.R
import org.greenrobot.eventbus.EventBus

/** Shows the supplementary treaty page ("url"); "完全同意" tells the create form through an event. */
class InputTreatyActivity : BaseActivity<Any>() {

    companion object {
        private const val EXTRA_KEY_TREATY = "treaty"

        /**
         * Gives callers the extra key without exposing the constant.
         */
        fun getExtraKeyTreaty() = EXTRA_KEY_TREATY
    }

    override fun getLayoutId() = R.layout.iouqrcode_activity_create_qrcode_input_treaty

    override fun initPresenter(): Any? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("url")
        val treaty = intent.getStringExtra(EXTRA_KEY_TREATY)
        // With no url extra, the page stays blank, but the agree button still works.
        if (url != null) {
            // E.g. a url ending in treaty.html with treaty "qrcode_treaty" loads
            // treaty.html?treaty=qrcode_treaty.
            findViewById<WebView>(R.id.webview).loadUrl(if (treaty == null) url else "$url?treaty=$treaty")
        }
        findViewById<Button>(R.id.btn_agree).setOnClickListener {
            // The event is posted before finish, so any subscriber hears it while this page is
            // closing.
            EventBus.getDefault().post(TreatyAgreedEvent())
            finish()
        }
    }
}
