/*
 * Runs the lender's confirmation screen for a borrowing request. It takes the request id, borrower
 * id, latest send time, return time, total interest and receive way from the incoming bundle, then
 * asks the presenter to load the request. The lender fills in an email, a remittance account, a
 * latest send time and treaty answers; each reply updates both the view and its field, after which
 * updateBottomBarState recolors the bottom button. Treaty answers arrive as EventBus JsEvents, so
 * registering in initEventAndData pairs with unregistering in onDestroy. Submitting validates
 * every field, then showLastSendTimeWarning picks one of three dialogs, two of which end in the
 * presenter's confirm call.
 */
package com.hm.iou.create.business.elecborrow.qjcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.BaseBizAppLike
import com.hm.iou.base.webview.event.JsEvent
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.business.elecborrow.view.input.InputLastSendTimeActivity
import com.hm.iou.create.business.elecborrow.view.input.InputLenderEmailActivity
import com.hm.iou.create.business.elecborrow.view.input.InputSendMoneyAccountActivity
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.UserManager
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_activity_qj_code_sign_contract_by_lender.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Serves as the view for QJCodeLenderConfirmPresenter, which it builds in initPresenter and calls
 * to load, confirm, sign and unblock.
 */
class QJCodeLenderConfirmActivity : BaseActivity<QJCodeLenderConfirmPresenter>(), QJCodeLenderConfirmView {

    /**
     * These keys are used by the incoming bundle, the saved-state bundle and the delegates below,
     * so one name reads and writes the same value in all three places.
     */
    private val KEY_QJCODE_ID = "qj_code_id"
    private val KEY_BORROWER_ID = "borrower_id"
    private val KEY_LAST_SEND_TIME = "last_send_time"
    private val KEY_RETURN_TIME = "return_time"
    private val KEY_TOTAL_INTEREST = "total_interest"
    private val KEY_BORROWER_RECV_WAY = "borrower_recv_way"


    private var lenderEmail: String? = null
    private var accountNumber: String? = null
    private var accountType: AccountTypeEnum? = null

    private var appendTreatyState: Int = 0 // 0：未选择，1：我知道了，2：我不知道
    private var appendTreatyExState: Int = 0 // 附加协议：0：未选择，1：我同意，2：我不同意

    /**
     * Once true, tapping the send-time row opens the picker directly instead of the explanation
     * dialog, and a later submit with a deadline at least 12 hours away goes to the
     * agreement-adjustment dialog.
     */
    private var sendTimeWarned = false // 是否提示过最晚汇出

    /**
     * Each is delegated to PreferenceDelegate with its key and a null default; lastSentTime and
     * originLastSentTime share one key, lastSentTime holds the edited value and originLastSentTime
     * the received one used to measure how far the deadline moved.
     */
    private var qjCodeId: String? by PreferenceDelegate(KEY_QJCODE_ID, null)
    private var borrowerId: String? by PreferenceDelegate(KEY_BORROWER_ID, null)
    private var lastSentTime: String? by PreferenceDelegate(KEY_LAST_SEND_TIME, null)
    private var originLastSentTime: String? by PreferenceDelegate(KEY_LAST_SEND_TIME, null)
    private var returnTime: String? by PreferenceDelegate(KEY_RETURN_TIME, null)
    private var totalInterest: String? by PreferenceDelegate(KEY_TOTAL_INTEREST, null)
    private var accountReceiveWay: String? by PreferenceDelegate(KEY_BORROWER_RECV_WAY, null)


    override fun getLayoutId() = R.layout.ioucreate_activity_qj_code_sign_contract_by_lender

    override fun initEventAndData(bundle: Bundle?) {
        if (bundle != null) {
            qjCodeId = bundle.get(KEY_QJCODE_ID) as? String
            borrowerId = bundle.get(KEY_BORROWER_ID) as? String
            lastSentTime = bundle.get(KEY_LAST_SEND_TIME) as? String
            originLastSentTime = bundle.get(KEY_LAST_SEND_TIME) as? String
            returnTime = bundle.get(KEY_RETURN_TIME) as? String
            totalInterest = bundle.get(KEY_TOTAL_INTEREST) as? String
            accountReceiveWay = bundle.get(KEY_BORROWER_RECV_WAY) as? String
        }
        // The receive way is expected as a numeric string; if toInt fails the exception is caught
        // and accountType stays null, so the account row starts unset.
        accountReceiveWay?.let {
            try {
                accountType = AccountTypeEnum.getInstance(it.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Registered before the loading check, so even the early-finish path relies on onDestroy
        // to unregister.
        EventBus.getDefault().register(this)

        initViews()

        // Both values are required: the id for loading and lastSentTime because the date code
        // later parses it; if either is null or empty the screen shows an error and closes without
        // loading.
        if (qjCodeId.isNullOrEmpty() || lastSentTime.isNullOrEmpty()) {
            toastErrorMessage("参数异常")
            finish()
        } else {
            mPresenter.loadQjCode(qjCodeId ?: "", lastSentTime ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the email editor, started with the same literal in initViews; the
        // other codes come from the companion object, and any result other than RESULT_OK is
        // ignored.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            //编辑出借人邮箱
            data?.let {
                val lenderEmail = it.getStringExtra("lender_email")
                updateLenderEmailView(lenderEmail)
            }
        } else if (INPUT_SEND_MONEY_ACCOUNT_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            //编辑汇款账户
            data?.let {
                val accountNumber = it.getStringExtra("account_number")
                val accountType = it.getSerializableExtra("account_type") as AccountTypeEnum
                updateAccountSendMoneyView(accountNumber, accountType)
            }
        } else if (INPUT_LAST_SEND_TIME_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            //编辑最晚汇出时间
            data?.let {
                val lastSendTime = it.getStringExtra("last_send_time")
                updateLastSendTimeView(lastSendTime)
            }
        } else if (INPUT_SIGN_CONTRACT_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            //签署合同
            data?.let {
                // The signing screen's password and sign id are passed straight on to the
                // presenter.
                val signPwd = it.getStringExtra("pwd")
                val signId = it.getStringExtra("sign_id")
                mPresenter.signContract(signPwd, signId)
            }
        }
    }

    override fun showLenderInfo(lenderName: String?, mobile: String?, lastSendTime: String?) {
        // The content container becomes visible only once the presenter delivers the lender's
        // data; null values display as blank text.
        ll_content.visibility = View.VISIBLE
        tv_lender_name.text = lenderName ?: ""
        tv_lender_mobile.text = mobile ?: ""
        tv_last_send_time.text = lastSendTime ?: ""
    }

    private fun initViews() {
        ViewClickHelper.setClickListener(ll_lender_name) {
            val userInfo = UserManager.getInstance(mContext).userInfo
            var idCardNum : String? = ""
            // Only the last six characters of a longer ID number are shown, so an 18-character
            // number reveals six; a number of six characters or fewer is shown whole.
            if (userInfo.idCardNum?.length?:0 > 6) {
                idCardNum = userInfo.idCardNum.substring(userInfo.idCardNum.length - 6)
            } else {
                idCardNum = userInfo.idCardNum
            }
            val builder = CommonDialog.CommonDialogBuilder(this@QJCodeLenderConfirmActivity)
            builder.setTitle("出借人")
            builder.setMessage("账户已实名，符合法律条件\n真实姓名【${userInfo.name}】\n身份证尾号【${idCardNum}】")
            builder.setMessageGravity(Gravity.CENTER)
            builder.setPositiveButton("知道了")
            builder.create().show()
        }

        ViewClickHelper.setClickListener(ll_lender_mobile) {
            val builder = CommonDialog.CommonDialogBuilder(this@QJCodeLenderConfirmActivity)
            builder.setTitle("本人手机")
            builder.setMessage("该手机号将作为仲裁有效送达联系方式，如需更改手机号，请在签署合同之前，从【个人中心】-【修改手机号】进行变更")
            builder.setMessageGravity(Gravity.LEFT)
            builder.setPositiveButton("知道了")
            builder.create().show()

        }

        // The first tap only explains the deadline; the picker opens from this row only after
        // showLastSendTimeWarning has set sendTimeWarned.
        ViewClickHelper.setClickListener(ll_last_send_time) {
            if (sendTimeWarned) {
                launchLastSendTimePicker()
            } else {
                // Parses with the same pattern that updateLastSendTimeView writes, so a value
                // edited in the picker parses here as well.
                val originSendTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lastSentTime)

                val calendar = Calendar.getInstance()
                // Calendar months are zero-based, hence the +1 when the date is written out below.
                calendar.time = originSendTime
                //自动24点
                val autoTime = "${calendar.get(Calendar.YEAR)}年${+(calendar.get(Calendar.MONTH) + 1)}月${calendar.get(Calendar.DAY_OF_MONTH)}日24点"

                val message = "如果您“同意出借资金”，请在【${autoTime}】前完成签署并汇出资金给借款人。\n\n过期之后，借款人可能不需要该笔资金，借条自动关闭签署入口。"
                val spannableMessage: SpannableString = SpannableString(message)
                //改变autoTime字颜色
                spannableMessage.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.uikit_function_remind)), 15, 15 + autoTime.length, 0)

                val builder = CommonDialog.CommonDialogBuilder(this@QJCodeLenderConfirmActivity)
                builder.setTitle("最晚汇出")
                builder.setMessage(spannableMessage)
                builder.setMessageGravity(Gravity.LEFT)
                builder.setPositiveButton("知道了")
                builder.create().show()
            }
        }

        ViewClickHelper.setClickListener(ll_lender_email) {

            // BundleUtils.fillBundle fills the bundle from the name/value pairs, so the editor
            // opens with the current email, which may be null.
            val params = arrayOf("lender_email" to lenderEmail)
            val bundle = Bundle()
            BundleUtils.fillBundle(bundle, *params)

            val intent = Intent(this@QJCodeLenderConfirmActivity, InputLenderEmailActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 100)
        }

        ViewClickHelper.setClickListener(ll_account_send_money) {

            // forbid_switch is true whenever the borrower supplied a receive way, and accountType
            // is passed by its type value, not as the enum.
            val params = arrayOf("account_number" to accountNumber, "account_type" to accountType?.type, "forbid_switch" to !accountReceiveWay.isNullOrEmpty())

            val bundle = Bundle()
            BundleUtils.fillBundle(bundle, *params)

            val intent = Intent(this@QJCodeLenderConfirmActivity, InputSendMoneyAccountActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, INPUT_SEND_MONEY_ACCOUNT_CODE)
        }


        ViewClickHelper.setClickListener(ll_append_treaty, 1000) {
            val baseAppLike = BaseBizAppLike.getInstance()
            var url = "${baseAppLike.h5Server}/IOU-LVY/safeTreaty.html"

            // The page is opened with tag "treatyTwo", the same tag onEventJsEvent matches, so the
            // answer comes back through EventBus and not through onActivityResult.
            CreateRouter.openWebPage(this@QJCodeLenderConfirmActivity, url, "treatyTwo")
        }

        ll_bottom.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                // Every failing row gets its red warning icon before the method returns, so all
                // problems show at once; a treaty answer of 2 fails here just like no answer.
                var hasError = false

                if (TextUtils.isEmpty(lenderEmail)) {
                    iv_lender_email.setImageResource(R.mipmap.uikit_icon_warn_red)
                    hasError = true
                }
                if (TextUtils.isEmpty(accountNumber) || null == accountType) {
                    iv_account_send_money.setImageResource(R.mipmap.uikit_icon_warn_red)
                    hasError = true
                }
                if (1 != appendTreatyState) {
                    iv_append_treaty.setImageResource(R.mipmap.uikit_icon_warn_red)
                    hasError = true
                }
                // The extra treaty is checked only while its row is visible.
                if (View.VISIBLE == ll_append_treaty_ex.visibility && 1 != appendTreatyExState) {
                    iv_append_treaty_ex.setImageResource(R.mipmap.uikit_icon_warn_red)
                    hasError = true
                }

                if (hasError) return

                showLastSendTimeWarning()

            }
        })


    }

    private fun showLastSendTimeWarning() {
        // The deadline is the calendar day of lastSentTime at 23:59:59, whatever time of day is
        // stored.
        val originSendTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lastSentTime)

        val calendar = Calendar.getInstance()
        calendar.time = originSendTime
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)

        // Branches on how far that deadline is from now: under 12 × 60 × 60 × 1000 = 43,200,000 ms
        // warns, otherwise a previously warned user gets the adjustment dialog and everyone else a
        // plain reminder; at 13:00 with a same-day deadline the gap is about 11 hours, so the
        // warning shows.
        val nowTime = Date()
        //最晚汇出时间
        val sendTime = calendar.timeInMillis

        //若最晚汇出时间距离当前时间少于12小时
        if (sendTime - nowTime.time < 12 * 60 * 60 * 1000) {
            // The warning dialog itself never confirms; setting the flag makes the next submit,
            // after a new time is picked, reach the adjustment branch.
            sendTimeWarned = true
            //将最晚汇出时间的图标改成红色警告，并弹窗提醒用户修改
            iv_last_send_time.setImageResource(R.mipmap.uikit_icon_warn_red)
            val spanDes = SpannableString("资金最晚汇出时间不足12小时，强烈建议重新约定")
            val spanColor = ForegroundColorSpan(0xFFEF5050.toInt())
            spanDes.setSpan(spanColor, 10, 12, 0)

            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setMessage(spanDes)
            builder.setMessageGravity(Gravity.LEFT)
            builder.setPositiveButton("修改最晚汇出")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onPosClick() {
                    launchLastSendTimePicker()
                }

                override fun onNegClick() {

                }
            })
            builder.create().show()
        }
        //若提示过最晚汇出时间，且重新计算后的最晚汇出时间距离当前时间大于或等于12小时，弹窗为：
        //协议调整 由于最晚时间 从【X年X月X日】被延期到【X年X月X日】，因此到期归还时间也延长到【X年X月X日】。原合计利息【X】元不变。
        else if (sendTimeWarned) {
            // originLastSentTime and returnTime must be in yyyy-MM-dd HH:mm:ss form, the same as
            // lastSentTime.
            val originSendTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(originLastSentTime)
            val oldReturnTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(returnTime)

            //延迟多少天
            val delayDays = (sendTime - originSendTime.time) / (24 * 60 * 60 * 1000)

            val calendar = Calendar.getInstance()
            calendar.time = oldReturnTime
            // Calendar.add carries the shift across month and year ends, so the return date moves
            // by exactly delayDays calendar days.
            calendar.add(Calendar.DAY_OF_YEAR, delayDays.toInt())
            val sdf = SimpleDateFormat("yyyy年MM月dd日")
            val sOldTime = sdf.format(originSendTime)
            val newReturnTime = sdf.format(calendar.time) // 新的归还时间
            val message = "由于最晚时间从" +
                    "${sOldTime}被延迟到${sdf.format(sendTime)}，因此到期归还时间也延长到${newReturnTime}，" +
                    "原合计利息${totalInterest}元不变。"

            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("重要协议调整")
            builder.setMessage(message)
            builder.setPositiveButton("同意调整")
            builder.setNegativeButton("取消")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onPosClick() {
                    // Confirms with the edited lastSentTime, not the original, along with the
                    // email and account chosen on this screen.
                    mPresenter.confirm(lastSentTime, lenderEmail, accountNumber, accountType)
                }

                override fun onNegClick() {

                }
            })
            builder.create().show()

        } else {
            //否则直接弹窗提醒
            // [重要提醒]
            //【双方电子合同确认完再汇款，最晚汇款时间为【X.X.X】】
            //[返回] [继续]
            val sdf = SimpleDateFormat("yyyy.MM.dd")
            // SimpleDateFormat.format accepts the Long millisecond value directly, formatting it
            // as a date.
            val message = "双方电子合同确认完再汇款，最晚汇款时间为【${sdf.format(sendTime)}】"

            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("重要提醒")
            builder.setMessage(message)
            builder.setPositiveButton("继续")
            builder.setNegativeButton("返回")
            builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onPosClick() {
                    mPresenter.confirm(lastSentTime, lenderEmail, accountNumber, accountType)

                }

                override fun onNegClick() {

                }
            })

            builder.create().show()

        }
    }

    private fun updateLastSendTimeView(sendTime: String?) {
        tv_last_send_time.text = sendTime ?: ""
        iv_last_send_time.setImageResource(R.mipmap.uikit_ic_arrow_right)

        // The picker returns the date with dots; it is rewritten with dashes and given the
        // end-of-day time, so Y.M.D becomes Y-M-D 23:59:59, and launchLastSendTimePicker reverses
        // this.
        lastSentTime = if (sendTime != null) sendTime.replace(".", "-") + " 23:59:59" else null

        updateBottomBarState()
    }

    private fun updateLenderEmailView(lenderEmail: String?) {
        tv_lender_email.text = lenderEmail ?: ""
        iv_lender_email.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.lenderEmail = lenderEmail

        updateBottomBarState()
    }

    private fun updateAccountSendMoneyView(accountNumber: String?, accountType: AccountTypeEnum?) {
        if (accountNumber.isNullOrEmpty()) {
            tv_account_send_money.text = ""
        } else {
            // Shows the type name and the number separated by a slash; an empty number clears the
            // text even if a type is set.
            tv_account_send_money.text = "${accountType?.getName()}/$accountNumber"
        }

        iv_account_send_money.setImageResource(R.mipmap.uikit_ic_arrow_right)

        this.accountNumber = accountNumber
        this.accountType = accountType

        updateBottomBarState()
    }

    //更新 bottom bar
    private fun updateBottomBarState() {
        // The button is dimmed while any required item is unanswered; because the treaty states
        // are compared with 0, an answer of 2 still brightens it even though onClickTitle rejects
        // it, and accountType is not checked here.
        if (lenderEmail.isNullOrEmpty() || accountNumber.isNullOrEmpty() || 0 == appendTreatyState || View.VISIBLE == ll_append_treaty_ex.visibility && 0 == appendTreatyExState) {
            ll_bottom.setTitleBackgournd(R.drawable.uikit_selector_btn_minor_small)
            ll_bottom.setTitleTextColor(R.color.uikit_text_auxiliary)
        } else {
            ll_bottom.setTitleBackgournd(R.drawable.uikit_shape_common_btn_normal)
            ll_bottom.setTitleTextColor(R.color.uikit_text_main_content)
        }
    }

    private fun launchLastSendTimePicker() {
        var sLastSendTime: String? = null
        try {
            // Keeps only the date part before the space and turns dashes back into dots, the form
            // the picker sends back.
            sLastSendTime = lastSentTime?.split(" ")?.get(0)?.replace("-", ".")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent(mContext, InputLastSendTimeActivity::class.java)
        intent.putExtra("last_send_time", sLastSendTime)

        // 当前时间已过12点时，不可选择今天
        val formatter = SimpleDateFormat("HH:mm:ss")
        val now = Calendar.getInstance()
        var todayTime = formatter.format(now.time)
        val minCompareTime = "12:00:00"
        // The zero-padded 24-hour strings compare correctly as text: "09:30:00" is below
        // "12:00:00", while exactly 12:00:00 and later exclude today.
        var isMoreMinCompareTime = todayTime.compareTo(minCompareTime) >= 0
        intent.putExtra("exclude_today", isMoreMinCompareTime)
        startActivityForResult(intent, INPUT_LAST_SEND_TIME_CODE)
    }


    override fun initPresenter(): QJCodeLenderConfirmPresenter {
        return QJCodeLenderConfirmPresenter(this, this)
    }

    override fun showBlackListDialog(msg: String?) {
        // The fallback text is used only when the presenter passes a null message.
        var sMsg = msg ?: "这是你的黑名单用户是否对TA解禁？"

        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setMessage(sMsg)
        builder.setPositiveButton("解禁黑名单")
        builder.setNegativeButton("取消")
        builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
            // Declining to unblock closes the screen, because the confirmation cannot go on with a
            // blacklisted borrower.
            override fun onNegClick() {
                finish()
            }

            override fun onPosClick() {
                // A null borrowerId is sent as an empty string.
                mPresenter.unblockBorrower(borrowerId ?: "")
            }
        })
        builder.create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventJsEvent(event: JsEvent) {
        LogUtil.log("onJsEvent:" + event.tag + "," + event.value)
        // Any value other than 1 or 2 leaves the state as it was, but the bottom bar is still
        // refreshed; an answer of 2 also leaves any red warning icon in place.
        if ("treatyTwo" == event.tag) {
            // 1：我知道了
            // 2：我不知道
            if ("1" == event.value) {
                tv_append_treaty.text = "我知道了"
                iv_append_treaty.setImageResource(R.mipmap.uikit_ic_arrow_right)
                appendTreatyState = 1
            } else if ("2" == event.value) {
                tv_append_treaty.text = "我不知道"
                appendTreatyState = 2
            }
            updateBottomBarState()
        } else if ("treatyThree" == event.tag) {
            if ("1" == event.value) {
                tv_append_treaty_ex.text = "我同意"
                iv_append_treaty_ex.setImageResource(R.mipmap.uikit_ic_arrow_right)
                appendTreatyExState = 1
            } else if ("2" == event.value) {
                tv_append_treaty_ex.text = "我不同意"
                appendTreatyExState = 2
            }
            updateBottomBarState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            BundleUtils.putValue(outState, KEY_QJCODE_ID, qjCodeId)
            BundleUtils.putValue(outState, KEY_BORROWER_ID, borrowerId)
            // Only the original send time is saved under the shared key, so after a restore
            // initEventAndData sets both lastSentTime and originLastSentTime from it.
            BundleUtils.putValue(outState, KEY_LAST_SEND_TIME, originLastSentTime)
            BundleUtils.putValue(outState, KEY_RETURN_TIME, returnTime)
            BundleUtils.putValue(outState, KEY_TOTAL_INTEREST, totalInterest)
            BundleUtils.putValue(outState, KEY_BORROWER_RECV_WAY, accountReceiveWay)
        }

    }

    /**
     * The request codes must stay distinct from each other and from the literal 100 used for the
     * email editor, since onActivityResult routes replies by them.
     */
    companion object {

        const val INPUT_SEND_MONEY_ACCOUNT_CODE = 101

        const val INPUT_LAST_SEND_TIME_CODE = 102

        const val INPUT_SIGN_CONTRACT_CODE = 103

    }
}
