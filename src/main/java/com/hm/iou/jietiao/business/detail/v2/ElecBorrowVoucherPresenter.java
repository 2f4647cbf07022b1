package com.hm.iou.jietiao.business.detail.v2;

import android.text.TextUtils;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.IOUExtResult;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;

import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads an IOU's contracts and evidence, gates adding evidence (real name, a party of the IOU) and
 * opens each item, telling the server it was seen.
 */
public class ElecBorrowVoucherPresenter extends BasePresenter<IElecBorrowVoucherView> {

    /** The server's answer when the IOU is not the user's. */
    static final String CODE_NO_PERMISSION = "2000";
    static final int REQ_SELECT_IMAGE = 200;

    private final BaseActivity mActivity;
    private final IouDetailCallback mCallback;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public ElecBorrowVoucherPresenter(BaseActivity activity, IElecBorrowVoucherView view, IouDetailCallback callback) {
        super(activity, view);
        mActivity = activity;
        mCallback = callback;
    }

    public void loadVouchers(String iouId, final boolean showHint) {
        mDisposables.add(IouApi.getExtResult(iouId)
                .compose(RxSchedulers.<BaseResponse<IOUExtResult>>ioMain())
                .subscribeWith(new HttpSubscriber<IOUExtResult>(mActivity) {
                    @Override
                    public void handleResult(IOUExtResult data) {
                        mView.setRetryVisibility(View.GONE);
                        mView.showVouchers(data, showHint);
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                        if (CODE_NO_PERMISSION.equals(code)) {
                            mView.showNoPermissionDialog();
                        } else {
                            mView.setRetryVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    public void onAddVoucherClick() {
        UserInfo user = UserManager.getInstance(mActivity).getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getIdCardNum())) {
            mView.showRealNameDialog();
        } else if (mCallback.getIouData() == null) {
            mView.showNoPermissionDialog();
        } else {
            mView.showEvidenceDialog();
        }
    }

    public void openPdf(String iouId, String url) {
        openPdf(iouId, null, url);
    }

    public void openContract(String iouId, IOUExtResult.ExtContract contract) {
        markSeen(iouId, contract.getContractId());
        openPdf(iouId, contract.getContractId(), contract.getPdfUrl());
    }

    public void openEvidence(String iouId, String justiceId, IOUExtResult.ExtEvidence evidence) {
        markSeen(iouId, evidence.getEvidenceId());
        if (evidence.getFileType() == 2) {
            openPdf(iouId, justiceId, evidence.getFileUrl());
        } else {
            ImageGalleryLauncher.launch(mActivity, Collections.singletonList(evidence.getFileUrl()), 0);
        }
    }

    /** Opens the picture picker; the picked path comes back to request 200. */
    public void selectImage() {
        Router.getInstance().build("hmiou://m.54jietiao.com/select_pic/index")
                .withString("enable_select_max_num", "1")
                .navigation(mActivity, REQ_SELECT_IMAGE);
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
    }

    private void openPdf(String iouId, String contractId, String url) {
        Router.getInstance().build("hmiou://m.54jietiao.com/iou/contract_pdf_detail")
                .withString("iou_id", iouId)
                .withString("contract_id", contractId)
                .withString("pdf_url", url)
                .navigation(mActivity);
    }

    private void markSeen(String iouId, String itemId) {
        mDisposables.add(IouApi.markVoucherSeen(iouId, itemId)
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(null) {
                    @Override
                    public void handleResult(Integer data) {
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                }));
    }
}
