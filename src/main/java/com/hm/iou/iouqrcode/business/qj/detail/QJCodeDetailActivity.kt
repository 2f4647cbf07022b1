/*
 * Hosts the detail of one QJ-code request. It reads the request id from the intent and lets
 * QJCodeDetailPresenter load it. On each showDetail it rebuilds the container from scratch with
 * the view that fits the viewer's role and the status. Later presenter callbacks for star changes
 * and dropped lenders reach only the view objects kept in the two fields.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.hm.iou.base.BaseActivity
import com.hm.iou.iouqrcode.bean.QJCodeDetailBean
import com.hm.iou.iouqrcode.bean.SquareApplyBean
import com.hm.iou.iouqrcode.business.qrcode.ShareListener
import com.hm.iou.professional.R
import com.hm.iou.socialshare.bean.PlatFormBean
import com.hm.iou.socialshare.dict.PlatformEnum
import com.hm.iou.socialshare.ui.dialog.ShareDialog
import com.hm.iou.uikit.HMLoadingView

/**
 * Detail of a QJ code (a borrow request in the square). Shows one of the five detail views by
 * the viewer's role (the borrower who published it, or a lender) and the request's state.
 */
class QJCodeDetailActivity : BaseActivity<QJCodeDetailPresenter>(), QJCodeDetailContractView {

    companion object {
        const val EXTRA_APPLY_ID = "apply_id"
    }

    /**
     * Set only while the lender's normal view is shown, so updateStart reaches nothing on any
     * other view.
     */
    private var lenderNormal: QJCodeDetailView? = null
    /**
     * Set only while the borrower's unsigned view is shown, so removeLoaner has a target.
     */
    private var borrowerNormal: BorrowerNormalView? = null

    override fun getLayoutId() = R.layout.iouqrcode_activity_qjcode_detail

    override fun initPresenter() = QJCodeDetailPresenter(this, this)

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val applyId = intent.getStringExtra(EXTRA_APPLY_ID)
        // Without an id the page shows a toast and closes, and no load starts.
        if (applyId.isNullOrEmpty()) {
            toastErrorMessage("参数异常")
            finish()
            return
        }
        mPresenter.load(applyId)
    }

    override fun onResume() {
        super.onResume()
        // Lets the presenter reload after the user returns from a page it opened with needRefresh
        // set.
        mPresenter.onResume()
    }

    /** Height of the QR code on the share card: 200dp. */
    fun getQrCodeSize(): Int = (200 * resources.displayMetrics.density).toInt()

    /** Shares the card through the share panel: WeChat, Moments, or save it to the album. */
    fun shareBitmap(bitmap: Bitmap) {
        ShareDialog.ShareDialogBuilder(this)
                .setImage(bitmap)
                .setPlatforms(listOf(PlatFormBean(PlatformEnum.WEIXIN), PlatFormBean(PlatformEnum.WEIXIN_CIRCLE), PlatFormBean(PlatformEnum.SAVE)))
                .setListener(ShareListener())
                .build()
                .show()
    }

    override fun showLoading() {
        findViewById<HMLoadingView>(R.id.loading).showLoading()
    }

    override fun showLoadError(msg: String?) {
        // Retry reloads with the same intent extra that started the page.
        findViewById<HMLoadingView>(R.id.loading).showDataFail(msg, View.OnClickListener {
            mPresenter.load(intent.getStringExtra(EXTRA_APPLY_ID))
        })
    }

    override fun showDetail(detail: QJCodeDetailBean) {
        findViewById<HMLoadingView>(R.id.loading).visibility = View.GONE
        val container = findViewById<FrameLayout>(R.id.fl_container)
        // Old views and both references are cleared first, so a reload never leaves a stale view
        // receiving updates.
        container.removeAllViews()
        lenderNormal = null
        borrowerNormal = null
        // Signed is checked before sold out, so a signed request never shows a sold-out view for
        // either role.
        val signed = detail.status == SquareApplyBean.STATUS_SIGNED
        val soldOut = detail.status == SquareApplyBean.STATUS_SOLD_OUT
        if (detail.borrower) {
            if (signed) {
                BorrowerSignedView(this, container, mPresenter).apply {
                    loadLenderAvatar(detail.lenderAvatar)
                    loadBorrowerAvatar(detail.borrowerAvatar)
                    setSignTime(detail.signTime)
                    bindConnectClick(detail.lenderUid)
                    bindPdfClick(detail.pdfUrl)
                }
            } else {
                borrowerNormal = BorrowerNormalView(this, container, mPresenter).apply {
                    // A taken-down request swaps the take-down button for the republish entry.
                    // Otherwise it is the reverse.
                    if (soldOut) {
                        hideSoldOutButton()
                        showRestartPublish(null)
                    } else {
                        showSoldOutButton(null)
                        hideRestartPublish()
                    }
                    showLoanerList(detail.loaners)
                    showQrCode(detail.qrCodeUrl)
                }
            }
        } else if (signed) {
            LenderSignedView(this, container, mPresenter).apply {
                loadLenderAvatar(detail.lenderAvatar)
                loadBorrowerAvatar(detail.borrowerAvatar)
                setSignTime(detail.signTime)
                // Only the lender who signed sees the contact and the contract.
                if (detail.pdfUrl != null) showContactAndPdf(detail.borrowerUid, detail.pdfUrl) else bindStartToggle(detail.attention)
            }
        } else if (soldOut) {
            LenderSoldOutView(this, container, mPresenter).apply {
                setSoldOutTime(detail.soldOutTime)
                bindStartToggle(detail.attention)
            }
        } else {
            lenderNormal = QJCodeDetailView(this, container, mPresenter).apply {
                // waitSign picks the urge layout over the sign layout. Both layouts carry the
                // request id, the borrower uid and the follow state.
                if (detail.waitSign) showUrgeLayout(detail.applyId, detail.borrowerUid, detail.attention)
                else showSignLayout(detail.applyId, detail.borrowerUid, detail.attention)
                showQrCode(detail.qrCodeUrl)
            }
        }
    }

    override fun updateStart(started: Boolean) {
        lenderNormal?.updateStartIcon(started)
    }

    override fun removeLoaner(loanerId: String) {
        borrowerNormal?.refreshItem(loanerId)
    }

    /**
     * The presenter sets needRefresh before calling this, so the detail reloads when the user
     * comes back.
     */
    override fun showOrderClosed() {
        startActivity(Intent(this, CloseLenderConfirmOrderSuccessActivity::class.java))
    }
}
