/*
 * Starts the PDF composer and the party-sign request together. On success the note's stored status
 * is updated and the composer is asked to finish, and onComposeFinished then reopens the detail
 * and closes this page. On failure the composer is cancelled and the activity's error view is
 * shown.
 */
package com.hm.iou.create.business.elecqiantiao.view

import android.content.Context
import android.content.Intent
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.api.ElecQianTiaoApi
import com.hm.iou.create.business.comm.PdfSynthesisPresenter
import com.hm.iou.create.business.comm.PdfSynthesisView
import com.hm.iou.db.IouDbHelper
import com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view.QiantiaoDetailActivity
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Signs the owe note for the user's party on the server while the composer runs; signed, the note's
 * local copy takes its new state and its detail (the screen below) opens again to show it.
 */
class QiantiaoCreatePdfPresenter(context: Context, view: PdfSynthesisView) : PdfSynthesisPresenter<PdfSynthesisView>(context, view) {

    /**
     * Kept from sign for onComposeFinished, which runs after the request has returned.
     */
    private var iouId: String? = null

    fun sign(iouId: String?, signId: String?, pwd: String?) {
        this.iouId = iouId
        startCompose()
        // The subscription is bound to the activity and ends when it is destroyed.
        ElecQianTiaoApi.partySign(iouId, signId, pwd)
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<Int>(mView) {
                    override fun handleResult(status: Int?) {
                        IouDbHelper.findIouById(iouId)?.let {
                            // A null status keeps the stored one; a note missing from the local
                            // database is skipped, and the flow still finishes.
                            it.iouStatus = status ?: it.iouStatus
                            IouDbHelper.saveIou(it)
                        }
                        composeAndFinish()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        // The composer started in sign is cancelled here and the error view takes
                        // over; its retry calls sign again, which starts a new compose.
                        pdfComposer.cancel()
                        mView.showError(code, msg)
                    }

                    // The error view is this screen's only error display.
                    override fun isShowBusinessError() = false

                    override fun isShowCommError() = false
                })
    }

    override fun onComposeFinished() {
        mContext.startActivity(Intent(mContext, QiantiaoDetailActivity::class.java)
                .putExtra("iou_id", iouId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        mView.closeCurrPage()
    }
}
