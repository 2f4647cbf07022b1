/*
 * Keeps the electronic borrow note form in a private SharedPreferences file so that steps 1 and 2
 * survive leaving the screen. The step-1 screen writes each edit through the save methods.
 * loadData and restoreFormCache push cached values back with saveToCache false, so nothing is
 * written again. draftOfCache needs only a Context and turns the same keys into a draft bean for
 * sending. The H5 treaty answer arrives over EventBus, registered at construction and unregistered
 * in onDestroy.
 */
package com.hm.iou.create.mvp.elecborrow.presenter

import android.content.Context
import android.content.SharedPreferences
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.base.webview.event.JsEvent
import com.hm.iou.create.api.CreateApi
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean
import com.hm.iou.create.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.create.mvp.elecborrow.CreatePrepareView
import com.hm.iou.sharedata.dict.ReturnWayEnumV2
import com.hm.iou.user.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the borrow note form of steps 1 and 2 in a local cache (values as the screens show them,
 * dates "yyyy.MM.dd"), and takes the treaty answer of the H5 page ("treatyOne", "1" = agreed).
 */
class CreatePreparePresenter(context: Context, view: CreatePrepareView) :
    BasePresenter<CreatePrepareView>(context, view) {

    companion object {
        private const val PREFS = "ioucreate_elec_borrow_form"
        /**
         * Shared with the other borrow note presenters as the text shown when the treaty is
         * agreed.
         */
        const val TREATY_AGREED = "完全同意"

        fun cache(context: Context): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /** The cached form as a draft to send: dates end of day "yyyy-MM-dd 23:59:59". */
        fun draftOfCache(context: Context): ElecBorrowDraftReqBean {
            // Missing ints default to 0 and missing strings to null. The borrower name always
            // comes from the signed-in user, not from the cache.
            val sp = cache(context)
            val bean = ElecBorrowDraftReqBean()
            bean.amount = sp.getInt("borrowMoney", 0)
            bean.borrowerEmail = sp.getString("borrowerEmail", null)
            bean.borrowerName = UserManager.getInstance(context).userInfo.name
            bean.borrowerAccount = sp.getString("accountNumber", null)
            bean.borrowerRecvWay = sp.getInt("accountType", 0)
            bean.todo = sp.getString("borrowTodo", null)
            bean.loanerName = sp.getString("lenderName", null)
            bean.loanerIDCardwith = sp.getString("lenderIdCard", null)
            bean.othersMobile = sp.getString("lenderMobile", null)
            // The cache holds dates as shown, yyyy.MM.dd. endOfDay turns such a date into
            // yyyy-MM-dd 23:59:59, and an absent or empty date into null.
            bean.transDeadLine = endOfDay(sp.getString("lastSendTime", null))
            bean.interest = sp.getInt("totalInterest", 0)
            bean.overdueInterestType = sp.getInt("overdueRate", 0)
            bean.scheduleReturnDate = endOfDay(sp.getString("borrowTime", null))
            bean.returnMode = sp.getString("returnWay", null)
            return bean
        }

        private fun endOfDay(date: String?) = if (date.isNullOrEmpty()) null else date.replace(".", "-") + " 23:59:59"
    }

    init {
        EventBus.getDefault().register(this)
    }

    fun loadData() {
        mView.setBorrowerName(UserManager.getInstance(mContext).userInfo.name)
        restoreFormCache()
    }

    fun restoreFormCache() {
        val sp = cache(mContext)
        // The lender fields are restored as a unit, and only when a name key exists, because
        // saveLenderInfo writes the three fields together.
        if (sp.contains("lenderName")) {
            mView.setLenderInfo(sp.getString("lenderName", null), sp.getString("lenderIdCard", null),
                sp.getString("lenderMobile", null), false)
        }
        // contains() tells a stored 0 apart from nothing stored: an absent amount gives null and
        // an empty field, while a saved 0 shows as 0.
        mView.setBorrowMoney(if (sp.contains("borrowMoney")) sp.getInt("borrowMoney", 0) else null, false)
        mView.setTotalInterest(if (sp.contains("totalInterest")) sp.getInt("totalInterest", 0) else null, false)
        mView.setBorrowTime(sp.getString("borrowTime", null), false)
        mView.setOverdueRate(if (sp.contains("overdueRate")) sp.getInt("overdueRate", 0) else null, false)
        mView.setBorrowTodo(sp.getString("borrowTodo", null), false)
        mView.setLastSendTime(sp.getString("lastSendTime", null), false)
        // An absent return way is looked up by the empty string.
        mView.setReturnWay(ReturnWayEnumV2.getInstance(sp.getString("returnWay", "") ?: ""), false)
        mView.setAppendTreaty(sp.getString("appendTreaty", null), false)
    }

    fun clearAll() {
        cache(mContext).edit().clear().apply()
    }

    /**
     * Writes all three lender keys in one edit. Storing a null string removes that key in
     * SharedPreferences, so restoreFormCache treats it as unset.
     */
    fun saveLenderInfo(name: String?, idCard: String?, mobile: String?) {
        cache(mContext).edit().putString("lenderName", name).putString("lenderIdCard", idCard)
            .putString("lenderMobile", mobile).apply()
    }

    /**
     * Int fields go through putInt, which removes the key for null, so restoreFormCache later
     * shows an empty field instead of 0.
     */
    fun saveBorrowMoney(money: Int?) = putInt("borrowMoney", money)

    fun saveTotalInterest(interest: Int?) = putInt("totalInterest", interest)

    fun saveOverdueRate(rate: Int?) = putInt("overdueRate", rate)

    fun saveBorrowTime(time: String?) = putString("borrowTime", time)

    fun saveBorrowTodo(todo: String?) = putString("borrowTodo", todo)

    fun saveLastSendTime(time: String?) = putString("lastSendTime", time)

    /**
     * Stores the enum's type code, the same string that restoreFormCache passes to
     * ReturnWayEnumV2.getInstance.
     */
    fun saveReturnWay(way: ReturnWayEnumV2?) = putString("returnWay", way?.type)

    fun saveAppendTreaty(treaty: String?) = putString("appendTreaty", treaty)

    /** Reports a note above the 36 % limit; the answer changes nothing on screen. */
    fun saveSuperInterestLimit(bean: SaveSuperInterestLimitInfoReqBean) {
        CreateApi.saveSuperInterestLimitInfo(bean)
            .compose(RxSchedulers.ioMain())
            .subscribe(object : HttpSubscriber<Any>(mView) {
                override fun handleResult(data: Any?) {}

                override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {}

                override fun isShowBusinessError() = false

                override fun isShowCommError() = false
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsEvent(event: JsEvent) {
        if ("treatyOne" == event.tag) {
            // Uses the default saveToCache of true, so the screen hands the answer back to be
            // cached. A refusal is stored as null, not as text.
            mView.setAppendTreaty(if ("1" == event.value) TREATY_AGREED else null)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    private fun putInt(key: String, value: Int?) {
        val editor = cache(mContext).edit()
        if (value == null) editor.remove(key) else editor.putInt(key, value)
        editor.apply()
    }

    private fun putString(key: String, value: String?) {
        cache(mContext).edit().putString(key, value).apply()
    }
}
