/*
 * Binds the top bar, time-card RecyclerView, SmartRefreshLayout and initial loading view of
 * ExpendActivity's layout to its fields, finding each by id and type under a root view. No click
 * handlers are bound, so unbind only nulls these four fields. A second unbind throws
 * IllegalStateException because mTarget is already null.
 */
package com.hm.iou.pay.business.expend.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpendActivity_ViewBinding implements Unbinder {
  private ExpendActivity mTarget;

  /**
   * Searches from the activity's decor view, so this must run after the content view is set.
   */
  public ExpendActivity_ViewBinding(ExpendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpendActivity_ViewBinding(ExpendActivity target, View source) {
    this.mTarget = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mRvTimeCardList = Utils.findRequiredViewAsType(source, R.id.rv_timeCardList, "field 'mRvTimeCardList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingInitView = Utils.findRequiredViewAsType(source, R.id.loading_init, "field 'mLoadingInitView'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    ExpendActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTopBar = null;
    target.mRvTimeCardList = null;
    target.mRefreshLayout = null;
    target.mLoadingInitView = null;
  }
}
