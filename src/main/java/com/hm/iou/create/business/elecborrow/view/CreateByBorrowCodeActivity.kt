/*
 * Collects the borrower's side of an electronic loan agreement that starts from a borrow code,
 * then submits it and hands off to the PDF payment step. Loan terms (lender, amount, interest,
 * days, overdue rate, return mode) come from PreferenceDelegate-backed fields and are only
 * displayed. The borrower fills email, receiving account, latest send date and purpose through
 * child activities whose results arrive in onActivityResult. The presenter reports the
 * extra-treaty state through setAppendTreatyState. Submission goes to the presenter, which calls
 * back createElecBorrowPdf with the new IOU id. Every change to an input re-runs
 * updateSubmitButton so the bottom button's look tracks completeness.
 */
package com.hm.iou.create.business.elecborrow.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowEmailActivity
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowTodoActivity
import com.hm.iou.create.business.elecborrow.view.input.InputLastSendTimeActivity
import com.hm.iou.create.business.elecborrow.view.input.InputReceiveMoneyAccountActivity
import com.hm.iou.create.mvp.elecborrow.ICreateBorrowCodeView
import com.hm.iou.create.mvp.elecborrow.presenter.CreateBorrowCodePresenter
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.user.UserManager
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.sharedata.dict.ReturnWayEnumV2
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.NameMaskUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_create_by_borrow_code.*
import java.text.SimpleDateFormat
import java.util.Calendar

class CreateByBorrowCodeActivity : BaseActivity<CreateBorrowCodePresenter>(), ICreateBorrowCodeView {

    //借款码ID
    private var mBorrowCodeId: String? by PreferenceDelegate("code_id", null)

    //出借人名称
    private var mLenderName: String? by PreferenceDelegate("name", null)

    //出借人身份证号
    private var mLenderIdCard: String? by PreferenceDelegate("idcard", null)

    //借款金额（元）
    private var mAmount: String? by PreferenceDelegate("amount", null)

    //借款总利息（元）
    private var mInterest: String? by PreferenceDelegate("interest", null)

    //借款天数
    private var mLendDays: String? by PreferenceDelegate("days", null)

    //逾期利息
    private var mOverdueInterest: String? by PreferenceDelegate("overdue", null)

    //归还方式
    private var mReturnMode: String? by PreferenceDelegate("return_mode", null)

    //借款人的邮箱
    private var borrowerEmail: String? = null

    //收款账号
    private var accountNumber: String? = null

    //收款账号类型
    private var accountType: AccountTypeEnum? = null

    //最迟出款日期
    private var lastSendTime: String? = null

    //借款用途
    private var borrowTodo: String? = null

    //是否添加了附加条约，0：未操作，1：已添加，2：跳过，不添加
    private var treatyStatus = 0

    companion object

    /**
     * Checks the inputs in a fixed order and the first empty one picks the muted style; all those
     * branches style the button identically, so only the else branch, reached when every input is
     * filled and the treaty was handled, gives the normal style.
     */
    private fun updateSubmitButton() {
        when {
            borrowerEmail.isNullOrEmpty() -> {
                ll_bottom.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
                ll_bottom.setTitleTextColor(R.color.uikit_text_auxiliary)
            }
            accountNumber.isNullOrEmpty() -> {
                ll_bottom.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
                ll_bottom.setTitleTextColor(R.color.uikit_text_auxiliary)
            }
            borrowTodo.isNullOrEmpty() -> {
                ll_bottom.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
                ll_bottom.setTitleTextColor(R.color.uikit_text_auxiliary)
            }
            lastSendTime.isNullOrEmpty() -> {
                ll_bottom.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
                ll_bottom.setTitleTextColor(R.color.uikit_text_auxiliary)
            }
            treatyStatus == 0 -> {
                ll_bottom.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
                ll_bottom.setTitleTextColor(R.color.uikit_text_auxiliary)
            }
            else -> {
                ll_bottom.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
                ll_bottom.setTitleTextColor(R.color.uikit_text_main_content)
            }
        }
    }

    /**
     * Fills the read-only rows from the loan-term fields; the `let` only rebinds the activity as
     * `it` for UserManager.
     */
    private fun initData() {
        this.let {
            //借款人 填充用户名
            tv_borrower_name.text = UserManager.getInstance(it).userInfo.name
            //出借人 填充用户名
            tv_lender_name.text = mLenderName ?: ""
            //借款金额
            tv_borrow_money.text = "${mAmount}（${MoneyUtils.toChineseCapital(mAmount)}圆整）"
            //借款利息
            if (mInterest.isNullOrEmpty()) {
                tv_total_interest_left.visibility = View.GONE
                tv_total_interest.text = ""
            } else {
                if (mInterest == "0") {
                    tv_total_interest_left.visibility = View.GONE
                    tv_total_interest.text = "免息"
                } else {
                    tv_total_interest_left.visibility = View.VISIBLE
                    tv_total_interest.text = "${mInterest}（${MoneyUtils.toChineseCapital(mInterest)}圆整）"
                }
            }
            //借款期限
            tv_borrow_time.text = "${mLendDays}天"
            //逾期利率
            try {
                // A non-numeric overdue value makes toInt throw; a null one falls back to type 0;
                // any exception here is printed and the rate label keeps its layout text.
                tv_overdue_interest_rate.text = OverdueRateEnum.getOverdueRateByType(mOverdueInterest?.toInt()
                        ?: 0).desc.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //还款方式
            tv_return_type.text = ReturnWayEnumV2.getInstance(mReturnMode).getName()
        }
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Without a code id nothing could be submitted, so the screen closes before any view is
        // filled or any listener set.
        if (mBorrowCodeId.isNullOrEmpty()) {
            finish()
            return
        }
        initData()
        initClickEvents()
    }

    /**
     * Wires every row: dialog rows only explain a term, input rows start a child activity with the
     * current value and a request code that onActivityResult matches (100 email, 101 account, 102
     * latest send date, 103 purpose).
     */
    private fun initClickEvents() {
        //借款人
        ViewClickHelper.setClickListener(ll_borrow_name) {
            val userName = UserManager.getInstance(this).userInfo.name
            val maskUserName = NameMaskUtils.maskName(userName)
            val content1 = "《示例借据》按国家规定，借条协议内容必须由“借款人”（${maskUserName}）本人亲自起草内容：\n\n"
            val content2 = "第一步：${maskUserName}起草协议，签名确认；\n" +
                    "第二步：出借人收到协议，签名确认；\n" +
                    "第三步：出借人按协议约定汇出“借款”；\n" +
                    "第四步：${maskUserName}收到“借款”，协议生效！"

            val ssb = SpannableString(content1 + content2)
            //1、第一个字体值替换
            var start = content1.indexOf("“借款人”") + 6
            ssb.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), start, start + maskUserName.length, 0)

            //2、第二个字体值替换
            start = content1.length + "第一步：".length
            ssb.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), start, start + maskUserName.length, 0)

            //3、第四个字体值替换
            val nextContent = "第四步："
            // Offset of "第四步：" inside content2, shifted by content1.length into the joined string,
            // plus its 4 chars gives the masked name in step four.
            start = content1.length + content2.indexOf(nextContent) + nextContent.length
            ssb.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), start, start + maskUserName.length, 0)

            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("借款人")
            builder.setMessage(ssb)
            builder.setPositiveButton("知道了")
            builder.create().show()
        }

        //借款人邮箱
        ViewClickHelper.setClickListener(ll_borrower_email) {
            val intent = Intent(this, InputBorrowEmailActivity::class.java)
            val bd = Bundle()
            BundleUtils.fillBundle(bd, Pair("borrower_email", borrowerEmail))
            intent.putExtras(bd)
            startActivityForResult(intent, 100)
        }

        //借款人收款账户
        ViewClickHelper.setClickListener(ll_account_receive_money) {
            val bd = Bundle()
            // The account type is passed by its type code, not the enum itself; the child returns
            // the enum as a Serializable under the same key.
            BundleUtils.fillBundle(bd, Pair("account_number", accountNumber), Pair("account_type", accountType?.type))
            val intent = Intent(this, InputReceiveMoneyAccountActivity::class.java)
            intent.putExtras(bd)
            startActivityForResult(intent, 101)
        }

        //最迟出款日
        ViewClickHelper.setClickListener(ll_last_send_time) {
            val bd = Bundle()
            // The "days_only_two" flag is passed as given to the date input screen.
            BundleUtils.fillBundle(bd, Pair("last_send_time", lastSendTime), Pair("days_only_two", true))
            val intent = Intent(this, InputLastSendTimeActivity::class.java)
            intent.putExtras(bd)
            startActivityForResult(intent, 102)
        }

        //借款用途
        ViewClickHelper.setClickListener(ll_borrow_todo) {
            val bd = Bundle()
            BundleUtils.fillBundle(bd, Pair("borrow_todo", borrowTodo))
            val intent = Intent(this, InputBorrowTodoActivity::class.java)
            intent.putExtras(bd)
            startActivityForResult(intent, 103)
        }

        //出借人
        ViewClickHelper.setClickListener(ll_lender_name) {
            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setMessage("信息暂时隐藏，合同签署成功后对方信息可见")
            builder.setPositiveButton("知道了")
            builder.create().show()
        }

        //归还方式
        ViewClickHelper.setClickListener(ll_return_type) {
            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("到期归还")
            builder.setMessage("在预定的还款期限内，需要偿还本金及约定的利息。如逾期还款，视为违约行为，出借人有权走法律途径处理。")
            builder.setPositiveButton("知道了")
            builder.create().show()
        }

        //公证处
        ViewClickHelper.setClickListener(ll_legalOrganizationName) {
            val contentStr = "当借款人与出借人在规定时间内签完《示例借据》系统会对协议进行加密，并且同步给 “杭州国立公证处”公证，当双方收到最终电子版PDF格式的《示例借据》时，我们已经完成了相关的公证服务。\n\n" +
                    "协议内容包含“公平的免责条件”：\n\n" +
                    "情况一：出借人没按约定汇款，合同失效；\n" +
                    "情况二：出借人超出约定时间汇款，协议无法确定这笔资金属性为“借贷”关系，有权取消与当前《示例借据》关联；\n" +
                    "情况三：出借人在约定时间内只有部分汇款，协议认可已汇款的部分金额。\n\n" +
                    "这是国内目前唯一一款对出资人（出借人）提出约束条件的“电子债务合同”，我们尽最大努力保障您（借款人）的利益不受侵害。\n\n" +
                    "安全系数： ★ ★ ★ ★ ★"

            val contentSpan = SpannableString(contentStr)
            //蓝色文字：协议内容包含“公平的免责条件”：
            val begin = contentStr.indexOf("协议内容包含")
            // 16 is the length of "协议内容包含“公平的免责条件”：" (6 + 1 + 7 + 1 + 1), so exactly that heading
            // is colored.
            val end = begin + 16
            contentSpan.setSpan(ForegroundColorSpan(0xFF2782E2.toInt()), begin, end, 0)

            //红色文字：这是国内目前.....；黑色文字：安全系数及后面
            val begin2 = contentStr.indexOf("这是国内目前")
            // The red span runs from the closing paragraph up to the score line, and the dark span
            // from the score line to the end; the two ranges meet at end2 without overlap.
            val end2 = contentStr.indexOf("安全系数")
            contentSpan.setSpan(ForegroundColorSpan(Color.parseColor("#ff0d0d")), begin2, end2, 0)
            contentSpan.setSpan(ForegroundColorSpan(Color.parseColor("#0b0b0b")), end2, contentStr.length, 0)
            // "安全系数：" is 5 chars, so the doubled size starts at the space before the stars and
            // covers the star rating only.
            contentSpan.setSpan(RelativeSizeSpan(2.0f), end2 + 5, contentStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("公证处")
            builder.setMessage(contentSpan)
            // Padding is 10dp on each side and the text size is 12dp, both converted to pixels
            // with the screen density.
            builder.setMessagePadding((resources.displayMetrics.density * 10).toInt(),
                    (resources.displayMetrics.density * 10).toInt(),
                    (resources.displayMetrics.density * 10).toInt(),
                    (resources.displayMetrics.density * 10).toInt()
            )
            builder.setMessageTextSize((resources.displayMetrics.density * 12).toInt())
            builder.setPositiveButton("知道了")
            builder.create().show()
        }

        //附加条约
        ViewClickHelper.setClickListener(ll_append_treaty) {
            // The treaty page is an H5 page under the app's h5Server; its outcome reaches this
            // screen through setAppendTreatyState, not onActivityResult.
            val url = BaseBizAppLike.getInstance().h5Server + "/IOU-LVY/moreTreatyAll.html"
            CreateRouter.openWebPage(this, url, "treatyOne")
        }

        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {

            // Resets every borrower input and the treaty state to 0 and clears their texts, which
            // returns the button to the muted style.
            override fun onClickTextMenu() {
                borrowerEmail = null
                accountNumber = null
                accountType = null
                lastSendTime = null
                borrowTodo = null
                treatyStatus = 0

                tv_borrower_email.text = null
                tv_account_receive_money.text = null
                tv_last_send_time.text = null
                tv_borrow_todo.text = null
                tv_append_treaty.text = null

                updateSubmitButton()
            }

            override fun onClickImageMenu() {
            }
        })

        ll_bottom.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {

            // Checks all five conditions without stopping early so every missing row gets a red
            // warning icon at once; the presenter is called only when none is missing.
            override fun onClickTitle() {
                var alertFlag = false
                if (borrowerEmail.isNullOrEmpty()) {
                    alertFlag = true
                    iv_borrower_email.setImageResource(R.mipmap.uikit_icon_warn_red)
                }
                if (accountNumber.isNullOrEmpty()) {
                    alertFlag = true
                    iv_account_receive_money.setImageResource(R.mipmap.uikit_icon_warn_red)
                }
                if (borrowTodo.isNullOrEmpty()) {
                    alertFlag = true
                    iv_borrow_todo.setImageResource(R.mipmap.uikit_icon_warn_red)
                }
                if (lastSendTime.isNullOrEmpty()) {
                    alertFlag = true
                    iv_last_send_time.setImageResource(R.mipmap.uikit_icon_warn_red)
                }
                // A skipped treaty (2) still blocks submission here; only an added one (1) passes.
                if (treatyStatus != 1) {
                    alertFlag = true
                    iv_append_treaty.setImageResource(R.mipmap.uikit_icon_warn_red)
                }
                if (!alertFlag) {
                    mPresenter.submitBorrowCode(
                            mBorrowCodeId,
                            accountNumber,
                            accountType?.type,
                            borrowerEmail,
                            lastSendTime,
                            borrowTodo
                    )
                }
            }
        })
    }

    /**
     * Each branch ignores non-OK results, so cancelling a child screen keeps the previous value;
     * on success it stores the value, restores the arrow icon in place of any warning and restyles
     * the button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    borrowerEmail = data?.getStringExtra("borrower_email")
                    tv_borrower_email.text = borrowerEmail
                    iv_borrower_email.setImageResource(R.mipmap.uikit_ic_arrow_right)
                    updateSubmitButton()
                }
            }
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    accountNumber = data?.getStringExtra("account_number")
                    // The `as?` cast yields null for a missing or foreign extra; the number is
                    // stored either way, but the row text, icon and button update only when a type
                    // came back.
                    accountType = data?.getSerializableExtra("account_type") as? AccountTypeEnum?
                    if (accountType != null) {
                        tv_account_receive_money.text = "${accountType?.getName()}/${accountNumber}"
                        iv_account_receive_money.setImageResource(R.mipmap.uikit_ic_arrow_right)
                        updateSubmitButton()
                    }
                }
            }
            102 -> {
                if (resultCode == Activity.RESULT_OK) {
                    lastSendTime = data?.getStringExtra("last_send_time")
                    tv_last_send_time.text = lastSendTime
                    iv_last_send_time.setImageResource(R.mipmap.uikit_ic_arrow_right)
                    updateSubmitButton()
                }
            }
            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    borrowTodo = data?.getStringExtra("borrow_todo")
                    tv_borrow_todo.text = borrowTodo
                    iv_borrow_todo.setImageResource(R.mipmap.uikit_ic_arrow_right)
                    updateSubmitButton()
                }
            }
        }
    }

    /**
     * Passes the activity both as context and as the ICreateBorrowCodeView the presenter reports
     * back to.
     */
    override fun initPresenter() = CreateBorrowCodePresenter(this, this)

    /**
     * Maps the presenter's result to treatyStatus 1 (added) or 2 (skipped); only the added case
     * replaces the warning icon, while the text is shown in both.
     */
    override fun setAppendTreatyState(isAdded: Boolean, text: String) {
        treatyStatus = if (isAdded) 1 else 2
        if (isAdded) {
            iv_append_treaty.setImageResource(R.mipmap.uikit_ic_arrow_right)
        }
        tv_append_treaty.text = text
        updateSubmitButton()
    }

    /**
     * Builds the parameters for the PDF payment screen once the presenter has created the IOU,
     * deriving the return time from the latest send date and the loan days.
     */
    override fun createElecBorrowPdf(iouId: String) {
        //跳转到电子借条PDF页面
        val payByCreateElecBorrowPDFParamBean = PayByCreateElecBorrowPDFParamBean()
        payByCreateElecBorrowPDFParamBean.iouId = iouId
        payByCreateElecBorrowPDFParamBean.borrowerName = UserManager.getInstance(this).userInfo.name
        payByCreateElecBorrowPDFParamBean.loanerName = mLenderName
        //先获取一下出款日期
        val calendar = Calendar.getInstance()
        // lastSendTime must be in "yyyy.MM.dd" form as the date screen returns it; parse yields
        // midnight, so the formatted return time always ends in 00:00:00.
        calendar.time = SimpleDateFormat("yyyy.MM.dd").parse(lastSendTime)
        // The send day counts as day one: for 30 loan days the calendar moves forward 29 days;
        // null days means -1, one day before the send date.
        calendar.add(Calendar.DAY_OF_YEAR, (mLendDays?.toInt() ?: 0) - 1)
        val returnTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time)
        payByCreateElecBorrowPDFParamBean.returnTime = returnTime
        // The amount must be a whole-number string; a value such as "100.50" makes toInt throw
        // here, while null gives 0.
        payByCreateElecBorrowPDFParamBean.amount = mAmount?.toInt() ?: 0
        payByCreateElecBorrowPDFParamBean.returnMode = mReturnMode
        CreateRouter.toPayByCreateElecBorrowPdf(mContext, payByCreateElecBorrowPDFParamBean, true)
        //设置成功的返回结果
        setResult(Activity.RESULT_OK)
    }

    /**
     * The synthetic view references used throughout (ll_bottom, tv_*, iv_*) come from this layout.
     */
    override fun getLayoutId() = R.layout.ioucreate_activity_elec_borrow_create_by_borrow_code
}
