/*
 * Fills DebtBookListViewHelper's three fields from the inflated overlay root and sets them to null
 * on unbind. Each lookup throws if its id is missing or the view has another type.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;

public class DebtBookListViewHelper_ViewBinding implements Unbinder {
  private DebtBookListViewHelper target;

  /**
   * Only a root-view constructor exists, because the helper binds against its own inflated layout
   * rather than a window.
   */
  public DebtBookListViewHelper_ViewBinding(DebtBookListViewHelper target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLlDataLoading = Utils.findRequiredViewAsType(source, R.id.ll_data_loading, "field 'mLlDataLoading'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.load_failed, "field 'mLoadingView'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    DebtBookListViewHelper target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLlDataLoading = null;
    target.mLoadingView = null;
  }
}
