/*
 * Starts the party signature as soon as the screen opens and again on each retry; the presenter
 * runs the sign request and the PDF composer together.
 */
package com.hm.iou.create.business.elecqiantiao.view

import android.os.Bundle
import com.hm.iou.create.business.comm.BasePdfCreateActivity

/**
 * The owe note's PDF being made while a party signs it from its detail (route
 * iou_create/elec_qiantiao_create_pdf: iou_id, signature_id, signature_pwd). Done, the detail shows
 * the note's new state; a failure shows the error view, whose retry signs again.
 */
class QiantiaoCreatePdfActivity : BasePdfCreateActivity<QiantiaoCreatePdfPresenter>() {

    override fun initPresenter() = QiantiaoCreatePdfPresenter(this, this)

    override fun getPdfType() = 3

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        sign()
    }

    override fun onRetry() {
        // The error view is hidden before signing again so it does not stay over the screen during
        // the new attempt.
        hideErrorView()
        sign()
    }

    private fun sign() {
        // The signature id and password are read from the intent each time, so a retry sends the
        // same values.
        mPresenter.sign(iouId, intent.getStringExtra("signature_id"), intent.getStringExtra("signature_pwd"))
    }
}
