/*
 * Opens the screens of the share-code and borrow-square features from one place. Most entries
 * start an activity by class with explicit extras. Two entries start an activity by a class-name
 * string, so those strings must match a declared activity exactly, or startActivity throws
 * ActivityNotFoundException. navigateToCreate goes through the Router instead: it opens the face
 * check and passes the next route, which carries create_borrow_apply=1, as its url. The extra keys
 * used here are the contract with each target screen, which must read them under the same strings.
 */
package com.hm.iou.iouqrcode

import android.content.Context
import android.content.Intent
import com.hm.iou.create.business.elecborrow.qjcode.QJCodeLenderConfirmActivity
import com.hm.iou.create.business.elecborrow.view.CreateOrModicExActivity
import com.hm.iou.iouqrcode.bean.QJCodeDetailBean
import com.hm.iou.iouqrcode.bean.QRCodeRecordBean
import com.hm.iou.iouqrcode.business.create.CreateQRCodeActivity
import com.hm.iou.iouqrcode.business.list.contract.ReceiveContractListActivity
import com.hm.iou.iouqrcode.business.list.qrcode.history.HistoryListActivity
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.ApplyListActivity
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.MyAttentionListActivity
import com.hm.iou.iouqrcode.business.qj.detail.QJCodeDetailActivity
import com.hm.iou.router.Router

/** The module's navigator. */
object IouQrCodeRouter {

    // Named by class name: these two screens wait for the QR encoder and share helper of other parts.
    private const val QRCODE_LIST = "com.hm.iou.iouqrcode.business.list.qrcode.QRCodeListActivity"
    /**
     * openDetail passes the code id under qr_code_id, the same key that openContracts uses.
     */
    private const val QRCODE_DETAIL = "com.hm.iou.iouqrcode.business.qrcode.QRCodeDetailActivity"

    /**
     * The activity named by the string must be declared in this app's manifest.
     */
    fun openMyCodes(context: Context) = context.startActivity(Intent().setClassName(context, QRCODE_LIST))

    /**
     * Passes no extras, so the history screen loads its own data.
     */
    fun openHistory(context: Context) = context.startActivity(Intent(context, HistoryListActivity::class.java))

    /** A share code's detail, where its card is shared or saved. */
    fun openDetail(context: Context, codeId: String) =
            context.startActivity(Intent().setClassName(context, QRCODE_DETAIL).putExtra("qr_code_id", codeId))

    /** The contracts signed through a share code. */
    fun openContracts(context: Context, codeId: String) =
            context.startActivity(Intent(context, ReceiveContractListActivity::class.java).putExtra("qr_code_id", codeId))

    /** The create form, filled with a published code's values. */
    fun republish(context: Context, bean: QRCodeRecordBean) =
            context.startActivity(Intent(context, CreateQRCodeActivity::class.java).putExtra("parameter", bean.toParameter()))

    /** The lender's share-code form. */
    fun openCreateCode(context: Context) = context.startActivity(Intent(context, CreateQRCodeActivity::class.java))

    /** A borrow request: the electronic borrow note's first step in its borrow-apply mode, behind the face check. */
    fun navigateToCreate(context: Context) = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/checkLiveness")
            .withString("url", "hmiou://m.54jietiao.com/iou_create/elec_borrow_create_prepare?create_borrow_apply=1")
            .navigation(context)

    /**
     * Opens ApplyListActivity without extras.
     */
    fun openMyPublish(context: Context) = context.startActivity(Intent(context, ApplyListActivity::class.java))

    /**
     * Opens MyAttentionListActivity without extras.
     */
    fun openMyAttention(context: Context) = context.startActivity(Intent(context, MyAttentionListActivity::class.java))

    /** A borrow request's detail in the square. */
    fun openBorrowDetail(context: Context, applyId: String) =
            context.startActivity(Intent(context, QJCodeDetailActivity::class.java).putExtra(QJCodeDetailActivity.EXTRA_APPLY_ID, applyId))

    /** The borrower's own request in the borrow form; saving it lists the request again. */
    fun openApplyEdit(context: Context, detail: QJCodeDetailBean) =
            context.startActivity(Intent(context, CreateOrModicExActivity::class.java)
                    .putExtra("squareApplyId", detail.applyId)
                    .putExtra("qicode", detail.qiCode))

    /** A lender confirms the terms of a borrow request and signs. */
    fun openLenderConfirm(context: Context, detail: QJCodeDetailBean) =
            context.startActivity(Intent(context, QJCodeLenderConfirmActivity::class.java)
                    .putExtra("qj_code_id", detail.applyId)
                    .putExtra("borrower_id", detail.borrowerUid)
                    .putExtra("last_send_time", detail.lastSendTime)
                    .putExtra("return_time", detail.returnTime)
                    .putExtra("total_interest", detail.totalInterest.toString()))
}
