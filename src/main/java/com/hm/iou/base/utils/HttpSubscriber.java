/*
 * Turns each BaseResponse from an RxJava Flowable into one callback. A successful response passes
 * its data to handleResult. A server-rejected response or a stream error ends in handleException,
 * after an optional toast on the view. Subclasses override the two isShow hooks to silence either
 * kind of toast. A server error arrives with a null Throwable and the server's code, and a stream
 * error with the Throwable and CODE_NET_ERROR, so handlers can tell them apart.
 */
package com.hm.iou.base.utils;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber of an API Flowable: the server's data goes to handleResult; a server error
 * (errorCode not "0") or a failed request goes to handleException and is toasted through the view.
 */
public abstract class HttpSubscriber<T> extends ResourceSubscriber<BaseResponse<T>> {

    /** errorCode given to handleException when the request itself failed */
    public static final String CODE_NET_ERROR = "-1";

    /**
     * May be null; toasts are then skipped, but handleResult and handleException still run.
     */
    private final BaseView mView;

    public HttpSubscriber(BaseView view) {
        mView = view;
    }

    public abstract void handleResult(T data);

    public abstract void handleException(Throwable e, String errorCode, String errorMessage);

    /** Whether a server error's message is toasted. */
    public boolean isShowBusinessError() {
        return true;
    }

    /** Whether a failed request (network, parsing) is toasted. */
    public boolean isShowCommError() {
        return true;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            handleResult(response.getData());
            return;
        }
        if (isShowBusinessError() && mView != null && response.getMessage() != null) {
            mView.toastErrorMessage(response.getMessage());
        }
        handleException(null, response.getErrorCode(), response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        if (isShowCommError() && mView != null) {
            mView.toastErrorMessage(R.string.base_net_error);
        }
        handleException(e, CODE_NET_ERROR, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
