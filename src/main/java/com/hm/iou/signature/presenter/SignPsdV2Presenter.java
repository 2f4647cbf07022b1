/*
 * Loads the signature list, picks the signature to sign with and shows it, then checks the
 * password and returns it with that signature's id. mSignature is set by a successful load, and
 * refreshSignature and checkSignPsd both wait on it. setSealType must come before loadSignature,
 * since load reads mSealType to pick the signature and to hide the switch.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;
import android.view.View;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.bean.SignatureBean;
import com.hm.iou.signature.contract.SignPsdV2View;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Shows the signature the user signs with, then checks the password and returns it with that
 * signature's id.
 */
public class SignPsdV2Presenter extends BasePresenter<SignPsdV2View> {

    /** Seal type that signs with the system signature only, so there is nothing to switch. */
    public static final int SEAL_TYPE_SYSTEM_ONLY = 1;

    /**
     * Zero until setSealType; any value but SEAL_TYPE_SYSTEM_ONLY lets the default signature be
     * chosen.
     */
    private int mSealType;
    private SignatureBean mSignature;

    public SignPsdV2Presenter(Context context, SignPsdV2View view) {
        super(context, view);
    }

    public void setSealType(int sealType) {
        mSealType = sealType;
    }

    /** First load: the loading view, then the signature or a retry. */
    public void loadSignature() {
        mView.setContentVisible(false);
        mView.showLoading(true);
        // first is true, so a failure shows a retry with msg and both isShow…Error overrides
        // return false.
        load(true);
    }

    /** After the signature list: shows the signature now chosen, once the first load is done. */
    public void refreshSignature() {
        // A failed refresh shows no retry, so the signature already shown stays.
        if (mSignature != null) {
            load(false);
        }
    }

    private void load(final boolean first) {
        SignatureApi.getSignatureList()
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<SignatureBean>>(mView) {
                    @Override
                    public void handleResult(List<SignatureBean> list) {
                        SignatureBean system = null;
                        SignatureBean chosen = null;
                        // One pass keeps the last system signature and the last default one; an
                        // empty list leaves both null.
                        for (SignatureBean bean : list) {
                            if (bean.getType() == SignatureBean.TYPE_SYSTEM) {
                                system = bean;
                            }
                            if (bean.isDefaultSign()) {
                                chosen = bean;
                            }
                        }
                        // Example: the list is [hand (default), system]. Seal type 1 gives the
                        // system one and any other type gives the hand one; with no default the
                        // system one is used too.
                        if (mSealType == SEAL_TYPE_SYSTEM_ONLY || chosen == null) {
                            chosen = system;
                        }
                        // No default and no system signature: the retry prompt shows and
                        // mSignature keeps its previous value.
                        if (chosen == null) {
                            mView.showLoadingWithRetry("请先设置签约密码");
                            return;
                        }
                        mSignature = chosen;
                        mView.showLoading(false);
                        mView.setContentVisible(true);
                        mView.setSignatureVisible(View.VISIBLE);
                        // Hidden for system-only sealing or a single signature; for example, a
                        // list of size 1 gives GONE and size 2 gives VISIBLE.
                        mView.setSwitchSignVisible(mSealType == SEAL_TYPE_SYSTEM_ONLY || list.size() < 2 ? View.GONE : View.VISIBLE);
                        mView.showSignatureImage(chosen.toBitmap());
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        if (first) {
                            mView.showLoadingWithRetry(msg);
                        }
                    }

                    // Refresh failures (first false) return true here and in isShowCommError;
                    // first-load failures only show the retry view.
                    @Override
                    public boolean isShowBusinessError() {
                        return !first;
                    }

                    @Override
                    public boolean isShowCommError() {
                        return !first;
                    }
                });
    }

    public void checkSignPsd(final String pwd) {
        // The result must carry a signature id, so checking waits until a load has chosen one.
        if (mSignature == null) {
            mView.showErrorAndReset("签名加载中，请稍候");
            return;
        }
        mView.showLoadingView();
        SignatureApi.checkSignPsd(pwd)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // mSignature is read when the reply arrives, so a refresh that finishes
                        // during the check changes the id returned.
                        mView.returnSignResult(pwd, mSignature.getSignId());
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                        if (SignatureApi.CODE_PSD_LOCKED.equals(errorCode)) {
                            mView.showLockedDialog();
                        } else {
                            // A non-null t gets a fixed network message instead of msg.
                            mView.showErrorAndReset(t == null ? msg : "网络异常，请重试");
                        }
                    }

                    // Both overrides return false, so every error is shown through
                    // showErrorAndReset.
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
}
