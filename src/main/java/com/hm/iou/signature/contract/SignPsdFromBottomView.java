/*
 * The presenter answers each check with returnPwdResult, showLockedDialog or, for a server error,
 * showErrorTitle.
 */
package com.hm.iou.signature.contract;

import com.hm.iou.base.mvp.BaseView;

/** Bottom-sheet password check that returns the password. */
public interface SignPsdFromBottomView extends BaseView {

    void showLockedDialog();

    void showErrorTitle(String msg);

    void returnPwdResult(String pwd);
}
