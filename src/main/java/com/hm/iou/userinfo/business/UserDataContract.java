/*
 * Generic contract for screens that only load and display one server payload of type T.
 */
package com.hm.iou.userinfo.business;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;

/** The read-only screens (authentication, bank card, email, cloud space, coupons, income). */
public interface UserDataContract {

    interface View<T> extends BaseView {

        void showData(T data);

        /** The server refused or could not be reached; msg says why. */
        void showLoadFailed(String msg);
    }

    interface Presenter<T> {

        /**
         * Takes the request itself, so one presenter class serves every read-only screen.
         */
        void load(Flowable<BaseResponse<T>> call);
    }
}
