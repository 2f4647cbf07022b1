/*
 * Drives the one-page borrow note draft screen against the server. It fills in the borrower from
 * the signed-in user, loads a draft by id into the form, saves the form as a draft and passes it
 * on to paying, deletes the current draft, re-lists a square application, and silently reports
 * super-interest-limit info. The field mIouId ties these calls together: loadDraft or saveDraft
 * must succeed before deleteDraft has an id to send. Treaty answers arrive over EventBus,
 * registered in the constructor and unregistered in onDestroy.
 */
package com.hm.iou.create.mvp.elecborrow.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.base.webview.event.JsEvent;
import com.hm.iou.create.api.CreateApi;
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean;
import com.hm.iou.create.bean.req.SaveSuperInterestLimitInfoReqBean;
import com.hm.iou.create.mvp.elecborrow.CreateOrModicExView;
import com.hm.iou.database.table.IouData;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads, saves and deletes a borrow note draft on the server, re-lists a square application with
 * new terms, and takes the treaty page's answer ("treatyOne").
 */
public class CreateOrModicExPresenter extends BasePresenter<CreateOrModicExView> {

    /**
     * Server id of the current draft. It stays null until a load or save succeeds, and it is the
     * id deleteDraft sends.
     */
    private String mIouId;

    public CreateOrModicExPresenter(Context context, CreateOrModicExView view) {
        super(context, view);
        EventBus.getDefault().register(this);
    }

    public void init() {
        // The borrower name comes from the signed-in user's profile, not from any draft.
        mView.setBorrowerName(UserManager.getInstance(mContext).getUserInfo().getName());
    }

    public void loadDraft(final String iouId) {
        mView.showLoadingView();
        CreateApi.getElecBorrowDraft(iouId)
                .compose(RxSchedulers.<BaseResponse<ElecBorrowDraftReqBean>>ioMain())
                .subscribe(new HttpSubscriber<ElecBorrowDraftReqBean>(mView) {
                    @Override
                    public void handleResult(ElecBorrowDraftReqBean bean) {
                        mView.dismissLoadingView();
                        // The id is kept only once the server has returned the draft, so a failed
                        // load leaves any earlier id in place and shows no delete option.
                        mIouId = iouId;
                        mView.setIouId(iouId);
                        mView.setupDeleteButton();
                        // The server bean is converted to IouData, the type that the screen's fill
                        // method takes.
                        mView.fillFromIouData(toIouData(bean));
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Copies field by field. The overdue interest type goes into fieldThree as decimal text, so 2
     * becomes "2". The borrower name is not copied; init supplies it.
     */
    private static IouData toIouData(ElecBorrowDraftReqBean bean) {
        IouData data = new IouData();
        data.setIouId(bean.getId());
        data.setBorrowerEmail(bean.getBorrowerEmail());
        data.setBorrowerAccount(bean.getBorrowerAccount());
        data.setRecvWay(bean.getBorrowerRecvWay());
        data.setTodo(bean.getTodo());
        data.setLoanerName(bean.getLoanerName());
        data.setLoanerIDCardwith(bean.getLoanerIDCardwith());
        data.setOthersMobile(bean.getOthersMobile());
        data.setAmount(bean.getAmount());
        data.setInterest(bean.getInterest());
        data.setFieldThree(String.valueOf(bean.getOverdueInterestType()));
        data.setTransDeadLine(bean.getTransDeadLine());
        data.setScheduleReturnDate(bean.getScheduleReturnDate());
        data.setReturnMode(bean.getReturnMode());
        return data;
    }

    public void saveDraft(final ElecBorrowDraftReqBean bean) {
        mView.showLoadingView();
        CreateApi.saveElecBorrowDraft(bean)
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribe(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String id) {
                        mView.dismissLoadingView();
                        // The returned id replaces mIouId and is set on the bean, so the paying
                        // page receives the draft with its server id and a later delete targets
                        // this draft.
                        mIouId = id;
                        bean.setId(id);
                        mView.setIouId(id);
                        mView.goToPayPdf(bean);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** Saves the new terms of the user's square application and lists it again. */
    public void updateSquareApply(String applyId, ElecBorrowDraftReqBean bean) {
        // On success, a toast is shown and the page closes. On failure, only the loading view goes
        // away and the page stays open.
        mView.showLoadingView();
        CreateApi.updateSquareApply(applyId, bean)
                .compose(RxSchedulers.<BaseResponse<Object>>ioMain())
                .subscribe(new HttpSubscriber<Object>(mView) {
                    @Override
                    public void handleResult(Object data) {
                        mView.dismissLoadingView();
                        mView.toastMessage("已重新上架");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Fire-and-forget report: it shows no loading view, its result and error handlers are empty,
     * and both isShow overrides return false, so the user sees nothing either way.
     */
    public void saveSuperInterestLimitInfo(SaveSuperInterestLimitInfoReqBean bean) {
        CreateApi.saveSuperInterestLimitInfo(bean)
                .compose(RxSchedulers.<BaseResponse<Object>>ioMain())
                .subscribe(new HttpSubscriber<Object>(mView) {
                    @Override
                    public void handleResult(Object data) {
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }

                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }

                    @Override
                    public boolean isShowCommError() {
                        return false;
                    }
                });
    }

    public void deleteDraft() {
        mView.showLoadingView();
        // Sends mIouId, which only a successful loadDraft or saveDraft sets.
        CreateApi.deleteElecBorrowDraft(mIouId)
                .compose(RxSchedulers.<BaseResponse<Object>>ioMain())
                .subscribe(new HttpSubscriber<Object>(mView) {
                    @Override
                    public void handleResult(Object data) {
                        mView.dismissLoadingView();
                        mView.toastMessage("草稿已删除");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsEvent(JsEvent event) {
        if ("treatyOne".equals(event.getTag())) {
            // A value of "1" means agreed; any other value, null included, counts as refusal and
            // shows the fixed refusal text.
            boolean agree = "1".equals(event.getValue());
            mView.setTreatyStatus(agree, agree ? CreatePreparePresenter.TREATY_AGREED : "不同意");
        }
    }

    @Override
    public void onDestroy() {
        // Matches the constructor's register call; without it, EventBus would keep a reference to
        // this presenter after the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
