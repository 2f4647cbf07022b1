/*
 * Finds the note in the local database, then uses its status and whether the user is the creditor
 * to decide which state bar, icon and button action to show. onActionClick repeats the same
 * branching, so the button matches the bar. Actions call IouApi bound to the activity's
 * destruction, show a loading view, and dismiss it on both success and failure. Local changes
 * follow server success only: reminders are saved and announced with IouRemindEvent, and removal
 * deletes the local row and posts IouDeleteEvent. loadData must run first, since the actions
 * return early while mIouData is null.
 */
package com.hm.iou.jietiao.business.detail.contract.qiantiao.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.event.iou.IouDeleteEvent;
import com.hm.iou.event.iou.IouRemindEvent;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.IOUExtResult;
import com.hm.iou.jietiao.bean.dict.YesNoEnum;
import com.hm.iou.jietiao.business.detail.contract.qiantiao.QiantiaoDetailView;
import com.hm.iou.jietiao.business.detail.v2.IouDetailCallback;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Flowable;

/**
 * The electronic debt note (欠条) detail: the note from the local list, its state bar (the debtor
 * confirms before the deadline, the creditor reminds, refused, expired, to be sealed), reminders,
 * the sign log, sharing, signing and hiding. The creditor made the note (the initiator); the
 * debtor is the borrower.
 */
public class DetailPresenter extends BasePresenter<QiantiaoDetailView> implements IouDetailCallback {

    /**
     * Request codes for the facts page opened by onActionClick (100) and the password page opened
     * by onConfirmSign (101).
     */
    public static final int REQ_FACT_CONFIRM = 100;
    public static final int REQ_SIGN_PWD = 101;
    /** The tag the facts page answers with. */
    public static final String TAG_FACT_CONFIRM = "factConfirm";

    private final Activity mActivity;
    /**
     * Null until loadData finds the note; it is the only state the actions share.
     */
    private IouData mIouData;

    public DetailPresenter(Activity activity, QiantiaoDetailView view) {
        super(activity, view);
        mActivity = activity;
    }

    @Override
    public IouData getIouData() {
        return mIouData;
    }

    /**
     * Null before loadData has found a note.
     */
    @Override
    public String getIouId() {
        return mIouData == null ? null : mIouData.getIouId();
    }

    /** By iouId, or by justiceId when only that is known. */
    public void loadData(String iouId, String justiceId) {
        // Only the local database is searched. An empty iouId skips the direct lookup, and the
        // justiceId scan keeps the last match if several notes share the id.
        IouData data = TextUtils.isEmpty(iouId) ? null : IouDbHelper.findIouById(iouId);
        if (data == null && !TextUtils.isEmpty(justiceId)) {
            for (IouData iou : IouDbHelper.findAllIous()) {
                if (justiceId.equals(iou.getJusticeId())) {
                    data = iou;
                }
            }
        }
        // When neither id is found, the page closes and mIouData stays null, so any click that
        // still arrives does nothing.
        if (data == null) {
            mView.toastMessage("该欠条已被删除");
            mView.closeCurrPage();
            return;
        }
        mIouData = data;
        mView.showIouHeader(data);
        // Must follow the assignment above, because updateRemindIcon reads mIouData.
        updateRemindIcon();
        int status = data.getIouStatus();
        boolean initiator = isInitiator();
        // For example, WaitConfirm shows the remind bar to the creditor and the countdown to the
        // debtor. JustComplete shows the sign bar only to the creditor, so the debtor gets the
        // comment list, as Offical and Finish notes do.
        if (status == IOUStatusEnum.WaitConfirm.getValue()) {
            if (initiator) {
                mView.showRemindStatus();
            } else {
                mView.showCountdownStatus();
            }
        } else if (status == IOUStatusEnum.Refused.getValue()) {
            mView.showRefusedStatus(initiator);
        } else if (status == IOUStatusEnum.TimeoutUnSign.getValue()) {
            mView.showExpiredStatus();
        } else if (status == IOUStatusEnum.JustComplete.getValue() && initiator) {
            mView.showSignStatus();
        } else {
            mView.showCommentList();
        }
    }

    /** The action button of the state bar. */
    public void onActionClick() {
        if (mIouData == null) {
            return;
        }
        int status = mIouData.getIouStatus();
        boolean initiator = isInitiator();
        // Uses the same branch order as loadData, so the button acts on the bar the user sees.
        if (status == IOUStatusEnum.WaitConfirm.getValue()) {
            if (initiator) {
                // 提醒确认: send the note's link to the debtor.
                onShareClick();
            } else {
                // 立即确认: read the facts first; the page's answer of the tag is an OK result, which offers sign / refuse.
                Router.getInstance().build("hmiou://m.54jietiao.com/webview/index")
                        .withString("url", mIouData.getShareUrl() + "?tag=" + TAG_FACT_CONFIRM)
                        .navigation(mActivity, REQ_FACT_CONFIRM);
            }
        } else if (status == IOUStatusEnum.Refused.getValue() && initiator) {
            // The time and the reason go through nonNull, so a missing value shows as empty text.
            mView.showRefusedReasonDialog(mIouData.getBorrowerName() + " " + nonNull(mIouData.getLastModifyTime()),
                    nonNull(mIouData.getRefuseReason()), true);
        } else if (status == IOUStatusEnum.Refused.getValue() || status == IOUStatusEnum.TimeoutUnSign.getValue()) {
            mView.showHideDialog(mActivity.getString(R.string.jietiao_hide_elec_qiantiao_desc));
        } else if (status == IOUStatusEnum.JustComplete.getValue()) {
            // Any role reaches this for JustComplete, though loadData shows the sign bar only to
            // the creditor.
            onConfirmSign();
        } else {
            // Every other status, such as Offical or Finish, offers deletion.
            mView.showDeleteDialog("确定删除该合同吗？");
        }
    }

    public void onSignLogClick() {
        if (mIouData == null) {
            return;
        }
        mView.showLoadingView();
        // The justiceId goes as the contractId; the loading view is dismissed on both outcomes.
        IouApi.getSignLog(mIouData.getIouId(), mIouData.getJusticeId())
                .compose(getProvider().<BaseResponse<List<ContractListItem>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<ContractListItem>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<ContractListItem>>(mView) {
                    @Override
                    public void handleResult(List<ContractListItem> list) {
                        mView.dismissLoadingView();
                        mView.showListDialog(list);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** A finished note opens its pictures; otherwise the remind-mode picker. */
    public void onRemindClick() {
        if (mIouData == null) {
            return;
        }
        // A finished note opens its pictures read-only instead of the picker.
        if (mIouData.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
            ImageGalleryLauncher.launch(mActivity, mIouData.getIouId(), false);
            return;
        }
        // Preselects 0 when needAlert is YES, otherwise 1.
        mView.showSelectDialog(mIouData.getNeedAlert() == YesNoEnum.YES.getValue() ? 0 : 1);
    }

    /** 0 turns reminders on, 1 off, 2 opens the note's pictures. */
    public void onRemindTypeSelected(final int index) {
        // Captured into a final local, so the callback updates the same object the request was
        // made for.
        final IouData iou = mIouData;
        if (iou == null) {
            return;
        }
        // Index 2 opens the pictures with deletion allowed and sends no request.
        if (index == 2) {
            ImageGalleryLauncher.launch(mActivity, iou.getIouId(), true);
            return;
        }
        // Index 0 turns reminders on; any other index that reaches here, such as 1, turns them
        // off.
        Flowable<BaseResponse<Integer>> call = index == 0 ? IouApi.openRemind(iou.getIouId()) : IouApi.closeRemind(iou.getIouId());
        mView.showLoadingView();
        call.compose(getProvider().<BaseResponse<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer result) {
                        mView.dismissLoadingView();
                        // The flag changes only after the server agrees. It is then saved locally,
                        // the bell is redrawn, and other screens are told through IouRemindEvent.
                        iou.setNeedAlert(index == 0 ? YesNoEnum.YES.getValue() : YesNoEnum.NO.getValue());
                        IouDbHelper.saveIou(iou);
                        updateRemindIcon();
                        mView.toastMessage(index == 0 ? "已打开提醒" : "已关闭提醒");
                        EventBus.getDefault().post(new IouRemindEvent(iou.getIouId()));
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** A note in force shares its PDF; otherwise the link to it. */
    public void onShareClick() {
        if (mIouData == null) {
            return;
        }
        final String iouId = mIouData.getIouId();
        int status = mIouData.getIouStatus();
        // Shown once before the branch; the callbacks of each branch dismiss it.
        mView.showLoadingView();
        // For example, an Offical or Finish note shares its PDF, while a note that is still
        // waiting, refused or expired shares its link.
        if (status == IOUStatusEnum.Offical.getValue() || status == IOUStatusEnum.Finish.getValue()) {
            IouApi.getExtResult(iouId)
                    .compose(getProvider().<BaseResponse<IOUExtResult>>bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.<BaseResponse<IOUExtResult>>ioMain())
                    .subscribeWith(new HttpSubscriber<IOUExtResult>(mView) {
                        @Override
                        public void handleResult(IOUExtResult ext) {
                            mView.dismissLoadingView();
                            // An answer without a PDF url only gives a toast.
                            if (TextUtils.isEmpty(ext.getPdfUrl())) {
                                mView.toastMessage("欠条文件还未生成");
                            } else {
                                mView.showPdfShareDialog("电子欠条", ext.getPdfUrl());
                            }
                        }

                        @Override
                        public void handleException(Throwable e, String code, String msg) {
                            mView.dismissLoadingView();
                        }
                    });
            // Stops here, so a note in force never also requests the link.
            return;
        }
        IouApi.getShareUrl(iouId, mIouData.getJusticeId())
                .compose(getProvider().<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<String>>ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String url) {
                        mView.dismissLoadingView();
                        mView.showShareDialog(url);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** Asks for the signing password; the password and the signature come back to request 101. */
    public void onConfirmSign() {
        // Opens only the password page, so it needs no loaded note.
        CreateRouter.toSignPwdPage(mActivity, REQ_SIGN_PWD);
    }

    /** Calls the debtor. */
    public void onContactClick() {
        // Does nothing without a debtor mobile. ACTION_DIAL fills in the dialer without placing
        // the call, so no call permission is needed.
        if (mIouData == null || TextUtils.isEmpty(mIouData.getBorrowerMobile())) {
            return;
        }
        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mIouData.getBorrowerMobile())));
    }

    /** Removes the note from the user's list (hide or delete). */
    @Override
    public void removeContract() {
        if (mIouData == null) {
            return;
        }
        final String iouId = mIouData.getIouId();
        mView.showLoadingView();
        // Hiding and deleting both use deleteIou. On success, the local row is deleted, the page
        // is closed, and IouDeleteEvent is posted for other screens; a failure changes nothing
        // locally.
        IouApi.deleteIou(iouId)
                .compose(getProvider().<BaseResponse<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mView) {
                    @Override
                    public void handleResult(Integer result) {
                        mView.dismissLoadingView();
                        IouDbHelper.deleteIou(iouId);
                        mView.toastMessage("操作成功");
                        mView.closeCurrPage();
                        EventBus.getDefault().post(new IouDeleteEvent(iouId));
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** The user is the creditor, who made the note, unless the user's mobile is the debtor's. */
    private boolean isInitiator() {
        // With no user, the answer is true, meaning the creditor. TextUtils.equals is null-safe:
        // if the user's mobile and the debtor's mobile are both null, they count as equal, so the
        // user is taken as the debtor.
        UserInfo user = UserManager.getInstance(mActivity).getUserInfo();
        return user == null || !TextUtils.equals(user.getMobile(), mIouData.getBorrowerMobile());
    }

    private void updateRemindIcon() {
        // A finished note takes priority over needAlert. The method reads mIouData directly, so
        // callers run it only after a note is loaded.
        if (mIouData.getIouStatus() == IOUStatusEnum.Finish.getValue()) {
            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_finished);
        } else if (mIouData.getNeedAlert() == YesNoEnum.YES.getValue()) {
            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_bell);
        } else {
            mView.setRemindIcon(R.mipmap.jietiao_ic_remind_close);
        }
    }

    /**
     * Keeps "null" out of dialog text by turning null into an empty string.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
