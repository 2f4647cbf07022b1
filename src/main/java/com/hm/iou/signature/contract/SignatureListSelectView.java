/*
 * Each signature arrives with its sn; updateSignatureTab marks the chosen sn after loading and
 * after each change.
 */
package com.hm.iou.signature.contract;

import android.graphics.Bitmap;

import com.hm.iou.base.mvp.BaseView;

/** The user's signatures and the one used to sign. */
public interface SignatureListSelectView extends BaseView {

    void showHandSignature(Bitmap bitmap, String signatureSn);

    void showSystemSignature(Bitmap bitmap, String signatureSn);

    void updateSignatureTab(String signatureSn);
}
