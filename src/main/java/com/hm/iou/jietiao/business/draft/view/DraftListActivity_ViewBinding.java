/*
 * Connects the four view fields of a DraftListActivity to views found by id under the given root,
 * and clears them again on unbind. findRequiredViewAsType fails when a view is missing or has the
 * wrong class, and uses the quoted field name in its message. unbind may run only once, because
 * target is null after the first call.
 */
package com.hm.iou.jietiao.business.draft.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftListActivity_ViewBinding<T extends DraftListActivity> implements Unbinder {
  protected T target;

  public DraftListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must succeed, or construction fails before the activity can use any field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", HMTopBarView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrl_iou_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_iou_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_iou_loading, "field 'mLoadingView'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
