/*
 * Shows the detail screen for an electronic qiantiao and acts as the view half of DetailPresenter.
 * On start, initEventAndData reads the iou and justice ids from the intent or from saved state,
 * sets up the list and the bottom bar, and then asks the presenter to load. The presenter answers
 * through the QiantiaoDetailView methods. The status methods restyle the bottom bar, showIouHeader
 * and showCommentList add header views to the comment adapter, and the show-dialog methods build
 * dialogs. Most dialogs are kept in fields and shown again on later calls, and the two share
 * dialogs are released in onDestroy. Taps and activity results are mostly passed back to the
 * presenter, which decides what happens next.
 */
package com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.database.table.IouData
import com.hm.iou.jietiao.ImageGalleryLauncher
import com.hm.iou.jietiao.business.detail.comment.CommentAdapter
import com.hm.iou.jietiao.business.detail.comment.CommentHelper
import com.hm.iou.jietiao.business.detail.contract.qiantiao.QiantiaoDetailView
import com.hm.iou.jietiao.business.detail.contract.qiantiao.presenter.DetailPresenter
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem
import com.hm.iou.jietiao.business.detailv2.base.RemindDialog
import com.hm.iou.jietiao.business.detailv2.base.SignLogDialog
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.socialshare.bean.PlatFormBean
import com.hm.iou.socialshare.ui.dialog.ShareDialog
import com.hm.iou.socialshare.dict.PlatformEnum
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMLoadMoreView
import com.hm.iou.uikit.dialog.ActionSheetDialog
import com.hm.iou.uikit.dialog.CommonDialog
import com.hm.iou.uikit.dialog.HMButtonActionSheetDialog

/**
 * 功能描述：电子欠条详情Activity
 */
class QiantiaoDetailActivity : BaseActivity<DetailPresenter>(), QiantiaoDetailView {

    /**
     * Assigned in initRecyclerView, which initEventAndData runs before calling loadData, so it is
     * set before the presenter is asked for anything.
     */
    private lateinit var commentAdapter: CommentAdapter

    /**
     * Created on the first showIouHeader call, so the header view is added to the adapter only
     * once.
     */
    private var headerHelper: QiantiaoDetailHeaderViewHelper? = null
    private var commentHelper: CommentHelper? = null
    /**
     * Each cached dialog is built on its first show and reused afterwards, so later calls show the
     * first build unless the method updates it. Only shareDialog and pdfShareDialog are released
     * in onDestroy.
     */
    private var shareDialog: ShareDialog? = null
    private var selectDialog: RemindDialog? = null
    private var listDialog: SignLogDialog? = null
    private var pdfShareDialog: ShareDialog? = null
    private var refusedDialog: CommonDialog? = null

    /**
     * Both ids start as "" but can become null when the intent or the saved bundle lacks the key,
     * so they are passed on as nullable.
     */
    private var justiceId:String? = ""
    private var iouId:String? = ""

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Each id is read under two key spellings. For example, an intent carrying only "iouId" =
        // "123" gives null on the first read, and the fallback then yields "123".
        iouId = intent.getStringExtra("iou_id")
        if(iouId.isNullOrEmpty()){
            iouId = intent.getStringExtra("iouId")
        }
        justiceId = intent.getStringExtra("justiceId")
        if(justiceId.isNullOrEmpty()){
            justiceId = intent.getStringExtra("justice_id")
        }

        // Saved state wins over the intent. The keys read here must match the ones written in
        // onSaveInstanceState.
        if(savedInstanceState != null){
            iouId = savedInstanceState.getString("iou_id")
            justiceId = savedInstanceState.getString("justiceId")
        }

        // The recycler and adapter are set up before loadData so presenter callbacks that add
        // header views have an adapter to add to.
        initRecyclerView()
        initBottomViews()
        mPresenter.loadData(iouId, justiceId)
    }

    override fun getLayoutId(): Int {
        return R.layout.jietiao_activity_elec_borrow_detail
    }

    override fun initPresenter(): DetailPresenter {
        return DetailPresenter(this, this)
    }

    /**
     * Stores the ids under the same keys initEventAndData reads on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putString("iou_id", iouId)
        outState?.putString("justiceId", justiceId)
    }

    /**
     * Created only in showCommentList. Until then it is null, so onActivityResult, onResume and
     * onDestroy reach it through safe calls.
     */
    private var voucherView:ElecBorrowVoucherView? = null

    private fun initRecyclerView(){
        val rcv = findViewById<RecyclerView>(R.id.rv_iou_detail)
        rcv.layoutManager = LinearLayoutManager(this)
        commentAdapter = CommentAdapter(this)
        commentAdapter.setLoadMoreView(HMLoadMoreView())
        commentAdapter.bindToRecyclerView(findViewById(R.id.rv_iou_detail))
        commentAdapter.setOnLoadMoreListener({ }, rcv)
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        // INVISIBLE keeps the status bar's space in the layout while hiding it, until a
        // show…Status method or showCommentList sets its visibility.
        llView.visibility = View.INVISIBLE
    }

    private fun initBottomViews(){
        ViewClickHelper.setClickListener(findViewById<ImageView>(R.id.iv_iou_back)) {
            finish()
        }

        // The button's label depends on which status method ran last, but every tap goes to
        // onActionClick, so the presenter decides what the tap means.
        ViewClickHelper.setClickListener(findViewById<Button>(R.id.btn_iou_action)) {
            mPresenter.onActionClick()
        }

        ViewClickHelper.setClickListener(findViewById<ImageView>(R.id.iv_iou_sign_log)) {
            mPresenter.onSignLogClick()
        }

        ViewClickHelper.setClickListener(findViewById<TextView>(R.id.tv_iou_addcomment)) {
            // commentHelper exists only after showCommentList, so taps before that do nothing.
            commentHelper?.onAddComment(it)
        }

        ViewClickHelper.setClickListener(findViewById<ImageView>(R.id.iv_iou_more)) {
            // The selected index maps to this list's order, so reordering these titles changes
            // which branch below runs.
            val list = listOf("开具收条", "隐藏欠条" )
            val builder = ActionSheetDialog.ActionSheetBuilder(this)
            builder.setItems(list)
            builder.setShowSelectedMark(false)
            builder.setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener{
                override fun onItemSelected(selectIndex: Int, title: String) {
                    if(selectIndex == 0){
                        ImageGalleryLauncher.toCreateReceipt(this@QiantiaoDetailActivity)
                    } else if(selectIndex == 1){
                        // Hiding is confirmed through a second dialog. Only the positive button
                        // calls removeContract, and the negative button does nothing.
                        val builder = CommonDialog.CommonDialogBuilder(mContext)
                        builder.setTitle("隐藏欠条")
                        builder.setMessage(resources.getString(R.string.jietiao_hide_elec_qiantiao_desc))
                        builder.setPositiveButton("永久隐藏")
                        builder.setNegativeButton("取消")
                        builder.setDialogClickListener(object : CommonDialog.DialogClickListener{
                            override fun onPosClick() {
                                mPresenter.removeContract()
                            }

                            override fun onNegClick() {
                            }
                        })
                        builder.create().show()
                    }
                }
            })
            builder.create().show()
        }

        ViewClickHelper.setClickListener(findViewById<ImageView>(R.id.iv_iou_share)) {
            // After the first share dialog is built, taps reopen it without consulting the
            // presenter. Before that, the presenter is asked through onShareClick.
            if (shareDialog != null) {
                shareDialog!!.show()
            } else {
                mPresenter.onShareClick()
            }
        }

        ViewClickHelper.setClickListener(findViewById<ImageView>(R.id.iv_iou_remind)) {
            mPresenter.onRemindClick()
        }
    }

    /**
     * Results go first to the voucher view and the comment helper, when they exist, so their own
     * request codes are handled there. Only the presenter's two request codes are handled below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        voucherView?.onActivityResult(requestCode, resultCode, data)
        commentHelper?.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            DetailPresenter.REQ_FACT_CONFIRM -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful fact confirmation opens a three-button sheet. Item 0 confirms
                    // the signature, item 1 opens the refuse screen, and item 2 has no branch, so
                    // nothing is called.
                    val builder = HMButtonActionSheetDialog.Builder(this)
                    builder.setButtons("“事实”属实，签署欠条" to HMButtonActionSheetDialog.ButtonStyle.Yellow,
                            "“事实”不符，退还欠条" to HMButtonActionSheetDialog.ButtonStyle.BlackBordered,
                            "考虑一下" to HMButtonActionSheetDialog.ButtonStyle.BlackBordered)
                    builder.setOnItemClickListener(object : HMButtonActionSheetDialog.OnItemClickListener {
                        override fun onItemClick(item: Int) {
                            when (item) {
                                0 -> {
                                    mPresenter.onConfirmSign()
                                }
                                1 -> {
                                    // This local justiceId comes from the presenter's IouData, not
                                    // from the activity field it shadows. It falls back to "" when
                                    // the data or its id is null.
                                    val justiceId = mPresenter.getIouData()?.justiceId ?: ""
                                    val bundle = Bundle()
                                    BundleUtils.fillBundle(bundle, *arrayOf<Pair<String, Any?>>("justice_id" to justiceId))
                                    val intent = Intent(this@QiantiaoDetailActivity, QiantiaoRefuseActivity::class.java)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                            }
                        }
                    })
                    builder.create().show()
                }
            }
            DetailPresenter.REQ_SIGN_PWD ->{
                // 创建凭证
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val pwd = data.getStringExtra("pwd")
                    val signId = data.getStringExtra("sign_id")
                    // If the presenter has no IouData yet, the result is dropped without
                    // navigating.
                    mPresenter.getIouData()?.let {
                        val iouId = it.iouId
                        val request = Router.getInstance().build("hmiou://m.54jietiao.com/iou_create/elec_qiantiao_create_pdf")
                        request.withString("iou_id", iouId)
                        request.withString("signature_id", signId)
                        request.withString("signature_pwd", pwd)
                        request.navigation(this)
                    }
                }
            }
        }
    }

    /**
     * Sets only the text. The countdown view's visibility is controlled by the status methods.
     */
    override fun setCountdownText(text: String?) {
        findViewById<TextView>(R.id.tv_iou_countdown).text = text
    }

    /**
     * Every status method follows the same pattern. It shows the status bar, hides the comment
     * bar, sets the label and the countdown visibility, and restyles the action button. Countdown
     * and remind keep the countdown visible and use the main button style.
     */
    override fun showCountdownStatus() {
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        llView.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_iou_status_label).text = "倒计时："
        findViewById<TextView>(R.id.tv_iou_countdown).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_iou_action).text = "立即确认"
        findViewById<Button>(R.id.btn_iou_action).setTextColor(resources.getColor(R.color.uikit_text_main_content))
        findViewById<Button>(R.id.btn_iou_action).setBackgroundResource(R.drawable.uikit_selector_btn_main_small)
    }

    /**
     * Expired contracts hide the countdown, and their action button is a bordered "隐藏" button.
     */
    override fun showExpiredStatus() {
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        llView.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_iou_status_label).text = "已过期的合同"
        findViewById<TextView>(R.id.tv_iou_countdown).visibility = View.GONE
        findViewById<Button>(R.id.btn_iou_action).text = "隐藏"
        findViewById<Button>(R.id.btn_iou_action).setTextColor(resources.getColor(R.color.uikit_text_sub_content))
        findViewById<Button>(R.id.btn_iou_action).setBackgroundResource(R.drawable.uikit_selector_btn_bordered_small)
    }

    override fun showRemindStatus() {
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        llView.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_iou_status_label).text = "倒计时："
        findViewById<TextView>(R.id.tv_iou_countdown).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_iou_action).text = "提醒确认"
        findViewById<Button>(R.id.btn_iou_action).setTextColor(resources.getColor(R.color.uikit_text_main_content))
        findViewById<Button>(R.id.btn_iou_action).setBackgroundResource(R.drawable.uikit_selector_btn_main_small)
    }

    override fun setRemindIcon(resId: Int) {
        findViewById<ImageView>(R.id.iv_iou_remind).setImageResource(resId)
    }

    /**
     * Here the button roles are swapped compared with the other dialogs. The positive button
     * ("取消") does nothing, and only the negative "隐藏" callback removes the contract.
     */
    override fun showSignTimeoutDialog(msg: String) {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("超过签署时间")
        builder.setMessage(msg)
        builder.setPositiveButton("取消")
        builder.setNegativeButton("隐藏")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onNegClick() {
                mPresenter.removeContract()
            }

            override fun onPosClick() {
            }
        })
        builder.create().show()
    }

    /**
     * The initiator's button reads "理由" and the other party's reads "隐藏". Both use the bordered
     * style.
     */
    override fun showRefusedStatus(isInitiator: Boolean) {
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        llView.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_iou_status_label).text = "已拒签的合同"
        findViewById<TextView>(R.id.tv_iou_countdown).visibility = View.GONE
        findViewById<Button>(R.id.btn_iou_action).text = if(isInitiator) "理由" else "隐藏"
        findViewById<Button>(R.id.btn_iou_action).setTextColor(resources.getColor(R.color.uikit_text_sub_content))
        findViewById<Button>(R.id.btn_iou_action).setBackgroundResource(R.drawable.uikit_selector_btn_bordered_small)
    }

    /**
     * Waiting-for-signature status hides the countdown and offers a bordered "签章" button.
     */
    override fun showSignStatus() {
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        llView.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_iou_status_label).text = "待签章的合同"
        findViewById<TextView>(R.id.tv_iou_countdown).visibility = View.GONE
        findViewById<Button>(R.id.btn_iou_action).text = "签章"
        findViewById<Button>(R.id.btn_iou_action).setTextColor(resources.getColor(R.color.uikit_text_sub_content))
        findViewById<Button>(R.id.btn_iou_action).setBackgroundResource(R.drawable.uikit_selector_btn_bordered_small)
    }

    /**
     * Unrelated contracts hide the countdown but keep the main-styled "立即确认" button.
     */
    override fun showUnrelatedStatus() {
        val llView = findViewById<LinearLayout>(R.id.ll_iou_contract_status)
        llView.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_iou_status_label).text = "不相关合同"
        findViewById<TextView>(R.id.tv_iou_countdown).visibility = View.GONE
        findViewById<Button>(R.id.btn_iou_action).text = "立即确认"
        findViewById<Button>(R.id.btn_iou_action).setTextColor(resources.getColor(R.color.uikit_text_main_content))
        findViewById<Button>(R.id.btn_iou_action).setBackgroundResource(R.drawable.uikit_selector_btn_main_small)
    }

    override fun showIouHeader(data: IouData) {
        // The first call creates the helper and adds its container as a header. Later calls only
        // refresh the content with the new IouData.
        if(headerHelper == null){
            headerHelper = QiantiaoDetailHeaderViewHelper(this)
            commentAdapter.addHeaderView(headerHelper?.getContainerView())
        }
        headerHelper?.setContentData(data)
    }

    override fun showRefusedReasonDialog(nameAndTime: String, reason: String, isInitiator: Boolean) {
        // Once built, the dialog is only reshown. The nameAndTime, reason and isInitiator passed
        // on later calls are ignored.
        if(refusedDialog != null){
            refusedDialog!!.show()
            return
        }
        // The initiator gets a custom layout with contact, delete and close buttons. The other
        // party gets a standard confirm dialog that shows the reason as its message.
        if(isInitiator){
            val view = layoutInflater.inflate(R.layout.jietiao_dialog_iou_refused, null)
            view.findViewById<TextView>(R.id.tv_name_and_time).text = nameAndTime
            view.findViewById<TextView>(R.id.tv_reason).text = reason
            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setContentView(view)
            refusedDialog = builder.create()
            // Each custom button first calls the presenter, if needed, and then dismisses the
            // cached dialog.
            ViewClickHelper.setClickListener(view.findViewById<Button>(R.id.btn_dialog_connect)) {
                mPresenter.onContactClick()
                refusedDialog?.dismiss()
            }
            ViewClickHelper.setClickListener(view.findViewById<Button>(R.id.btn_dialog_delete)) {
                mPresenter.removeContract()
                refusedDialog?.dismiss()
            }
            ViewClickHelper.setClickListener(view.findViewById<ImageView>(R.id.iv_close)) {
                refusedDialog?.dismiss()
            }
        }else{
            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("隐藏")
            builder.setMessage(reason)
            builder.setMessageGravity(Gravity.CENTER)
            builder.setPositiveButton("立即隐藏")
            builder.setNegativeButton("放弃隐藏")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener{
                override fun onPosClick() {
                    mPresenter.removeContract()
                }

                override fun onNegClick() {
                }
            })
            refusedDialog = builder.create()
        }
        refusedDialog?.show()
    }

    override fun showCommentList() {
        // Switching to the comment list hides the status bar and shows the comment bar. The
        // voucher and comment headers are each created once and guarded by their null checks.
        findViewById<LinearLayout>(R.id.ll_iou_contract_status).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_iou_comment).visibility = View.VISIBLE
        if (voucherView == null) {
            val contractView = ElecBorrowVoucherView(this, mPresenter)
            voucherView = contractView
            // The header view is added at position 1 before the vouchers load. loadVouchers(false)
            // then fills it.
            commentAdapter.addHeaderView(contractView.getContentView(), 1)
            contractView.loadVouchers(false)
        }
        if (commentHelper == null) {
            // The helper receives the IouData the presenter holds at this moment, and keeps that
            // value.
            commentHelper = CommentHelper(this, mPresenter, mPresenter.getIouData(), commentAdapter)
            // The comment header is added with position 3 before load is called, so the helper's
            // view is in the list when its data arrives.
            commentAdapter.addHeaderView(commentHelper?.getRootView(), 3)//评论这个
            commentHelper!!.load()
        }
    }

    /**
     * Delete confirmation: only the positive "删除合同" button calls removeContract.
     */
    override fun showDeleteDialog(msg: String) {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("温馨提示")
        builder.setMessage(msg)
        builder.setPositiveButton("删除合同")
        builder.setNegativeButton("取消")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() { //删除合同
                mPresenter.removeContract()
            }

            override fun onNegClick() {
            }
        })
        builder.create().show()
    }

    /**
     * Same shape as the non-initiator refused dialog, but it is built anew on every call rather
     * than cached.
     */
    override fun showHideDialog(msg: CharSequence) {
        val builder = CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("隐藏")
        builder.setMessage(msg)
        builder.setMessageGravity(Gravity.CENTER)
        builder.setPositiveButton("立即隐藏")
        builder.setNegativeButton("放弃隐藏")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener{
            override fun onPosClick() {
                mPresenter.removeContract()
            }

            override fun onNegClick() {
            }
        })
        builder.create().show()
    }

    override fun showPdfShareDialog(title: String, pdfUrl: String) {
        // Only the first call's title and pdfUrl are used. Later calls reopen the dialog built
        // then.
        if(pdfShareDialog != null){
            pdfShareDialog!!.show()
            return
        }
        // The PDF share offers three targets, including SAVE, and setShowSavePdf(true) is set
        // alongside it.
        val platformList = arrayListOf<PlatFormBean>(PlatFormBean(PlatformEnum.WEIXIN),
                PlatFormBean(PlatformEnum.QQ),
                PlatFormBean(PlatformEnum.SAVE))
        val builder = ShareDialog.ShareDialogBuilder(this)
        builder.setUrl(pdfUrl)
        builder.setPlatforms(platformList)
        builder.setShowSavePdf(true)
        builder.setTitle(title)
        builder.setListener(PdfShareListener())
        pdfShareDialog = builder.build().apply { show() }
    }

    override fun showShareDialog(content: String) {
        // Only the first call's content is used. Later calls reopen the cached dialog.
        if (shareDialog != null) {
            shareDialog!!.show()
            return
        }
        val platformList = arrayListOf(PlatFormBean(PlatformEnum.WEIXIN),
                PlatFormBean(PlatformEnum.QQ),
                PlatFormBean(PlatformEnum.EMAIL),
                PlatFormBean(PlatformEnum.SMS))
        val data = mPresenter.getIouData()
        val builder = ShareDialog.ShareDialogBuilder(this)
        builder.setContent(content)
        builder.setPlatforms(platformList)
        // When the presenter has no IouData, the iou id passed is null and the kind defaults to 0.
        builder.setIouInfo(data?.iouId, data?.iouKind ?: 0)
        shareDialog = builder.build().apply { show() }
    }

    override fun showSelectDialog(selectedIndex: Int) {
        // Unlike the share dialogs, the cached remind dialog is updated with the new selected
        // index before it is shown again.
        if(selectDialog != null){
            selectDialog!!.setSelected(selectedIndex)
            selectDialog!!.show()
            return
        }
        val builder = RemindDialog.Builder(this)
        builder.setSelectedIndex(selectedIndex)
        selectDialog = builder.build()
        // The listener is attached once when the dialog is built, and each selection is passed to
        // onRemindTypeSelected.
        selectDialog!!.setListener(object : RemindDialog.SelectionListener{
            override fun onSelected(selectedIndex: Int) {
                mPresenter.onRemindTypeSelected(selectedIndex)
            }
        })
        selectDialog!!.show()
    }

    override fun showListDialog(list: List<ContractListItem>) {
        // The dialog is created once, but its sign logs are replaced on every call, so it always
        // shows the latest list.
        if(listDialog == null){
            listDialog = SignLogDialog(this)
        }
        listDialog!!.setSignLogs(list)
        listDialog!!.show()
    }

    override fun onDestroy() {
        // The share dialogs are released and their fields cleared. The voucher view, if one was
        // created, removes its vouchers.
        super.onDestroy()
        if(shareDialog != null){
            shareDialog!!.release()
            shareDialog = null
        }
        if(pdfShareDialog != null){
            pdfShareDialog!!.release()
            pdfShareDialog = null
        }
        voucherView?.removeVouchers()
    }

    override fun onResume() {
        super.onResume()
        // The voucher view decides for itself whether returning to the screen needs a reload.
        // Before showCommentList, voucherView is null and nothing happens.
        voucherView?.reloadIfNeeded()
    }

    companion object

}
