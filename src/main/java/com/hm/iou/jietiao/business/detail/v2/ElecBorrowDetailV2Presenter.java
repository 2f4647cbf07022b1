package com.hm.iou.jietiao.business.detail.v2;

import android.content.Context;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.bean.PayByConfirmElecBorrowPDFParamBean;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.jietiao.business.comm.DateUtils;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailPresenter;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** Loads an electronic borrow IOU from the local database; its sign log, share link, the lender's confirmation and refusal. */
public class ElecBorrowDetailV2Presenter extends BaseDetailPresenter<ElecBorrowDetailV2View> {

    private IouData iouData;

    public ElecBorrowDetailV2Presenter(Context context, ElecBorrowDetailV2View view) {
        super(context, view);
    }

    @Override
    public IouData getIouData() {
        return iouData;
    }

    public void loadIou(String iouId) {
        iouData = iouId == null ? null : IouDbHelper.findIouById(iouId);
        if (iouData == null) {
            mView.toastMessage("该借条已被删除");
            mView.closeCurrPage();
            return;
        }
        mView.showIouHeader(iouData);
        updateRemindIcon(iouData);
        int status = iouData.getIouStatus();
        if (status == IOUStatusEnum.WaitConfirm.getValue()) {
            mView.showContractStatus("待签署", "签署截止 " + DateUtils.formatDateTime(iouData.getTransDeadLine()),
                    waitsForUser() ? "立即确认" : "拒绝签署");
        } else if (status == IOUStatusEnum.Refused.getValue()) {
            mView.showContractStatus("已拒绝", "", "删除");
        } else if (status == IOUStatusEnum.TimeoutUnSign.getValue()) {
            mView.showContractStatus("已过期", "", "删除");
        } else {
            mView.showContractStatus(null, null, null);
        }
    }

    /** Waiting for the user's confirmation: confirm or refuse; waiting for another: refuse to sign; refused or expired: delete. */
    public void onActionClick() {
        if (iouData == null) {
            return;
        }
        if (iouData.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue() && waitsForUser()) {
            mView.showConfirmChoice();
        } else if (iouData.getIouStatus() == IOUStatusEnum.WaitConfirm.getValue()) {
            refuse();
        } else {
            deleteIou(iouData.getIouId());
        }
    }

    /** The note waits for the user's confirmation: the user is the lender it names. */
    private boolean waitsForUser() {
        String name = UserManager.getInstance(mContext).getUserInfo().getName();
        return name != null && name.equals(iouData.getLoanerName());
    }

    /** The lender pays the signing fee and confirms the note; a note of the borrow square on the QJ-code page. */
    public void confirm() {
        ReturnWayEnumV2 way = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        CreateRouter.toPayByConfirmElecBorrowPdf(mContext, new PayByConfirmElecBorrowPDFParamBean(iouData.getIouId(),
                (int) iouData.getAmount(), iouData.getLoanerName(), iouData.getBorrowerName(), way == null ? null : way.getName(),
                iouData.getScheduleReturnDate(), null, null, null), iouData.getIouKind() == IOUEnum.ElevBorrowV2.getValue());
    }

    public void refuse() {
        Router.getInstance().build("hmiou://m.router.example/jietiao/refuse_iou")
                .withString("just_id", iouData.getJusticeId())
                .navigation(mContext);
    }

    public void loadSignLog() {
        if (iouData == null) {
            return;
        }
        IouApi.getSignLog(iouData.getIouId(), iouData.getJusticeId())
                .compose(getProvider().<BaseResponse<List<ContractListItem>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<ContractListItem>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<ContractListItem>>(mView) {
                    @Override
                    public void handleResult(List<ContractListItem> list) {
                        mView.showSignLog(list);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }

    public void share() {
        if (iouData == null) {
            return;
        }
        IouApi.getShareUrl(iouData.getIouId(), iouData.getJusticeId())
                .compose(getProvider().<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String url) {
                        mView.shareLink(url);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }
}
