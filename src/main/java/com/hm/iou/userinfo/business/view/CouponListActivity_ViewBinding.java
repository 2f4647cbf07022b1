/*
 * Finds the coupon list's refresh layout, recycler view and loading view under a root view and
 * assigns them to the activity's fields. No listeners are attached, so unbind only clears the
 * three fields and throws if called a second time. A missing id or a view of another type makes
 * the constructor throw.
 */
package com.hm.iou.userinfo.business.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  /**
   * Searches the whole window, so binding must follow setting the content view.
   */
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    // The view with this id must be a SmartRefreshLayout or a subclass, otherwise the typed lookup
    // throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrl_coupon_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvCoupont = Utils.findRequiredViewAsType(source, R.id.recyclerView_coupon_list, "field 'mRvCoupont'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_iou_loading, "field 'mLoadingView'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvCoupont = null;
    target.mLoadingView = null;
  }
}
