/*
 * Connects the three view fields of an EContractActivity to views found by id under the given
 * root, and clears them on unbind. Each lookup fails if the view is missing or has the wrong
 * class. A second unbind throws because target is already null.
 */
package com.hm.iou.jietiao.business.econtract;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMDiynamicPagerIndicator;
import com.hm.iou.uikit.HMTopBarView;

public class EContractActivity_ViewBinding<T extends EContractActivity> implements Unbinder {
  protected T target;

  public EContractActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The indicator, pager and top bar must all exist in the layout, or binding fails before
    // initEventAndData runs.
    target.mPagerSlidingTab = Utils.findRequiredViewAsType(source, R.id.tab_econtract, "field 'mPagerSlidingTab'", HMDiynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_econtract, "field 'mViewPager'", ViewPager.class);
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice; after the first unbind, target stays null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerSlidingTab = null;
    target.mViewPager = null;
    target.mTopBarView = null;

    this.target = null;
  }
}
