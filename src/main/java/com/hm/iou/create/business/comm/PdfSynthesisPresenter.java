/*
 * Drives the on-screen steps of a PDF composition animation for a view. startCompose runs the
 * shared PdfComposer and records when that run completes. composeAndFinish asks the composer to
 * finish and then calls the onComposeFinished hook. Both paths forward progress to
 * onComposeProgress, which passes every value to the view as the current step and, at fixed
 * milestones, shows a title, description and image chosen by contractType. Subclasses build on the
 * protected flag, composer and hook.
 */
package com.hm.iou.create.business.comm;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.create.util.PdfComposer;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;

public class PdfSynthesisPresenter<T extends PdfSynthesisView> extends BasePresenter<T> implements PdfSynthesisContract {

    /**
     * Set to false each time startCompose begins, and to true only when that run's listener
     * reports completion. composeAndFinish does not change it.
     */
    protected boolean composeComplete = false;
    protected PdfComposer pdfComposer = new PdfComposer();
    /**
     * Defaults to 0, so the first family of step texts is used unless setContractType is called
     * before progress arrives.
     */
    private int contractType;

    public PdfSynthesisPresenter(Context context, T view) {
        super(context, view);
    }

    protected String getStringRes(int desc) {
        return mContext.getString(desc);
    }


    public void setContractType(int contractType) {
        this.contractType = contractType;
    }




    /**
     * Types 0 to 3 use the same milestones (0, 10, 20, 40, 61, 80 and 90) and the same seven
     * images; only the string family differs. Any other progress value only updates the step. A
     * contractType outside 0 to 3 ignores progress entirely and does not even set the step. For
     * example, type 1 with progress 40 sets step 40 and shows the fourth receipt title,
     * description and image.
     */
    protected void onComposeProgress(int progress) {
        // The step is set before the milestone checks, so the view's step follows every reported
        // value, not only the milestones.
        if (contractType == 0) {//借条
            mView.setStep(progress);
            if (progress == 0) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_01, R.string.ioucreate_elec_borrow_pdf_desc_01, R.mipmap.ioucreate_img_pdf_load_01);
            } else if (progress == 10) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_02, R.string.ioucreate_elec_borrow_pdf_desc_02, R.mipmap.ioucreate_img_pdf_load_02);
            } else if (progress == 20) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_03, R.string.ioucreate_elec_borrow_pdf_desc_03, R.mipmap.ioucreate_img_pdf_load_03);
            } else if (progress == 40) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_04, R.string.ioucreate_elec_borrow_pdf_desc_04, R.mipmap.ioucreate_img_pdf_load_04);
            } else if (progress == 61) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_05, R.string.ioucreate_elec_borrow_pdf_desc_05, R.mipmap.ioucreate_img_pdf_load_05);
            } else if (progress == 80) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_06, R.string.ioucreate_elec_borrow_pdf_desc_06, R.mipmap.ioucreate_img_pdf_load_06);
            } else if (progress == 90) {
                showPdfStep(R.string.ioucreate_elec_borrow_pdf_title_07, R.string.ioucreate_elec_borrow_pdf_desc_07, R.mipmap.ioucreate_img_pdf_load_07);
            }
        } else if (contractType == 1) { //收据条 相关处理
            mView.setStep(progress);
            if (progress == 0) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_01, R.string.ioucreate_elec_receive_pdf_desc_01, R.mipmap.ioucreate_img_pdf_load_01);
            } else if (progress == 10) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_02, R.string.ioucreate_elec_receive_pdf_desc_02, R.mipmap.ioucreate_img_pdf_load_02);
            } else if (progress == 20) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_03, R.string.ioucreate_elec_receive_pdf_desc_03, R.mipmap.ioucreate_img_pdf_load_03);
            } else if (progress == 40) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_04, R.string.ioucreate_elec_receive_pdf_desc_04, R.mipmap.ioucreate_img_pdf_load_04);
            } else if (progress == 61) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_05, R.string.ioucreate_elec_receive_pdf_desc_05, R.mipmap.ioucreate_img_pdf_load_05);
            } else if (progress == 80) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_06, R.string.ioucreate_elec_receive_pdf_desc_06, R.mipmap.ioucreate_img_pdf_load_06);
            } else if (progress == 90) {
                showPdfStep(R.string.ioucreate_elec_receive_pdf_title_07, R.string.ioucreate_elec_receive_pdf_desc_07, R.mipmap.ioucreate_img_pdf_load_07);
            }
        } else if (contractType == 2) {
            mView.setStep(progress);
            if (progress == 0) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_01, R.string.ioucreate_elec_excontract_pdf_desc_01, R.mipmap.ioucreate_img_pdf_load_01);
            } else if (progress == 10) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_02, R.string.ioucreate_elec_excontract_pdf_desc_02, R.mipmap.ioucreate_img_pdf_load_02);
            } else if (progress == 20) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_03, R.string.ioucreate_elec_excontract_pdf_desc_03, R.mipmap.ioucreate_img_pdf_load_03);
            } else if (progress == 40) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_04, R.string.ioucreate_elec_excontract_pdf_desc_04, R.mipmap.ioucreate_img_pdf_load_04);
            } else if (progress == 61) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_05, R.string.ioucreate_elec_excontract_pdf_desc_05, R.mipmap.ioucreate_img_pdf_load_05);
            } else if (progress == 80) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_06, R.string.ioucreate_elec_excontract_pdf_desc_06, R.mipmap.ioucreate_img_pdf_load_06);
            } else if (progress == 90) {
                showPdfStep(R.string.ioucreate_elec_excontract_pdf_title_07, R.string.ioucreate_elec_excontract_pdf_desc_07, R.mipmap.ioucreate_img_pdf_load_07);
            }
        } else if (contractType == 3) {
            mView.setStep(progress);
            if (progress == 0) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_01, R.string.ioucreate_elec_qiantiao_pdf_desc_01, R.mipmap.ioucreate_img_pdf_load_01);
            } else if (progress == 10) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_02, R.string.ioucreate_elec_qiantiao_pdf_desc_02, R.mipmap.ioucreate_img_pdf_load_02);
            } else if (progress == 20) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_03, R.string.ioucreate_elec_qiantiao_pdf_desc_03, R.mipmap.ioucreate_img_pdf_load_03);
            } else if (progress == 40) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_04, R.string.ioucreate_elec_qiantiao_pdf_desc_04, R.mipmap.ioucreate_img_pdf_load_04);
            } else if (progress == 61) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_05, R.string.ioucreate_elec_qiantiao_pdf_desc_05, R.mipmap.ioucreate_img_pdf_load_05);
            } else if (progress == 80) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_06, R.string.ioucreate_elec_qiantiao_pdf_desc_06, R.mipmap.ioucreate_img_pdf_load_06);
            } else if (progress == 90) {
                showPdfStep(R.string.ioucreate_elec_qiantiao_pdf_title_07, R.string.ioucreate_elec_qiantiao_pdf_desc_07, R.mipmap.ioucreate_img_pdf_load_07);
            }
        }
    }

    /**
     * Resolves both string resource ids through the presenter's context before handing the text to
     * the view. The image is passed as a resource id.
     */
    private void showPdfStep(int title, int desc, int res) {
        mView.setTitle(getStringRes(title));
        mView.setDesc(getStringRes(desc));
        mView.setImage(res);
    }


    /**
     * A new listener is supplied on each call, and completion here only sets the flag, so nothing
     * else runs when this run ends.
     */
    protected void startCompose() {
        LogUtil.log("开启合成PDF的动画");
        composeComplete = false;
        pdfComposer.start(new PdfComposer.ComposeListener() {
            @Override
            public void onProgress(int progress) {
                onComposeProgress(progress);
            }

            @Override
            public void onComplete() {
                composeComplete = true;
            }
        });
    }

    /**
     * Unlike startCompose, completion here triggers onComposeFinished instead of setting
     * composeComplete.
     */
    protected void composeAndFinish() {
        pdfComposer.finish(new PdfComposer.ComposeListener() {
            @Override
            public void onProgress(int progress) {
                onComposeProgress(progress);
            }

            @Override
            public void onComplete() {
                onComposeFinished();
            }
        });
    }

    /**
     * Empty by default; subclasses override it to act once the finishing run completes.
     */
    protected void onComposeFinished() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The composer is cancelled after the base presenter's teardown.
        if (pdfComposer != null) {
            pdfComposer.cancel();
        }
    }
}
