/*
 * Declares the setters of step one of the electronic borrow note screen. CreatePreparePresenter's
 * restoreFormCache calls them with the flag set to false, and its onJsEvent calls setAppendTreaty
 * with the default true.
 */
package com.hm.iou.create.mvp.elecborrow

import com.hm.iou.base.mvp.BaseView
import com.hm.iou.sharedata.dict.ReturnWayEnumV2

/**
 * Step 1 of an electronic borrow note. Each setter shows a value; with saveToCache (the default, a
 * user's edit) the screen also hands it to the presenter's form cache, without it (a restore) not.
 */
interface CreatePrepareView : BaseView {

    fun setBorrowerName(name: String?)

    /**
     * Unlike the other setters, this flag is named needSaveCache; the presenter passes it by
     * position as false.
     */
    fun setLenderInfo(lenderName: String?, lenderIdCard: String?, lenderMobile: String?, needSaveCache: Boolean = true)

    fun setBorrowMoney(borrowMoney: Int?, saveToCache: Boolean = true)

    fun setTotalInterest(totalInterest: Int?, saveToCache: Boolean = true)

    fun setBorrowTime(borrowTime: String?, saveToCache: Boolean = true)

    fun setOverdueRate(overdueRate: Int?, saveToCache: Boolean = true)

    fun setBorrowTodo(borrowTodo: String?, saveToCache: Boolean = true)

    fun setLastSendTime(lastSendTime: String?, saveToCache: Boolean = true)

    fun setReturnWay(returnWay: ReturnWayEnumV2?, saveToCache: Boolean = true)

    fun setAppendTreaty(appendTreaty: String?, saveToCache: Boolean = true)
}
