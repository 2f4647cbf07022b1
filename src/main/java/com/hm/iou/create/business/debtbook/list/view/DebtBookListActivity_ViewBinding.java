/*
 * Looks up the activity's five annotated views by id, assigns them to its fields, and clears them
 * again on unbind. findRequiredViewAsType throws if an id is missing from the layout or names a
 * view of another type. The layout ids and the field types must therefore stay in step.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.PullDownRefreshImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DebtBookListActivity_ViewBinding implements Unbinder {
  private DebtBookListActivity target;

  public DebtBookListActivity_ViewBinding(DebtBookListActivity target) {
    // With no root given, lookups start from the window's decor view, which contains the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DebtBookListActivity_ViewBinding(DebtBookListActivity target, View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBarView'", HMTopBarView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", PullDownRefreshImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DebtBookListActivity target = this.target;
    // A second unbind is rejected with an exception, because the target reference was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mIvRefresh = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mRelativeLayout = null;
  }
}
