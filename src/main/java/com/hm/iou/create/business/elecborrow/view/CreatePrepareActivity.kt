/*
 * Collects the terms of an electronic IOU on a form screen and gates the step that opens the
 * borrower-info page. Each field lives twice: as text in a view and as a nullable property. Field
 * rows launch input activities for results, and onActivityResult routes each reply to a set*
 * method. Each set* method updates the view and the property, may save the value through the
 * presenter, and refreshes the submit button look. Pressing the bottom bar runs validateForm,
 * which checks dates, self-lending and interest limits before it opens
 * CompleteBorrowerInfoActivity. When mCrateBorrowApplyFlag is "1" the lender is fixed to "未知" and
 * cannot be edited.
 */
package com.hm.iou.create.business.elecborrow.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowMoneyActivity
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowTimeActivity
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowTodoActivity
import com.hm.iou.create.business.elecborrow.view.input.InputLastSendTimeActivity
import com.hm.iou.create.business.elecborrow.view.input.InputLenderNameActivity
import com.hm.iou.create.business.elecborrow.view.input.InputOverdueInterestActivity
import com.hm.iou.create.business.elecborrow.view.input.InputTotalInterestActivity
import com.hm.iou.create.mvp.elecborrow.CreatePrepareView
import com.hm.iou.create.mvp.elecborrow.presenter.CreatePreparePresenter
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.UserManager
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.sharedata.dict.ReturnWayEnumV2
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.NameMaskUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_create_prepare.*
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class CreatePrepareActivity : BaseActivity<CreatePreparePresenter>(), CreatePrepareView,
    View.OnClickListener {

    /**
     * Form values behind the text views. They are only written by the set* methods, or directly
     * for the fixed lender, and the validation and interest maths read them rather than the
     * displayed text.
     */
    private var lenderName: String? = null
    private var lenderIdCard: String? = null
    private var lenderMobile: String? = null
    private var borrowMoney: Int? = null
    private var totalInterest: Int? = null
    private var borrowTime: String? = null
    private var overdueRate: OverdueRateEnum? = null
    private var returnWay: ReturnWayEnumV2? = null
    private var borrowTodo: String? = null
    private var lastSendTime: String? = null
    //借条申请标识
    private var mCrateBorrowApplyFlag: String?  by PreferenceDelegate("create_borrow_apply", null)

    companion object {
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_create_prepare
    }

    /**
     * 校验借款日期的合法性
     */
    private fun isBorrowDateValid(): Boolean {
        //已规范化得到的值都是yyyy.MM.dd
        if (TextUtils.isEmpty(lastSendTime)) {
            // An empty date returns false before the bottom bar is greyed, so validateForm only
            // marks the icon and shows no "时间不规范" dialog for a missing date.
            iv_last_send_time.setImageResource(R.mipmap.uikit_icon_warn_red)
            return false
        }
        if (TextUtils.isEmpty(borrowTime)) {
            iv_borrow_time.setImageResource(R.mipmap.uikit_icon_warn_red)
            return false
        }
        //删除.点操作，变成yyyyMMdd这种格式
        val lastSendDate = lastSendTime!!.replace(".", "").toInt()
        // Stripping the dots turns a fixed-width yyyy.MM.dd string into a yyyyMMdd integer, so
        // plain integer order matches calendar order. This relies on the input pages always
        // zero-padding month and day.
        val borrowDate = borrowTime!!.replace(".", "").toInt()
        //当前时间
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("yyyyMMdd")
        val nowDate = format.format(calendar.time).toInt()

        //最晚汇款日期 >= 今日
        //借条还款时间 > 今日
        //借条还款时间 > 最晚汇款日期
        if (lastSendDate >= nowDate && borrowDate > nowDate && borrowDate > lastSendDate) {
            iv_last_send_time.setImageResource(R.mipmap.uikit_ic_arrow_right)
            iv_borrow_time.setImageResource(R.mipmap.uikit_ic_arrow_right)
            return true
        }
        // On failure both date rows are flagged together, because the code cannot tell which of
        // the two dates broke the rule.
        iv_last_send_time.setImageResource(R.mipmap.uikit_icon_warn_red)
        iv_borrow_time.setImageResource(R.mipmap.uikit_icon_warn_red)
        bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
        bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
        return false
    }

    /**
     * Changes only how the bottom bar looks. The button still stays clickable, and validateForm
     * repeats these same checks before anything is opened. All eight text fields must be non-empty
     * and the treaty text must be exactly "完全同意".
     */
    private fun updateSubmitButton() {
        if (tv_lender_name.length() > 0 && tv_borrow_money.length() > 0 && tv_total_interest.length() > 0 && tv_borrow_time.length() > 0 && tv_overdue_interest_rate.length() > 0 && tv_borrow_todo.length() > 0 && tv_last_send_time.length() > 0 && tv_return_type.length() > 0) {
            if ("完全同意" == tv_append_treaty.text?.toString()) {
                bottomBar.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
                bottomBar.setTitleTextColor(R.color.uikit_text_main_content)
                return
            }
        }
        bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
        bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
    }

    /**
     * Runs in stages, and each stage can stop the flow: it flags empty fields, rejects a repay
     * date before today, checks date order, blocks lending to oneself, then checks the interest
     * limits. Only when every stage passes does it reach openCompleteBorrowerInfo.
     */
    private fun validateForm() {
        if (tv_lender_name.length() == 0) {
            iv_lender_name.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_borrow_money.length() == 0) {
            iv_borrow_money.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_total_interest.length() == 0) {
            iv_total_interest.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_borrow_time.length() == 0) {
            iv_borrow_time.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_overdue_interest_rate.length() == 0) {
            iv_overdue_interest_rate.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_borrow_todo.length() == 0) {
            iv_borrow_todo.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if (tv_return_type.length() == 0) {
            iv_return_type.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        if ("完全同意" != tv_append_treaty.text?.toString()) {
            iv_append_treaty.setImageResource(R.mipmap.uikit_icon_warn_red)
        }
        //借条还款时间不能早于今天
        if (!TextUtils.isEmpty(borrowTime)) {
            // The yyyy.MM.dd strings are compared as text. With fixed-width digits this sorts the
            // same as the dates, so a negative compareTo means the repay date is earlier than
            // today.
            val format = SimpleDateFormat("yyyy.MM.dd")
            val nowTimeStr = format.format(Calendar.getInstance().time)
            val compareResult = borrowTime?.compareTo(nowTimeStr) ?: -1
            var isBorrowTimeValid = true
            // This check accepts today, while isBorrowDateValid later demands a date after today.
            // A repay date of today passes here but is caught by the next stage.
            if (compareResult < 0) {
                iv_borrow_time.setImageResource(R.mipmap.uikit_icon_warn_red)
                isBorrowTimeValid = false
            }
            if (!isBorrowTimeValid) {
                val builder = CommonDialog.CommonDialogBuilder(this)
                builder.setTitle("借款期限有误")
                builder.setMessage(R.string.ioucreate_borrow_time_invalid)
                builder.setPositiveButton("知道了")
                builder.create().show()
                bottomBar.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
                bottomBar.setTitleTextColor(R.color.uikit_text_auxiliary)
                return
            }
        }
        // Called even when earlier fields are empty, so its icon and bottom-bar side effects
        // always run. The dialog is shown only when both dates exist and their order is wrong.
        val borrowDateValid = isBorrowDateValid()
        if (!borrowDateValid && !TextUtils.isEmpty(lastSendTime) && !TextUtils.isEmpty(
                borrowTime
            )
        ) {
            val builder = CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("时间不规范")
            builder.setMessage("要求“借条还款时间”大于“最晚汇款时间”大于等于“今天北京时间”，当前时间不符合要求。")
            builder.setPositiveButton("知道了")
            builder.create().show()
            return
        }

        // Repeats the completeness test from updateSubmitButton. Any field flagged above makes the
        // method end here with no message beyond the red icons.
        if (tv_lender_name.length() > 0 && tv_borrow_money.length() > 0 && tv_total_interest.length() > 0 && tv_borrow_time.length() > 0 && tv_overdue_interest_rate.length() > 0 && tv_borrow_todo.length() > 0 && tv_last_send_time.length() > 0 && tv_return_type.length() > 0) {
            if ("完全同意" == tv_append_treaty.text?.toString()) {
                if (borrowDateValid) {
                    // The self-lending check compares the logged-in user's name and then the id
                    // tail. A borrower with no id number becomes "", which only ends with an empty
                    // tail.
                    val userManager = UserManager.getInstance(mContext)
                    val userInfo = userManager.userInfo
                    val borrowerName = userInfo.name
                    val borrowerIdCard = userInfo.idCardNum ?: ""
                    //借钱人与出借人不能是同一人
                    if (borrowerName == lenderName) {
                        // The lender's id is the last six characters of an id number, so the
                        // borrower's own id ends with it when the names are also equal.
                        if (borrowerIdCard.endsWith(lenderIdCard!!)) {
                            toastMessage("不能给本人打借条")
                            return
                        }
                    }
                    //利息合规：年化超过24%提示风险，超过36%禁止
                    try {
                        // Any parse failure or other exception in the interest stage is printed
                        // and swallowed, so the user stays on the page with no dialog.
                        val format = SimpleDateFormat("yyyy.MM.dd")
                        //日期规范化
                        val sDate = format.parse(lastSendTime!!)
                        val eDate = format.parse(borrowTime!!)
                        //计算规范化：取相差结果的整天数，然后+1
                        val diff = eDate.time - sDate.time
                        //总借款天数（包含头尾）
                        val totalDays = (diff / (1000 * 60 * 60 * 24)).toInt() + 1
                        // Both amounts fall back to 0 when null. The form check above has already
                        // required non-empty text, and setBorrowMoney shows nothing for 0, so
                        // money is positive when this point is reached.
                        val mInterest: Int? = totalInterest
                        val interest = mInterest?.toFloat() ?: 0f
                        val mBorrowMoney: Int? = borrowMoney
                        val money = mBorrowMoney?.toFloat() ?: 0f


                        LogUtil.log("总的利息是" + interest + "借款金额" + money + "借款总天数：" + totalDays)
                        //换算成年化利率(按一年365天)
                        val yearRate = 36500f * interest / money / totalDays
                        // The two limits are money × days × a daily rate. Example: 10000 over 365
                        // days gives moneyTimesDays 3650000, max24 = 2399.875 and max36 ≈
                        // 3599.995. An interest of 3000 lies between them, with yearRate =
                        // 36500×3000/10000/365 = 30.
                        val moneyTimesDays = money * totalDays
                        val max24RateInterest = 0.0006575f * moneyTimesDays
                        val max36RateInterest = moneyTimesDays * 0.0009863f
                        // When totalInterest is null nothing opens. Each branch below returns, so
                        // only an interest at or below the lower limit goes straight on.
                        if (totalInterest != null) {
                            // The hard limit is checked first. An interest above both limits gets
                            // only the ban dialog, never the high-rate one.
                            if (interest > max36RateInterest) {
                                //禁止支付超利
                                showBanExcessiveRateDialog(yearRate, max24RateInterest.toInt())
                                return
                            } else if (interest > max24RateInterest) {
                                //高风险利率提示
                                showHighRateDialog(yearRate, max24RateInterest.toInt())
                                return
                            }
                            //否则打开下一页
                            openCompleteBorrowerInfo()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The message has three parts: current interest with its yearly rate, the suggested interest,
     * then a legal notice. Its spans are found by searching the built text for markers, so the
     * marker substrings must stay in the wording.
     */
    private fun showBanExcessiveRateDialog(yearRate: Float, suggestedInterest: Int) {
        val decimalFormat = DecimalFormat("###.##")
        val sb = StringBuffer()
        sb.append("目前合计利息=¥$totalInterest（年利率为${decimalFormat.format(yearRate.toDouble())}%）").append("\n")
            .append("国家标准：建议年化24%=¥$suggestedInterest").append("\n\n")
            .append("普法提示：以超过36%的实际年利率实施非法放贷行为，用户可以收集相关信息予以警告或者报警处理。")
        val strInterest = sb.toString()
        val spanString = SpannableString(strInterest)
        // "%）" is two characters, so index1 ends right after the closing bracket of the first
        // line. The dark colour covers the interest and its rate.
        val index1 = strInterest.indexOf("%）") + 2
        val number = strInterest.indexOf("国家标准")
        val staticServer = strInterest.indexOf("\n\n")
        val color1 = ForegroundColorSpan(0xff111111.toInt())
        val color2 = ForegroundColorSpan(0xff4a90e2.toInt())
        spanString.setSpan(color1, 0, index1, 0)
        spanString.setSpan(color2, number, staticServer, 0)
        val fontSize =
            (mContext.resources.displayMetrics.density * 11.0f).toInt()
        spanString.setSpan(AbsoluteSizeSpan(fontSize), 0, staticServer, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder: CommonDialog.CommonDialogBuilder =
            CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("平台严禁超利贷")
        builder.setMessage(spanString)
        builder.setPositiveButton("重新修改")
        // The single button reopens the interest input with request 101. Its result goes through
        // setTotalInterest, and validateForm has to run again before the flow can go on.
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                val intent = Intent(
                    mContext,
                    InputTotalInterestActivity::class.java
                )
                intent.putExtra("total_interest", totalInterest)
                startActivityForResult(intent, 101)
            }

            override fun onNegClick() {

            }

        })
        // The record is sent as soon as the dialog appears, whatever button the user then presses.
        builder.create().show()
        // 保存超利贷信息
        submitSuperInterestLimit()
    }

    /**
     * Built like the ban dialog but with different text. Here the user may accept the rate and go
     * on, or go back and change the interest.
     */
    private fun showHighRateDialog(yearRate: Float, suggestedInterest: Int) {
        val decimalFormat = DecimalFormat("###.##")
        val sb = StringBuffer()
        sb.append("目前合计利息=¥$totalInterest（年利率为${decimalFormat.format(yearRate.toDouble())}%）").append("\n")
            .append("国家标准：建议年化24%=¥$suggestedInterest").append("\n\n")
            .append("普法提示：年利率在24%~36%的民间借贷属于自然债务，当事人愿意自动履行，法院也不反对，如果产生纠纷，借款人不能要求返还已经支付的利息。")
        val strInterest = sb.toString()
        val spanString = SpannableString(strInterest)
        val index1 = strInterest.indexOf("%）") + 2
        val number = strInterest.indexOf("国家标准")
        val staticServer = strInterest.indexOf("\n\n")
        val color1 = ForegroundColorSpan(0xff111111.toInt())
        val color2 = ForegroundColorSpan(0xff4a90e2.toInt())
        spanString.setSpan(color1, 0, index1, 0)
        spanString.setSpan(color2, number, staticServer, 0)
        val fontSize =
            (mContext.resources.displayMetrics.density * 11.0f).toInt()
        spanString.setSpan(AbsoluteSizeSpan(fontSize), 0, staticServer, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder: CommonDialog.CommonDialogBuilder =
            CommonDialog.CommonDialogBuilder(this)
        builder.setTitle("超过24%年利率")
        builder.setMessage(spanString)
        builder.setPositiveButton("自愿接受")
        // Positive, "自愿接受", continues to the borrower-info page anyway. Negative, "重新修改", reopens
        // the interest input with request 101.
        builder.setNegativeButton("重新修改").setDialogClickListener(object : CommonDialog.DialogClickListener {
            override fun onPosClick() {
                openCompleteBorrowerInfo()
            }

            override fun onNegClick() {
                val intent = Intent(
                    mContext,
                    InputTotalInterestActivity::class.java
                )
                intent.putExtra("total_interest", totalInterest)
                startActivityForResult(intent, 101)
            }
        })
        builder.create().show()
    }

    /**
     * 保存超利贷信息
     */
    private fun submitSuperInterestLimit() {
        // Missing values fall back to 0 or "". Both dates turn from yyyy.MM.dd into a yyyy-MM-dd
        // midnight timestamp string, so a null date becomes " 00:00:00" with a leading space.
        val borrowerMoney = borrowMoney ?: 0
        val borrowerName: String =
            UserManager.getInstance(this).userInfo.name
        val lenderName = this.lenderName ?: ""
        val borrowDateRegular = (borrowTime ?: "").replace(".", "-") + " 00:00:00"
        val interest = totalInterest ?: 0
        val lastDateRegular = (lastSendTime ?: "").replace(".", "-") + " 00:00:00"
        // Argument order follows the request bean's constructor. The literal -1 and 1 are passed
        // as they are.
        val bean = SaveSuperInterestLimitInfoReqBean(
            borrowerMoney,
            -1,
            borrowerName,
            lenderName,
            borrowDateRegular,
            interest,
            lastDateRegular,
            1
        )
        // Only the presenter call is made here. This screen does not wait for its outcome or show
        // it.
        mPresenter.saveSuperInterestLimit(bean)

    }

    /**
     * Request 108 is the only result that onActivityResult handles without checking RESULT_OK.
     * Coming back from the next page in any way restores the form cache.
     */
    private fun openCompleteBorrowerInfo() {
        val intent = Intent(mContext, CompleteBorrowerInfoActivity::class.java)

        // In the apply flow the fixed lender is written through the presenter again before
        // leaving, so the saved lender is the placeholder whatever earlier cache operations did.
        if (mCrateBorrowApplyFlag == "1") {
            lenderName = "未知"
            lenderIdCard = "000000"
            mPresenter.saveLenderInfo(lenderName, lenderIdCard, lenderMobile)
        }
        startActivityForResult(intent, 108)
    }

    /**
     * Must run after mCrateBorrowApplyFlag is restored, because the flag decides whether the
     * lender row gets click listeners.
     */
    private fun initView() {
        tv_borrow_money.setOnClickListener(this)
        iv_borrow_money.setOnClickListener(this)
        tv_total_interest.setOnClickListener(this)
        iv_total_interest.setOnClickListener(this)
        tv_borrow_time.setOnClickListener(this)
        iv_borrow_time.setOnClickListener(this)
        tv_overdue_interest_rate.setOnClickListener(this)
        iv_overdue_interest_rate.setOnClickListener(this)
        tv_return_type.setOnClickListener(this)
        iv_return_type.setOnClickListener(this)
        tv_borrow_todo.setOnClickListener(this)
        iv_borrow_todo.setOnClickListener(this)
        tv_append_treaty.setOnClickListener(this)
        iv_append_treaty.setOnClickListener(this)
        ll_borrower_name.setOnClickListener(this)
        ll_borrow_justice.setOnClickListener(this)
        tv_last_send_time.setOnClickListener(this)
        iv_last_send_time.setOnClickListener(this)
        // In the apply flow the lender row has no listener, so onClick can never open
        // InputLenderNameActivity there.
        if (mCrateBorrowApplyFlag != "1") {
            tv_lender_name.setOnClickListener(this)
            iv_lender_name.setOnClickListener(this)
        }

        // Confusingly, the positive button is "取消" and does nothing. The negative button "清空数据"
        // performs the clearing.
        topBar.setOnMenuClickListener(object: HMTopBarView.OnMenuClickListener {
            override fun onClickTextMenu() {
                val builder =
                    CommonDialog.CommonDialogBuilder(mContext)
                builder.setTitle("清空数据")
                builder.setMessage("是否要清空当前页已经填完的所有数据？")
                builder.setPositiveButton("取消")
                builder.setNegativeButton("清空数据")
                builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {}
                    override fun onNegClick() {
                        // Passing null with saveToCache defaulted clears each field's text and
                        // value. In the borrow-apply flow setLenderInfo returns early, so the
                        // fixed lender stays.
                        setLenderInfo(null, null, null)
                        setBorrowMoney(null)
                        setTotalInterest(null)
                        setBorrowTime(null)
                        setOverdueRate(null)
                        setBorrowTodo(null)
                        setLastSendTime(null)
                        setReturnWay(null)
                        setAppendTreaty(null)
                        // Views and properties are reset first through the setters, then the
                        // presenter clears what it keeps.
                        mPresenter.clearAll()
                    }
                })
                builder.create().show()
            }

            override fun onClickImageMenu() {
            }

        })
        // The tracking event is sent on every press, before validation and whether or not
        // validation succeeds.
        bottomBar.setOnTitleClickListener(object: HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                EventTracker.trackEvent("borrow_intention_next", "")
                validateForm()
            }
        })
    }

    override fun setBorrowerName(name: String?) {
        tv_borrower_name.text = name ?:""
    }

    /**
     * Setting a time resets the warning icon to the arrow. A date that fails isBorrowDateValid is
     * flagged again only on the next validation.
     */
    override fun setLastSendTime(lastSendTime: String?, saveToCache: Boolean) {
        tv_last_send_time.text = lastSendTime ?: ""
        iv_last_send_time.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.lastSendTime = lastSendTime
        if (saveToCache) {
            mPresenter.saveLastSendTime(this.lastSendTime)
        }
        updateSubmitButton()
    }

    /**
     * The order of steps matters. The flag is restored, then views are wired, then the presenter
     * loads data, and last the apply-flow lender is forced so no cached lender stays on screen.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        // The flag is written back from the same key that onSaveInstanceState stores. With no
        // saved state the delegated property keeps whatever its delegate supplies.
        savedInstanceState?.let {
            mCrateBorrowApplyFlag = it.getString("create_borrow_apply")
        }
        initView()
        mPresenter.loadData()

        //借条申请时，出借人直接填为"未知"
        if (mCrateBorrowApplyFlag == "1") {
            // These fields are set directly because setLenderInfo returns early while the flag is
            // "1" and would ignore this call.
            lenderName = "未知"
            lenderIdCard = "000000"
            // %S upper-cases its argument, so any Latin letters in the name or id tail show in
            // upper case.
            tv_lender_name.text = String.format("%S/证件尾号%S", lenderName, lenderIdCard)
            mPresenter.saveLenderInfo(lenderName, lenderIdCard, lenderMobile)
            //出借人不能修改
            iv_lender_name.setImageResource(R.mipmap.ioucreate_ic_lock)
            // The lock icon replaces the arrow and signals that the lender row cannot be edited in
            // this flow.
            updateSubmitButton()
        }
    }

    /**
     * Request codes map to fields: 100 money, 101 interest, 102 repay time, 103 overdue rate, 104
     * purpose, 105 last send time, 106 return way, 107 lender, 108 borrower-info page. The setters
     * are called without the cache flag, so the interface's default applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored for codes 100 to 107, so cancelling an input
        // page keeps the old value.
        if (107 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setLenderInfo(
                    getStringExtra("lender_name"),
                    getStringExtra("lender_id_card"),
                    getStringExtra("lender_mobile"))
            }
        } else if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setBorrowMoney(getIntExtra("borrow_money", 0))
            }
        } else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setTotalInterest(getIntExtra("total_interest", 0))
            }
        } else if (102 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setBorrowTime(getStringExtra("borrow_time"))
            }
        } else if (103 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setOverdueRate(getIntExtra("type", 0))
            }
        } else if (105 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setLastSendTime(getStringExtra("last_send_time"))
            }
        } else if (106 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                // The cast expects a ReturnWayEnumV2 under "return_type". If the extra is missing,
                // the unchecked cast to a non-null type throws.
                setReturnWay(getSerializableExtra("return_type") as ReturnWayEnumV2)
            }
        }
        // This is a separate if chain, so 104 and 108 are tested even after an earlier branch ran.
        // For 108 the form cache is restored whatever the result code.
        if (104 == requestCode && Activity.RESULT_OK == resultCode) {
            data?.apply {
                setBorrowTodo(getStringExtra("borrow_todo"))
            }
        } else if (108 == requestCode) {
            //当从“完善借款人信息界面”返回时
            println("restore form cache...")
            //恢复表单数据
            mPresenter.restoreFormCache()
        }
    }

    /**
     * Each row's text view and icon share one branch. Every input page gets the current value so
     * it can prefill, and replies with the matching request code.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        // && binds tighter than ||, so each condition reads as (id non-null and equals A) or (id
        // non-null and equals B).
        if (id != null && R.id.tv_lender_name == id || id != null && R.id.iv_lender_name == id) {
            val intent = Intent(
                mContext, InputLenderNameActivity::class.java)
            intent.putExtra("lender_name", lenderName)
            intent.putExtra("lender_id_card", lenderIdCard)
            intent.putExtra("lender_mobile", lenderMobile)
            startActivityForResult(intent, 107)
        } else if (id != null && R.id.tv_borrow_money == id || id != null && R.id.iv_borrow_money == id) {
            val intent = Intent(
                mContext, InputBorrowMoneyActivity::class.java)
            intent.putExtra("borrow_money", borrowMoney)
            startActivityForResult(intent, 100)
        } else if (id != null && R.id.tv_total_interest == id || id != null && R.id.iv_total_interest == id) {
            val intent = Intent(
                mContext, InputTotalInterestActivity::class.java)
            intent.putExtra("total_interest", totalInterest)
            startActivityForResult(intent, 101)
        } else if (id != null && R.id.tv_borrow_time == id || id != null && R.id.iv_borrow_time == id) {
            val intent = Intent(
                mContext, InputBorrowTimeActivity::class.java)
            intent.putExtra("borrow_time", borrowTime)
            startActivityForResult(intent, 102)
        } else if (id != null && R.id.tv_overdue_interest_rate == id || id != null && R.id.iv_overdue_interest_rate == id) {
            val intent = Intent(
                mContext, InputOverdueInterestActivity::class.java)
            intent.putExtra("type", overdueRate)
            startActivityForResult(intent, 103)
        } else if (id != null && R.id.tv_return_type == id || id != null && R.id.iv_return_type == id) {
            // The return-way picker is launched through the router with request 106 rather than
            // through an explicit Intent.
            CreateRouter.toSelectReturnWay(this, returnWay, 106)
        } else if (id != null && R.id.tv_borrow_todo == id || id != null && R.id.iv_borrow_todo == id) {
            val intent = Intent(
                mContext, InputBorrowTodoActivity::class.java)
            intent.putExtra("borrow_todo", borrowTodo)
            startActivityForResult(intent, 104)
        } else if (id != null && R.id.tv_last_send_time == id || id != null && R.id.iv_last_send_time == id) {
            val intent = Intent(
                mContext, InputLastSendTimeActivity::class.java)
            intent.putExtra("last_send_time", lastSendTime)
            startActivityForResult(intent, 105)
        } else if (id != null && R.id.tv_append_treaty == id || id != null && R.id.iv_append_treaty == id) {
            // The treaty row opens a web page on the H5 host from BaseBizAppLike. Its text is set
            // only through setAppendTreaty, such as from the cache.
            val m_host = BaseBizAppLike.getInstance().getH5Server()
            val url = "$m_host/IOU-LVY/moreTreatyAll.html"
            CreateRouter.openWebPage(this, url, "treatyOne")
        } else if (id != null && R.id.ll_borrower_name == id) {
            // Builds an explanation of the signing steps and colours the masked borrower name in
            // three places. Each offset is worked out from marker strings, so the wording and the
            // name's position must change together.
            val userManager = UserManager.getInstance(this)
            val userInfo = userManager.userInfo
            val maskName = NameMaskUtils.mask(userInfo.name)

            val strAgreeTreaty =
                "《示例借条》按国家规定，借条协议内容必须由“借款人”（${maskName}）本人亲自起草内容：\n\n"
            val step1 = "第一步：${maskName}起草协议，签名确认；\n"
            val step2 = "第二步：出借人收到协议，签名确认；\n"
            val step3 = "第三步：出借人按协议约定汇出“借款”；\n"
            val step4Label = "第四步："
            val step4Text = "${maskName}收到“借款”，协议生效！"

            val strSteps = step1 + step2 + step3 + step4Label + step4Text
            val message = strAgreeTreaty + strSteps
            val spannableString = SpannableString(message)
            // The marker "“借款人”" is five characters and is followed by "（", so +6 lands on the
            // first character of the masked name.
            val attendIndex = strAgreeTreaty.indexOf("“借款人”") + 6
            val paintColor1 = ForegroundColorSpan(0xFF2782E2.toInt())
            spannableString.setSpan(paintColor1, attendIndex, attendIndex + maskName.length, 0)
            // step1 starts right after strAgreeTreaty, and "第一步：" is four characters, so the name
            // there starts at strAgreeTreaty.length + 4.
            val certificateOffice = strAgreeTreaty.length + 4
            val paintColor2 = ForegroundColorSpan(0xFF2782E2.toInt())
            spannableString.setSpan(paintColor2, certificateOffice, certificateOffice + maskName.length, 0)
            // The step-four offset inside strSteps is shifted by the prefix length, and then by
            // the four-character label, to reach the name.
            val step4NameStart = strAgreeTreaty.length + strSteps.indexOf("第四步：") + 4
            val paintColor3 = ForegroundColorSpan(0xFF2782E2.toInt())
            spannableString.setSpan(paintColor3, step4NameStart, step4NameStart + maskName.length, 0)

            val builder =
                CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("借款人")
            builder.setMessage(spannableString)
            builder.setPositiveButton("知道了")
            builder.create().show()
            EventTracker.trackEvent("borrow_intention_borrower", "")
        } else if (id != null && R.id.ll_borrow_justice == id) {
            // The fixed 16-character span further down covers exactly "协议内容包含“公平的免责条件”：". Editing
            // that heading means changing the 16 as well.
            val strProtocol =
                "当借款人与出借人在规定时间内签完《示例借条》系统会对协议进行加密，并且同步给 “杭州国立公证处”公证，当双方收到最终电子版PDF格式的《示例借条》时，我们已经完成了相关的公证服务。\n\n协议内容包含“公平的免责条件”：\n\n情况一：出借人没按约定汇款，合同失效；\n情况二：出借人超出约定时间汇款，协议无法确定这笔资金属性为“借贷”关系，有权取消与当前《示例借条》关联；\n情况三：出借人在约定时间内只有部分汇款，协议认可已汇款的部分金额。\n\n这是国内目前唯一一款对出资人（出借人）提出约束条件的“电子债务合同”，我们尽最大努力保障您（借款人）的利益不受侵害。\n\n"
            val strSafetyFactor = "安全系数： ★ ★ ★ ★ ★"
            val strContent = strProtocol + strSafetyFactor

            val spannableString = SpannableString(strContent)
            val indexStartAttention = strContent.indexOf("协议内容包含")
            val paintColor1 = ForegroundColorSpan(0xFF2782E2.toInt())
            spannableString.setSpan(paintColor1, indexStartAttention, indexStartAttention + 16, 0)
            val indexStartCertificateOffice = strContent.indexOf("这是国内目前")
            val indexEndCertificateOffice = strContent.indexOf("安全系数")
            // The red span runs from the closing statement up to the safety-factor line, so it
            // covers that paragraph together with its trailing blank line.
            val paintColor2 = ForegroundColorSpan(Color.parseColor("#ff0d0d"))
            spannableString.setSpan(paintColor2, indexStartCertificateOffice, indexEndCertificateOffice, 0)
            val indexForeColorStar = strContent.indexOf("安全系数")
            val paintColor3 = ForegroundColorSpan(Color.parseColor("#0b0b0b"))
            spannableString.setSpan(paintColor3, indexForeColorStar, strContent.length, 0)
            val paintSize = RelativeSizeSpan(2.0f)
            // +5 skips the four-character label and its colon, so the doubled size begins at the
            // space before the stars.
            val indexSizeStar = strContent.indexOf("安全系数") + 5
            spannableString.setSpan(paintSize, indexSizeStar, strContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val builder =
                CommonDialog.CommonDialogBuilder(this)
            builder.setTitle("公证处")
            builder.setMessage(spannableString)
            val density = this.getResources().getDisplayMetrics().density
            // Each side of the message padding is 20 × density / 2, which is 10dp, and the top
            // margin is 12dp.
            builder.setMessagePadding((20 * density / 2).toInt(), (20 * density / 2).toInt(), (20 * density / 2).toInt(), (20 * density / 2).toInt())
            builder.setMessageTopMargin((12 * density).toInt())
            builder.setPositiveButton("知道了")
            builder.create().show()
            EventTracker.trackEvent("borrow_intention_agency", "")
        }
    }

    /**
     * Only the apply flag is saved. Field values are not put in the bundle here; they go through
     * the presenter instead.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        outState?.apply {
            putString("create_borrow_apply", mCrateBorrowApplyFlag)
        }
    }

    override fun initPresenter(): CreatePreparePresenter? {
        return CreatePreparePresenter(this, this)
    }

    /**
     * A value of 0 is shown the same as null, as empty text with the helper label hidden. The 0 is
     * still stored and may be cached, and the empty text then fails the completeness checks.
     */
    override fun setBorrowMoney(borrowMoney: Int?, saveToCache: Boolean) {
        if (borrowMoney == null || borrowMoney == 0) {
            tv_borrow_money.text = ""
            tv_borrow_money_left.visibility = View.GONE
        } else {
            // Shows the number followed by its Chinese capital form from MoneyUtils and "圆整".
            tv_borrow_money.text = "$borrowMoney（${MoneyUtils.toChineseCapital(borrowMoney.toString())}圆整）"
            tv_borrow_money_left.visibility = View.VISIBLE
        }
        iv_borrow_money.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.borrowMoney = borrowMoney
        if (saveToCache) {
            mPresenter.saveBorrowMoney(borrowMoney)
        }
        updateSubmitButton()
    }

    /**
     * -1 clears the display like null, and 0 shows "免息", which counts as filled for the
     * completeness checks. The raw value, -1 included, is stored and may be cached.
     */
    override fun setTotalInterest(totalInterest: Int?, saveToCache: Boolean) {
        if (null == totalInterest) {
            tv_total_interest.text = ""
            tv_total_interest_left.visibility = View.GONE
        } else if (totalInterest == -1) {
            //值为-1时，清空利息显示
            tv_total_interest.text = ""
            tv_total_interest_left.visibility = View.GONE
        } else if (totalInterest == 0) {
            //值为0时显示为免息
            tv_total_interest.text = "免息"
            tv_total_interest_left.visibility = View.GONE
        } else if (totalInterest > 0) {
            // If the capital-form conversion throws, the text keeps its previous value while the
            // new number is still stored below.
            try {
                val str = MoneyUtils.toChineseCapital(totalInterest.toString())
                val str2 = String.format("%d（%s圆整）", totalInterest, str)
                tv_total_interest.text = str2
                tv_total_interest_left.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        iv_total_interest.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.totalInterest = totalInterest
        if (saveToCache) {
            mPresenter.saveTotalInterest(this.totalInterest)
        }
        updateSubmitButton()
    }


    /**
     * The int is a type code turned into OverdueRateEnum for display. The cache gets the raw int,
     * while the property keeps the enum, which onClick passes on as "type".
     */
    override fun setOverdueRate(overdueRate: Int?, saveToCache: Boolean) {
        var overdueInterestRate: OverdueRateEnum? = null
        if (overdueRate != null) {
            overdueInterestRate = OverdueRateEnum.getOverdueRateByType(overdueRate)
            tv_overdue_interest_rate.text = overdueInterestRate!!.desc + " / 每日"
        } else {
            tv_overdue_interest_rate.text = ""
        }
        iv_overdue_interest_rate.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.overdueRate = overdueInterestRate
        if (saveToCache) {
            mPresenter.saveOverdueRate(overdueRate)
        }
        updateSubmitButton()
    }

    /**
     * The repay time is stored as yyyy.MM.dd text, as the date checks in validateForm expect.
     */
    override fun setBorrowTime(borrowTime: String?, saveToCache: Boolean) {
        tv_borrow_time.text = borrowTime ?: ""
        iv_borrow_time.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.borrowTime = borrowTime
        if (saveToCache) {
            mPresenter.saveBorrowTime(this.borrowTime)
        }
        updateSubmitButton()
    }

    /**
     * Same pattern as the other text setters: display, reset the icon, store, optionally save,
     * then refresh the button.
     */
    override fun setBorrowTodo(borrowTodo: String?, saveToCache: Boolean) {
        tv_borrow_todo.text = borrowTodo ?: ""
        iv_borrow_todo.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.borrowTodo = borrowTodo
        if (saveToCache) {
            mPresenter.saveBorrowTodo(this.borrowTodo)
        }
        updateSubmitButton()
    }

    /**
     * Only Full and OneMonth produce a label. Any other non-null value keeps the previous text but
     * is still stored and may be cached.
     */
    override fun setReturnWay(returnWay: ReturnWayEnumV2?, saveToCache: Boolean) {
        if (returnWay != null) {
            if (returnWay == ReturnWayEnumV2.Full) {
                tv_return_type.text = "【一次性】归还"
            } else if (returnWay == ReturnWayEnumV2.OneMonth) {
                tv_return_type.text = "【按月分期】归还"
            }
        } else {
            tv_return_type.text = ""
        }
        iv_return_type.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.returnWay = returnWay
        if (saveToCache) {
            mPresenter.saveReturnWay(this.returnWay)
        }
        updateSubmitButton()
    }


    /**
     * The treaty value is kept only as view text. The checks compare that text with "完全同意" instead
     * of reading a property.
     */
    override fun setAppendTreaty(appendTreaty: String?, saveToCache: Boolean) {
        tv_append_treaty.text = appendTreaty ?: ""
        iv_append_treaty.setImageResource(R.mipmap.uikit_ic_arrow_right)
        if (saveToCache) {
            mPresenter.saveAppendTreaty(appendTreaty)
        }
        updateSubmitButton()
    }

    /**
     * In the apply flow this returns before anything changes, so calls from the clear dialog, from
     * cache restores or from request 107 cannot replace the fixed lender.
     */
    override fun setLenderInfo(lenderName: String?, lenderIdCard: String?, lenderMobile: String?, needSaveCache: Boolean) {

        if (mCrateBorrowApplyFlag == "1") {
            //借条申请时出借人固定为“未知”，不允许修改
            return
        }

        if (lenderName != null) {
            // When a name is given the id tail is shown too, and a null tail is printed by %S as
            // "NULL".
            tv_lender_name.text = String.format("%S/证件尾号%S", lenderName, lenderIdCard)
        } else {
            tv_lender_name.text = ""
        }
        iv_lender_name.setImageResource(R.mipmap.uikit_ic_arrow_right)
        this.lenderName = lenderName
        this.lenderIdCard = lenderIdCard
        this.lenderMobile = lenderMobile

        // Choosing the name "未知" forces the placeholder tail and drops the mobile number, whatever
        // the input page returned.
        if ("未知" == lenderName) {
            this.lenderIdCard = "000000"
            this.lenderMobile = null
            tv_lender_name.text = String.format("%S/证件尾号%S", this.lenderName, this.lenderIdCard)
        }

        // needSaveCache decides whether the lender info is written back through the presenter, as
        // saveToCache does in the other setters.
        if (needSaveCache) {
            mPresenter.saveLenderInfo(this.lenderName, this.lenderIdCard, this.lenderMobile)
        }

        updateSubmitButton()
    }

}
