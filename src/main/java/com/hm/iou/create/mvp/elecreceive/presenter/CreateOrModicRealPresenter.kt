/*
 * Drives the electronic receipt form. It shows the user as signer, loads a draft by id, and
 * deletes a draft. It can also save the form as a draft, fetch the user's time card home data,
 * open the paying page and close the form. Each server call shows the loading view and hides it
 * when the call ends. saveDraft keeps the loading view up across its second call.
 */
package com.hm.iou.create.mvp.elecreceive.presenter

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.api.ElecReceiveApi
import com.hm.iou.create.bean.ElecReceiveVipCardInfo
import com.hm.iou.create.bean.PayByCreateElecReceivePDFParamBean
import com.hm.iou.create.bean.ImageFileIdAndUrlBean
import com.hm.iou.create.bean.req.ElecReceiveDraftReqBean
import com.hm.iou.create.mvp.elecreceive.CreateOrModicRealView
import com.hm.iou.pay.api.PayApi
import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.user.UserManager

/** Loads, saves and deletes the user's electronic receipt draft; the user signs it. */
class CreateOrModicRealPresenter(context: Context, view: CreateOrModicRealView) :
        BasePresenter<CreateOrModicRealView>(context, view) {

    fun init() {
        // The signer shown is the signed-in user's name.
        mView.showSignerName(UserManager.getInstance(mContext).userInfo.name)
    }

    fun getDraftDetail(id: String) {
        mView.showLoadingView()
        ElecReceiveApi.getDraft(id)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<ElecReceiveDraftReqBean>(mView) {
                    override fun handleResult(draft: ElecReceiveDraftReqBean?) {
                        mView.dismissLoadingView()
                        // A null body leaves the form unchanged, apart from hiding the loading
                        // view.
                        draft ?: return
                        mView.updateIouId(draft.id)
                        mView.showDeleteButton()
                        mView.showSubmitPerson(draft.submitPersonalName, draft.submitPersonalMobile, draft.submitPersonalIDCard)
                        mView.showSubmitThing(draft.submitThingType, draft.submitThingValue, draft.submitThingEvidenceType)
                        mView.showSubmitTime(draft.submitTime)
                        mView.showRemark(draft.remark)
                        // Missing photos become an empty list; a copy is made because the screen
                        // takes an ArrayList.
                        mView.showPhotoList(ArrayList(draft.photos ?: emptyList()))
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    fun saveDraft(bean: ElecReceiveDraftReqBean, photos: ArrayList<ImageFileIdAndUrlBean>) {
        // The photo list is attached to the bean before sending, so both the saved draft and the
        // paying step see it.
        bean.photos = photos
        mView.showLoadingView()
        ElecReceiveApi.saveDraft(bean)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    // The loading view stays up here; toPay hides it once the second call ends,
                    // whether it succeeds or fails.
                    override fun handleResult(id: String?) {
                        mView.updateIouId(id)
                        // Paying uses the bean that was sent, not data read back from the server.
                        toPay(bean)
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    /** The saved draft goes on to signing, by the user's VIP card when there is one. */
    private fun toPay(bean: ElecReceiveDraftReqBean) {
        PayApi.getTimeCardHome()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<TimeCardHomeBean>(mView) {
                    override fun handleResult(home: TimeCardHomeBean?) {
                        mView.dismissLoadingView()
                        // The submit time changes from yyyy.MM.dd to yyyy-MM-dd 00:00:00.
                        // ElecReceiveVipCardInfo.of receives the time card home data, which may be
                        // null.
                        CreateRouter.toPayByCreateElecReceivePdf(mContext, PayByCreateElecReceivePDFParamBean(bean.submitThingType,
                                bean.submitThingValue, bean.submitPersonalName, UserManager.getInstance(mContext).userInfo.name,
                                bean.remark, bean.submitTime?.replace(".", "-") + " 00:00:00"), ElecReceiveVipCardInfo.of(home))
                        // The form closes only after the paying page opens; a failed time card
                        // call leaves the saved draft and the form open.
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }

    /**
     * Takes the id from the caller rather than from stored state. On success, a toast is shown and
     * the page closes.
     */
    fun deleteDraft(id: String) {
        mView.showLoadingView()
        ElecReceiveApi.deleteDraft(id)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(data: String?) {
                        mView.dismissLoadingView()
                        mView.toastMessage("删除成功")
                        mView.closeCurrPage()
                    }

                    override fun handleException(e: Throwable?, code: String?, msg: String?) {
                        mView.dismissLoadingView()
                    }
                })
    }
}
