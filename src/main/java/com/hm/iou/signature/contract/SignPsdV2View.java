/*
 * The presenter shows loading or a retry message until a signature loads, then the image, hiding
 * the switch when there is one choice; a check ends in returnSignResult, showLockedDialog or
 * showErrorAndReset.
 */
package com.hm.iou.signature.contract;

import android.graphics.Bitmap;

import com.hm.iou.base.mvp.BaseView;

/** Password check with the signature it signs with; returns the password and the signature id. */
public interface SignPsdV2View extends BaseView {

    void showLockedDialog();

    void showErrorAndReset(String msg);

    void returnSignResult(String pwd, String signId);

    void setSignatureVisible(int visible);

    void setSwitchSignVisible(int visible);

    void setContentVisible(boolean visible);

    void showLoading(boolean visible);

    void showLoadingWithRetry(CharSequence msg);

    void showSignatureImage(Bitmap bitmap);
}
