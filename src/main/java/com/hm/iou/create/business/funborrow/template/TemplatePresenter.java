/*
 * Holds the template on show and pages through templates by sending its id to FunBorrowApi. The
 * first load uses a full-page loading state and reports failure with showError. Later loads use a
 * loading dialog and keep the current template on failure. saveImage loads a bitmap off the UI and
 * writes it to the album. toCustomMade opens an H5 page for the current template.
 */
package com.hm.iou.create.business.funborrow.template;

import android.content.Context;
import android.graphics.Bitmap;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.file.ImageSaver;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.business.funborrow.FunBorrowApi;
import com.hm.iou.create.business.funborrow.FunTemplateBean;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.tools.ImageLoader;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/** Walks through the server's fun IOU templates, saves the shown one, opens the custom-made page. */
public class TemplatePresenter extends BasePresenter<TemplateView> {

    /**
     * The template on show; null means none yet, so load asks for the first one.
     */
    private FunTemplateBean mTemplate;

    public TemplatePresenter(Context context, TemplateView view) {
        super(context, view);
    }

    /** Loads the first template, with the full-page loading view. */
    public void init() {
        // Resetting it makes init always start again from the first template.
        mTemplate = null;
        mView.showLoading();
        load(true);
    }

    /** Loads the template after the shown one; a failure only toasts and keeps the shown one. */
    public void loadNextTemplate() {
        mView.showLoadingView();
        load(false);
    }

    private void load(final boolean first) {
        FunBorrowApi.nextTemplate(mTemplate == null ? null : mTemplate.getTemplateId())
                .compose(RxSchedulers.<BaseResponse<FunTemplateBean>>ioMain())
                .subscribeWith(new HttpSubscriber<FunTemplateBean>(first ? null : mView) {
                    @Override
                    public void handleResult(FunTemplateBean data) {
                        mView.dismissLoadingView();
                        // Stored before display so the next loadNextTemplate asks for the template
                        // after this one.
                        mTemplate = data;
                        mView.hideLoading();
                        mView.showImage(data.getFunBorrowImage(), data.getOriginImage());
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        // The dialog is dismissed on both paths, since only one of the two
                        // handlers runs.
                        mView.dismissLoadingView();
                        if (first) {
                            mView.showError(errorMessage);
                        }
                    }
                });
    }

    /** Saves the image at url into the album. */
    public void saveImage(final String url) {
        mView.showLoadingView();
        Flowable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // The blocking load sits inside fromCallable, so it runs only on subscription, on
                // the scheduler that ioMain chooses.
                return ImageLoader.getInstance(mContext).loadBitmap(url);
            }
        }).compose(RxSchedulers.<Bitmap>ioMain())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        mView.dismissLoadingView();
                        try {
                            // An IllegalStateException from the saver becomes a failure toast; a
                            // failed bitmap load goes to the error consumer below instead.
                            ImageSaver.saveImage(mContext, bitmap);
                            mView.toastMessage("已保存到相册");
                        } catch (IllegalStateException e) {
                            mView.toastErrorMessage("保存失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.dismissLoadingView();
                        mView.toastErrorMessage("保存失败");
                    }
                });
    }

    /** Opens the page where the user makes a fun IOU of their own from the shown template. */
    public void toCustomMade() {
        String url = BaseBizAppLike.getInstance().getH5Server() + "/apph5/funBorrow/custom.html";
        if (mTemplate != null) {
            // With template "t1" this gives ".../apph5/funBorrow/custom.html?templateId=t1"; with
            // none loaded yet, the URL has no query.
            url += "?templateId=" + mTemplate.getTemplateId();
        }
        H5Launcher.openUrl(mContext, url);
    }
}
