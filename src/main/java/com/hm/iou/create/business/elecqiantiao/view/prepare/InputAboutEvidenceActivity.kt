/*
 * Edits a copy of the incoming evidence. The type sheet sets its name and number, and the gallery
 * pick sets its image. show refreshes the labels and OK state after each change. OK returns the
 * edited bean under the same key.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.professional.R
import com.hm.iou.uikit.dialog.ActionSheetDialog

/** The debt's evidence ("about_evidence"): its kind, and a picture of it from the gallery. */
class InputAboutEvidenceActivity : BaseActivity<BasePresenter<*>>() {

    /**
     * Starts empty when no evidence is passed, so OK stays disabled until a type is chosen.
     */
    private var evidence = ElecQiantiaoAboutEvidenceBean()

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_qiantiao_create_prepare_input_about_evidence

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        (intent.getSerializableExtra("about_evidence") as? ElecQiantiaoAboutEvidenceBean)?.let { evidence = it.copy() }
        show()
        findViewById<TextView>(R.id.tv_evidence_type).setOnClickListener {
            ActionSheetDialog.ActionSheetBuilder(mContext)
                    .setTitle("凭证类型")
                    .setItems(TYPES)
                    .setOnItemSelectListener { position, item ->
                        evidence.evidenceName = item
                        // The type number is the 1-based position in TYPES, so the third item
                        // gives "3"; the name is the item text.
                        evidence.evidenceType = (position + 1).toString()
                        show()
                    }
                    .create().show()
        }
        findViewById<Button>(R.id.btn_select_image).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_PICK)
        }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("about_evidence", evidence))
            finish()
        }
    }

    private fun show() {
        findViewById<TextView>(R.id.tv_evidence_type).text = evidence.evidenceName ?: ""
        findViewById<TextView>(R.id.tv_evidence_image).text = if (evidence.imagePath == null) "" else "已选择图片"
        // Only the type is required; the image may stay unset.
        findViewById<Button>(R.id.btn_ok).isEnabled = evidence.evidenceName != null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQ_PICK && resultCode == Activity.RESULT_OK && uri != null) {
            // The same URI string fills both image paths; a cancelled pick, a null URI or another
            // request code changes nothing.
            evidence.imagePath = uri.toString()
            evidence.cropImagePath = uri.toString()
            show()
        }
    }

    companion object {
        private const val REQ_PICK = 100
        /**
         * Order matters, because a list position becomes the type number.
         */
        val TYPES = listOf("转账记录", "聊天记录", "收据/发票", "合同/协议", "其他")
    }
}
