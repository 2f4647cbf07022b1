/*
 * loadSignatureList fetches the signatures, passes each one to the view by type and then marks the
 * default one. setDefaultSignature asks the server to make another signature the default and marks
 * the sn the server returns. Both requests show a loading view and hide it on success or failure.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.bean.SignatureBean;
import com.hm.iou.signature.contract.SignatureListSelectView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** The user's system and hand signatures, and choosing the one used to sign. */
public class SignatureListPresenter extends BasePresenter<SignatureListSelectView> {

    public SignatureListPresenter(Context context, SignatureListSelectView view) {
        super(context, view);
    }

    public void loadSignatureList() {
        mView.showLoadingView();
        SignatureApi.getSignatureList()
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<SignatureBean>>(mView) {
                    @Override
                    public void handleResult(List<SignatureBean> list) {
                        mView.dismissLoadingView();
                        String chosen = null;
                        // Each bean gives exactly one show call, in list order: TYPE_HAND goes to
                        // showHandSignature and every other type to showSystemSignature.
                        for (SignatureBean bean : list) {
                            if (bean.getType() == SignatureBean.TYPE_HAND) {
                                mView.showHandSignature(bean.toBitmap(), bean.getSignId());
                            } else {
                                mView.showSystemSignature(bean.toBitmap(), bean.getSignId());
                            }
                            // With several defaults the last one is marked; with none,
                            // updateSignatureTab is not called and the tabs stay unchanged.
                            if (bean.isDefaultSign()) {
                                chosen = bean.getSignId();
                            }
                        }
                        if (chosen != null) {
                            mView.updateSignatureTab(chosen);
                        }
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * signatureSn is an sn the view received from showHandSignature or showSystemSignature.
     */
    public void setDefaultSignature(String signatureSn) {
        mView.showLoadingView();
        SignatureApi.setDefaultSignature(signatureSn)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String signId) {
                        mView.dismissLoadingView();
                        // Marks the sn the server returns, not signatureSn, so the tab follows
                        // what the server recorded.
                        mView.updateSignatureTab(signId);
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        // On failure updateSignatureTab is not called, so the previous tab stays
                        // marked.
                        mView.dismissLoadingView();
                    }
                });
    }
}
