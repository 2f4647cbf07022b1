/*
 * A locked password ends in showLockedDialog; any other failure ends in clearInputCode.
 */
package com.hm.iou.signature.contract;

import com.hm.iou.base.mvp.BaseView;

/** Password check that opens a route when the password is right. */
public interface SignPsdView extends BaseView {

    void showLockedDialog();

    void openRouteUrl();

    void clearInputCode();
}
