/*
 * The presenter drives each stage by calling these setters, and showError carries an error code
 * along with its message.
 */
package com.hm.iou.create.business.comm;

import com.hm.iou.base.mvp.BaseView;

/** The PDF-making screen: the stage's title, text and picture, the percent, and the error view. */
public interface PdfSynthesisView extends BaseView {

    void setStep(int progress);

    void setTitle(String title);

    void setDesc(String desc);

    void setImage(int resId);

    void showError(String errorCode, String message);
}
