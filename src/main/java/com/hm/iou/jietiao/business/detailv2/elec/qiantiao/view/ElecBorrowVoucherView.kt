/*
 * Builds and drives the contract-and-voucher section of an electronic IOU detail screen: it
 * inflates one layout, wires its add, refresh and retry buttons to ElecBorrowVoucherPresenter, and
 * implements IElecBorrowVoucherView so that presenter can push results and dialogs back. Loaded
 * data arrives in showVouchers, which rebuilds both containers from an IOUExtResult using inner
 * VoucherItemView rows. The IOU id and justice id are read from the DetailPresenter at the moment
 * they are needed. A needReload flag, set when a newly collected item is opened and cleared on
 * each load, lets the host call reloadIfNeeded later. The host must forward onActivityResult so a
 * picked image reaches the upload screen, and call removeVouchers to destroy the presenter.
 */
package com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.base.photo.PhotoUtils
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.UserManager
import com.hm.iou.jietiao.ImageGalleryLauncher
import com.hm.iou.jietiao.bean.IOUExtResult
import com.hm.iou.jietiao.business.detail.v2.IElecBorrowVoucherView
import com.hm.iou.jietiao.business.detail.contract.qiantiao.presenter.DetailPresenter
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowVoucherPresenter
import com.hm.iou.jietiao.business.detail.v2.SignDialog
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.ToastUtil
import com.hm.iou.uikit.dialog.CommonDialog
import java.io.File

/**
 * 电子借条详情中的合同与凭证视图
 */
class ElecBorrowVoucherView(mContext: BaseActivity<*>, mDetailPresenter: DetailPresenter) : IElecBorrowVoucherView {

    private val context: BaseActivity<*>
    private val presenter: DetailPresenter
    private val contentView: View
    private val voucherPresenter: ElecBorrowVoucherPresenter
    private val contractContainer: LinearLayout
    private val imageContainer: LinearLayout
    private val retryButton: Button
    /**
     * Built lazily on the first showEvidenceDialog call and reused afterwards, so its title, hint
     * and captured email come from that first call.
     */
    private var signDialog: SignDialog? = null
    /**
     * Set when a row marked as newly collected is tapped; consumed by reloadIfNeeded and cleared
     * by loadVouchers.
     */
    private var needReload = false

    init {
        context = mContext
        presenter = mDetailPresenter
        // Inflated without a parent; the host attaches it through getContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.jietiao_layout_elec_borrow_detail_voucher_v2, null)
        // The presenter gets this object as its view callback plus the detail presenter, so
        // showVouchers, setRetryVisibility and the dialogs below are reached through it.
        voucherPresenter = ElecBorrowVoucherPresenter(context, this, presenter)

        contractContainer = contentView.findViewById<View>(R.id.ll_voucher_contract_container) as LinearLayout
        imageContainer = contentView.findViewById<View>(R.id.ll_voucher_image_container) as LinearLayout

        contentView.findViewById<View>(R.id.ll_voucher_add).setOnClickListener {
            voucherPresenter.onAddVoucherClick()
        }
        // Refresh loads with isRefresh true, while retry hides its own button first and loads with
        // false; what the flag changes is decided by the presenter.
        contentView.findViewById<View>(R.id.btn_voucher_refresh).setOnClickListener {
            loadVouchers(true)
        }
        retryButton = contentView.findViewById<View>(R.id.btn_voucher_retry) as Button
        retryButton.setOnClickListener {
            setRetryVisibility(8)
            loadVouchers(false)
        }
    }

    /**
     * Goes straight to the presenter, so unlike loadVouchers it leaves needReload as it is.
     */
    fun reloadVouchers() {
        voucherPresenter.loadVouchers(iouId, false)
    }

    /**
     * 点击过“最新收录”的条目后，根据此标志位重新拉取凭证数据
     */
    fun reloadIfNeeded() {
        // The flag is cleared before loading, so repeated calls trigger one reload per tapped
        // item, not one per call.
        if (needReload) {
            needReload = false
            voucherPresenter.loadVouchers(iouId, false)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch; the positive button asks the
     * detail presenter to remove the contract and the negative one does nothing.
     */
    override fun showNoPermissionDialog() {
        //无权查看
        val builder = CommonDialog.CommonDialogBuilder(context)
        builder.setTitle("无权查看")
        builder.setMessage(context.getString(R.string.jietiao_no_permission))
        builder.setPositiveButton("立即删除")
        builder.setNegativeButton("继续退出")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                presenter.removeContract()
            }

            override fun onNegClick() {}
        })
        builder.setMessageGravity(3)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    override fun showRealNameDialog() {
        //需要实名
        val builder = CommonDialog.CommonDialogBuilder(context)
        builder.setTitle("实名认证")
        builder.setMessage(context.getString(R.string.jietiao_realname_hint))
        builder.setPositiveButton("立即实名")
        builder.setNegativeButton("放弃实名")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                // Sends the user to the face-check authentication route; nothing here reloads
                // afterwards.
                Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/authentication").navigation(context)
            }

            override fun onNegClick() {}
        })
        builder.setMessageGravity(3)
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * Computed on every access from the detail presenter's current data, falling back to an empty
     * string when there is no data.
     */
    val iouId: String
        get() {
            return presenter.getIouData()?.iouId ?: ""
        }

    fun getContentView(): View {
        return contentView
    }

    fun removeVouchers() {
        voucherPresenter.onDestroy()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only a result with this request code, RESULT_OK and a non-null intent is handled; the
        // first selected path is compressed before upload.
        if (requestCode == 0xc8 && resultCode == Activity.RESULT_OK && intent != null) {
            val imgPath = intent.getStringExtra("extra_result_selection_path_first")
            PhotoUtils.compressPic(context, imgPath, object : PhotoUtils.CompressListener {
                override fun onCompressPicSuccess(file: File) {
                    LogUtil.log("图片压缩成功....")
                    ImageGalleryLauncher.launchImageUpload(context, iouId, "file://" + file.absolutePath, null, "")
                }
            })
        }
    }

    fun loadVouchers(isRefresh: Boolean) {
        // A fresh load makes any pending reload redundant, so the flag is reset here.
        needReload = false
        voucherPresenter.loadVouchers(iouId, isRefresh)
    }

    override fun showVouchers(extResult: IOUExtResult, showEmptyTip: Boolean) {
        // Both containers are emptied first, so each call fully replaces the rows instead of
        // appending to them.
        contractContainer.removeAllViews()
        imageContainer.removeAllViews()
        val pdfUrl = extResult.pdfUrl
        val pdfTitle = extResult.pdfTitle
        val pdfContent = extResult.pdfContent

        // The main contract row appears only when a PDF URL is present and always comes before the
        // extra contracts in the same container.
        if (!TextUtils.isEmpty(pdfUrl)) {
            val contractItemView = VoucherItemView(context)
            contractItemView.bind(R.mipmap.jietiao_ic_pdf, pdfTitle, pdfContent)
            contractItemView.setClickListener {
                voucherPresenter.openPdf(iouId, pdfUrl)
            }
            contractContainer.addView(contractItemView.getView())
        }

        val contractList = extResult.exContractList
        val voucherList = extResult.exEvidenceList

        if (contractList != null && !contractList.isEmpty()) {
            for (contractBean in contractList) {
                val itemView: VoucherItemView = VoucherItemView(context)
                var desc = contractBean.content
                // The grey default is applied first; a later setDescStyle call replaces
                // background, colour and padding together.
                itemView.setDescStyle(0, 0xFF9B9B9B.toInt())
                val statusCode = contractBean.status
                // Status overrides the contract's own content: 1 gives 限时签约, 2 gives 最新收录, 4 gives
                // 过期未签, and any other status keeps the content text with the default style.
                if (statusCode == 1) {
                    itemView.setDescStyle(R.drawable.uikit_selector_btn_weixin_small, 0xFFFFFFFF.toInt())
                    desc = "限时签约"
                } else if (statusCode == 2) {
                    itemView.setDescStyle(R.drawable.uikit_selector_btn_main_small, 0xFF111111.toInt())
                    desc = "最新收录"
                } else if (statusCode == 4) {
                    itemView.setDescStyle(0, 0xFFEF5350.toInt())
                    desc = "过期未签"
                }
                itemView.bind(R.mipmap.jietiao_ic_pdf, contractBean.title, desc)
                itemView.setClickListener {
                    // Only status 2 rows arm needReload, so opening one marks the list for reload
                    // once the host calls reloadIfNeeded.
                    if (contractBean.status == 2) needReload = true
                    voucherPresenter.openContract(iouId, contractBean)
                }
                contractContainer.addView(itemView.getView())
            }
        }
        // Counts only evidence rows with checked == 0; contracts with status 2 do not add to it.
        var latestCount = 0
        if (voucherList != null && !voucherList.isEmpty()) {
            for (voucherBean in voucherList) {
                val itemView = VoucherItemView(context)
                // A non-empty name wins over the type label: type 2 with an empty name shows 收款凭证,
                // type 2 named "x" shows x, and an unknown type with no name shows 其他凭证.
                var voucherName = "其他凭证"
                val type = voucherBean.type
                if (type == 1) {
                    voucherName = "汇款凭证"
                } else if (type == 2) {
                    voucherName = "收款凭证"
                } else if (type == 3) {
                    voucherName = "支付宝回单"
                }
                if (!TextUtils.isEmpty(voucherBean.name)) {
                    voucherName = voucherBean.name
                }
                var iconId: Int = R.mipmap.jietiao_ic_jpg
                // fileType 2 gets the PDF icon; every other value keeps the JPG icon.
                if (voucherBean.fileType == 2) {
                    iconId = R.mipmap.jietiao_ic_pdf
                }
                var desc = ""
                // checked == 0 marks an unchecked evidence item, whose label replaces its content
                // text and gets the highlighted style below.
                if (voucherBean.checked == 0) {
                    desc = "最新收录"
                } else {
                    desc = voucherBean.content
                }
                itemView.bind(iconId, voucherName, desc)
                if (voucherBean.checked == 0) {
                    itemView.setDescStyle(R.drawable.uikit_selector_btn_main_small, 0xFF111111.toInt())
                } else {
                    itemView.setDescStyle(0, 0xFF9B9B9B.toInt())
                }
                itemView.setClickListener {
                    if (voucherBean.checked == 0) needReload = true
                    // The justice id is read at click time, falling back to an empty string when
                    // there is no IOU data.
                    val justiceId = presenter.getIouData()?.justiceId ?: ""
                    voucherPresenter.openEvidence(iouId, justiceId, voucherBean)
                }
                imageContainer.addView(itemView.getView())
                if (voucherBean.checked == 0) {
                    latestCount += 1
                }
            }
        }
        // The count message takes precedence: with two unchecked items the toast says 有2份最新收录的凭证
        // and the empty tip is skipped even if showEmptyTip is true.
        if (latestCount > 0) {
            ToastUtil.showMessage(context, String.format("有%d份最新收录的凭证", latestCount))
        } else if (showEmptyTip) {
            ToastUtil.showMessage(context, "没有新凭证")
        }
    }

    override fun setRetryVisibility(visibility: Int) {
        retryButton.visibility = visibility
    }

    override fun showEvidenceDialog() {
        // Nothing is shown while the detail presenter has no IOU data.
        val iou = presenter.getIouData() ?: return
        var hint = ""
        var title = ""
        var email = ""
        if (signDialog == null) {
            val userManager = UserManager.getInstance(context)
            val userInfo = userManager.getUserInfo()
            // The role is chosen by comparing the logged-in user's mobile with the borrower's;
            // anyone else is treated as the lender and gets the lender email.
            val isBorrower = userInfo.mobile == iou.borrowerMobile
            if (isBorrower) {
                title = "我是“债务人”"
                hint = "管家提醒：“电子合同”加“还款凭证”，遇到分歧时就能快速举证，建议及时上传。"
                email = iou.borrowerEmail
            } else {
                title = "我是“债权人”"
                hint = "管家提醒：“电子合同”加“汇款凭证”，遇到分歧时就能快速举证，建议及时上传。"
                email = iou.loanerEmail
            }
            // Copied into a val so the listener captures the email chosen on this first build.
            val mEmail = email
            val builder = SignDialog.UploadOptionsDialogBuilder(context)
            builder.title(title)
            builder.content(hint)
            signDialog = builder.build()
            signDialog?.setListener(object : SignDialog.UploadOptionListener{
                override fun onOptionSelected(index: Int) {
                    // Option 0 opens an H5 page with the email and justice id appended as query
                    // parameters, option 1 opens a fixed proof page, option 2 starts image
                    // selection whose result comes back through onActivityResult; other indexes do
                    // nothing.
                    when (index) {
                        0 -> {
                            val sb = StringBuffer()
                            val url = sb.append(BaseBizAppLike.getInstance().getH5Server()).append("/apph5/iou-case/alipay-debt-receipt.html")
                                .append("?email=").append(mEmail)
                                .append("&contractId=").append(iou.justiceId).toString()
                            val routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/webview/index")
                            routeBuilder.withString("url", url)
                            routeBuilder.navigation(context)
                        }
                        1 -> {
                            val routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/webview/index")
                            routeBuilder.withString("url", BaseBizAppLike.getInstance().getH5Server() + "/apph5/iou-econtract/app-elc-proof.html")
                            routeBuilder.navigation(context)
                        }
                        2 -> {
                            voucherPresenter.selectImage()
                        }
                    }
                }
            })
        }
        // Shown on every call, reusing the dialog built on the first one.
        signDialog?.show()
    }

    /**
     * Wraps one inflated row and registers itself as the row's click listener, forwarding to
     * whatever setClickListener stored, so taps before that call are ignored.
     */
    inner class VoucherItemView(context: Context) : View.OnClickListener {
        private val itemView: View = LayoutInflater.from(context).inflate(R.layout.jietiao_item_iou_elecborrow_detail_voucher, null)
        private val typeIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_voucher_type)
        private val nameText: TextView = itemView.findViewById<TextView>(R.id.tv_voucher_name)
        private val descText: TextView = itemView.findViewById<TextView>(R.id.tv_voucher_desc)
        private var clickListener: View.OnClickListener? = null

        init {
            itemView.setOnClickListener(this)
        }

        fun getView(): View {
            return itemView
        }

        override fun onClick(v: View) {
            clickListener?.onClick(v)
        }

        /**
         * The icon is set from a resource id; name and description replace any earlier text.
         */
        fun bind(iconId: Int, name: CharSequence, desc: CharSequence) {
            typeIcon.setImageResource(iconId)
            nameText.text = name
            descText.text = desc
        }

        /**
         * A zero background id removes the background and padding; any other id adds 5dp of
         * horizontal padding, e.g. 15 px at density 3.0.
         */
        fun setDescStyle(bgId: Int, color: Int) {
            descText.setBackgroundResource(bgId)
            descText.setTextColor(color)
            var paddingH = 0
            if (bgId != 0) {
                        paddingH = (5 * context.getResources().getDisplayMetrics().density).toInt()
            }
            descText.setPadding(paddingH, 0, paddingH, 0)
        }

        fun setClickListener(listener: View.OnClickListener) {
            clickListener = listener
        }
    }
}
