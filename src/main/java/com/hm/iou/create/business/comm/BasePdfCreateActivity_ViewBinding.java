/*
 * Binds the progress-screen views of BasePdfCreateActivity to its annotated fields and clears them
 * again, following the ButterKnife binding pattern. The constructor looks up each id under a root
 * view and assigns the matching field; unbind nulls the same fields. The error view is absent
 * because it is inflated from a stub at run time.
 */
package com.hm.iou.create.business.comm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class BasePdfCreateActivity_ViewBinding implements Unbinder {
  private BasePdfCreateActivity target;

  public BasePdfCreateActivity_ViewBinding(BasePdfCreateActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BasePdfCreateActivity_ViewBinding(BasePdfCreateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // field name appears in that error.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBarView'", HMTopBarView.class);
    target.mLlPdfContent = Utils.findRequiredViewAsType(source, R.id.ll_pdf_content, "field 'mLlPdfContent'", LinearLayout.class);
    target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.iv_pdf_anim, "field 'mIvAnim'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pdf_progress_title, "field 'mTvTitle'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_pdf_progress, "field 'mTvProgress'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pdf_progress_desc, "field 'mTvDesc'", TextView.class);
    target.mLlProgressCircleDot = Utils.findRequiredViewAsType(source, R.id.ll_loading_circledot, "field 'mLlProgressCircleDot'", LinearLayout.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_pdf_progress, "field 'mPbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BasePdfCreateActivity target = this.target;
    // A second unbind fails here, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mLlPdfContent = null;
    target.mIvAnim = null;
    target.mTvTitle = null;
    target.mTvProgress = null;
    target.mTvDesc = null;
    target.mLlProgressCircleDot = null;
    target.mPbProgress = null;
  }
}
