/*
 * Edits one owe-note draft. loadDraft remembers the draft id, fetches the draft and spreads it
 * over the view. Along the way it turns server dates into "yyyy.MM.dd" and builds the grouped
 * beans only when their key field is present. saveDraft sends the view's bean under the remembered
 * id; once the server returns an id, it opens the signature payment page and closes this one. The
 * extra treaty's agreement comes from a web page over EventBus, and deleteDraft removes a draft by
 * id.
 */
package com.hm.iou.create.mvp.elec.presenter

import android.app.Activity
import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.base.webview.event.JsEvent
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.api.ElecQianTiaoApi
import com.hm.iou.create.bean.PayByCreateElecQianTiaoPDFParamBean
import com.hm.iou.create.bean.ElecQianTiaoTypeBean
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.create.mvp.create.presenter.CreatePresenter
import com.hm.iou.create.mvp.elec.ModicView
import com.hm.iou.iouqrcode.api.IouQrCodeApi
import com.hm.iou.iouqrcode.bean.req.SaveSuperInterestLimitInfoReqBean
import com.hm.iou.sharedata.dict.OverdueRateEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Loads an owe-note draft into the editor, saves it and goes on to pay, or deletes it. */
class ModicPresenter(context: Context, view: ModicView) : BasePresenter<ModicView>(context, view) {

    /**
     * Set by loadDraft before its request returns and read by saveDraft; null until a draft is
     * loaded.
     */
    private var draftId: String? = null

    init {
        // Stays registered until onDestroy runs.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsEvent(event: JsEvent) {
        if ("treatyOne" == event.tag) {
            // Uses CreatePresenter's AGREED text, so both owe-note screens show the same words.
            mView.setAppendTreaty(if ("1" == event.value) CreatePresenter.AGREED else null)
        }
    }

    fun loadDraft(id: String) {
        draftId = id
        mView.showLoadingView()
        ElecQianTiaoApi.getDraft(id)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<ElecQianTiaoDraftReqBean>(mView) {
                    override fun handleResult(draft: ElecQianTiaoDraftReqBean?) {
                        mView.dismissLoadingView()
                        // A null body leaves the form empty, apart from dismissing the loading
                        // view.
                        draft ?: return
                        mView.setCreditorName(draft.loanerName)
                        mView.setCreditorEmail(draft.loanerEmail)
                        mView.setReceiveAccount(draft.loanerAccount, draft.loanerRemitWay?.let { AccountTypeEnum.getInstance(it) })
                        mView.setDebtorData(draft.borrowerName, draft.borrowerIDCardwith, draft.borrowerMobile)
                        mView.setDebtorEmail(draft.borrowerEmail)
                        // The amount is sent as text; with no type code the type is null, even
                        // when a type name exists.
                        mView.setDebtMoney(draft.oweAmount?.toString(), draft.oweTypeCode?.let { ElecQianTiaoTypeBean(it, draft.oweTypeName) })
                        // Evidence is built only when a type name exists; its code and file fields
                        // may still be null.
                        mView.setAboutEvidence(draft.certTypeName?.let { ElecQiantiaoAboutEvidenceBean(it, draft.certTypeCode,
                                draft.originCertFilePath, draft.originCertFileId, draft.cutCertFilePath, draft.cutCertFileId) })
                        // "yyyy-MM-dd HH:mm:ss" is cut at the space and dots replace dashes,
                        // giving "yyyy.MM.dd"; the return date below is handled the same way.
                        mView.setSubmitTime(draft.transDate?.split(" ")?.get(0)?.replace("-", "."))
                        mView.setDebtReason(draft.todo)
                        mView.setInterest(draft.interest)
                        mView.setReturnTime(draft.scheduleReturnDate?.split(" ")?.get(0)?.replace("-", "."))
                        mView.setOverdueRate(draft.overdueInterestType?.let { OverdueRateEnum.getOverdueRateByType(it) })
                        mView.setDisputeOrigination(draft.disputeManageCode?.let {
                            ElecQiantiaoDisputeOriginationBean(it, draft.disputeManageName, draft.disputeManageAlert) })
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    fun saveDraft(bean: ElecQianTiaoDraftReqBean) {
        // The id overwrites whatever the bean held, so a null draftId sends the bean without one.
        bean.id = draftId
        mView.showLoadingView()
        ElecQianTiaoApi.create(bean)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(id: String?) {
                        mView.dismissLoadingView()
                        // The pay page gets the id the server returned together with the bean that
                        // was sent.
                        CreateRouter.toPayByCreateElecQianTiaoPdf(mContext, PayByCreateElecQianTiaoPDFParamBean(id, bean))
                        (mContext as Activity).setResult(Activity.RESULT_OK)
                        // Closes after RESULT_OK has been set on mContext, which must be an
                        // Activity.
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    fun deleteDraft(id: String?) {
        // A null id does nothing, and no loading view is shown for deletion.
        id ?: return
        ElecQianTiaoApi.deleteDraft(id)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(data: String?) {
                        // Success closes the page; a failure leaves it open.
                        mView.toastMessage("删除成功")
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {}
                })
    }

    fun saveSuperInterestLimit(req: SaveSuperInterestLimitInfoReqBean) {
        IouQrCodeApi.saveSuperInterestLimitInfo(req)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<Any>(mView) {
                    // Fire and forget, with no error shown for any failure.
                    override fun handleResult(data: Any?) {}
                    override fun handleException(e: Throwable?, code: String?, msg: String?) {}
                    override fun isShowBusinessError() = false
                    override fun isShowCommError() = false
                })
    }
}
