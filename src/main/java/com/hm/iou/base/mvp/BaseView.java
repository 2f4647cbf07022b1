/*
 * BaseActivity implements this directly; BaseFragment implements it by forwarding every call to
 * its host activity.
 */
package com.hm.iou.base.mvp;

import android.support.annotation.StringRes;

/** What every screen offers its presenter: toasts, a loading view and closing. */
public interface BaseView {

    void toastMessage(String msg);

    void toastMessage(@StringRes int resId);

    void toastErrorMessage(String msg);

    void toastErrorMessage(@StringRes int resId);

    void showLoadingView();

    void dismissLoadingView();

    void closeCurrPage();
}
