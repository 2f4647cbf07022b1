/*
 * Reads and writes the shared form cache from CreatePreparePresenter.cache under the keys
 * borrowerEmail, accountNumber and accountType, and builds the draft from that cache with
 * draftOfCache. init fills the view from the user and the cache, and the update methods write the
 * user's edits back. onClickNext, or onCloseUploadHeaderDialog after the avatar dialog, leads to
 * createDraft. On success the cache is cleared and the host finishes, so mContext must be an
 * Activity.
 */
package com.hm.iou.create.business.elecborrow.presenter

import android.app.Activity
import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.api.CreateApi
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean
import com.hm.iou.create.business.elecborrow.CompleteBorrowerInfoView
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.create.mvp.elecborrow.presenter.CreatePreparePresenter
import com.hm.iou.router.Router
import com.hm.iou.user.UserManager

/**
 * Completes the cached borrow note form with the borrower's email and account, saves it as a draft
 * on the server and goes on to pay and sign, or for a borrow request publishes it to the square. A user
 * without an avatar is asked once to upload one.
 */
class CompleteBorrowerInfoPresenter(context: Context, view: CompleteBorrowerInfoView) :
    BasePresenter<CompleteBorrowerInfoView>(context, view) {

    /**
     * Set on the first next click by a user without an avatar. It lives as long as the presenter,
     * so the dialog shows once at most and later clicks go straight on.
     */
    private var avatarAsked = false

    /**
     * Cached values are passed with saveToCache false so that showing them does not write them
     * back. The account is set only when an account number was saved.
     */
    fun init() {
        val user = UserManager.getInstance(mContext).userInfo
        mView.setBorrowerName(user.name)
        mView.setBorrowerMobile(user.mobile)
        val sp = CreatePreparePresenter.cache(mContext)
        mView.setBorrowerEmailInfo(sp.getString("borrowerEmail", null), false)
        if (sp.contains("accountNumber")) {
            mView.setAccountReceiveInfo(sp.getString("accountNumber", null),
                AccountTypeEnum.getInstance(sp.getInt("accountType", 0)), false)
        }
    }

    fun updateBorrowerEmail(email: String?) {
        CreatePreparePresenter.cache(mContext).edit().putString("borrowerEmail", email).apply()
    }

    /**
     * A null type is stored as 0, the same default that init reads back.
     */
    fun updateReceiveAccount(accountNo: String?, type: AccountTypeEnum?) {
        CreatePreparePresenter.cache(mContext).edit().putString("accountNumber", accountNo)
            .putInt("accountType", type?.type ?: 0).apply()
    }

    fun onClickNext() {
        if (!avatarAsked && UserManager.getInstance(mContext).userInfo.avatarUrl.isNullOrEmpty()) {
            avatarAsked = true
            mView.showUploadHeaderDialog()
            return
        }
        createDraft()
    }

    /**
     * Resumes the flow that the avatar dialog interrupted in onClickNext.
     */
    fun onCloseUploadHeaderDialog() {
        createDraft()
    }

    private fun createDraft() {
        val draft = CreatePreparePresenter.draftOfCache(mContext)
        // A borrow request (借条申请) names the lender 未知/000000: it is published to the square.
        if ("未知" == draft.loanerName && "000000" == draft.loanerIDCardwith) {
            publishApply(draft)
            return
        }
        mView.showLoadingView()
        CreateApi.saveElecBorrowDraft(draft)
            .compose(RxSchedulers.ioMain())
            .subscribe(object : HttpSubscriber<String>(mView) {
                override fun handleResult(iouId: String?) {
                    mView.dismissLoadingView()
                    // The cache is cleared only on success; after a failure the form stays as it
                    // was for another try.
                    CreatePreparePresenter.cache(mContext).edit().clear().apply()
                    // The pay page gets the id returned by the server and its summary fields from
                    // the draft.
                    val param = PayByCreateElecBorrowPDFParamBean()
                    param.iouId = iouId
                    param.borrowerName = draft.borrowerName
                    param.loanerName = draft.loanerName
                    param.returnTime = draft.scheduleReturnDate
                    param.amount = draft.amount
                    param.returnMode = draft.returnMode
                    CreateRouter.toPayByCreateElecBorrowPdf(mContext, param, false)
                    (mContext as Activity).finish()
                }

                // Errors only hide the loading view, leaving the page and the cache as they were.
                override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                    mView.dismissLoadingView()
                }
            })
    }

    /** Publishes the borrow request to the square; its share poster comes next, then its publishing package. */
    private fun publishApply(draft: ElecBorrowDraftReqBean) {
        mView.showLoadingView()
        CreateApi.publishSquareApply(draft)
            .compose(RxSchedulers.ioMain())
            .subscribe(object : HttpSubscriber<Map<String, String>>(mView) {
                // applyId and picUrl from the response go to the share page; a null map passes
                // null extras.
                override fun handleResult(apply: Map<String, String>?) {
                    mView.dismissLoadingView()
                    CreatePreparePresenter.cache(mContext).edit().clear().apply()
                    Router.getInstance().build("hmiou://m.54jietiao.com/ioucode/qjcode_share_detail")
                        .withString("qj_code_id", apply?.get("applyId"))
                        .withString("qj_code_pic_url", apply?.get("picUrl"))
                        .navigation(mContext)
                    (mContext as Activity).finish()
                }

                override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                    mView.dismissLoadingView()
                }
            })
    }
}
