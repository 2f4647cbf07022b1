/*
 * Binds the collection-proof input screen. It finds a RecyclerView, two LinearLayouts and a Button
 * in the given root, stores them on the activity, and sends taps on the three non-list views to
 * the activity's onClick(View). unbind() clears those fields and listeners and may be called only
 * once.
 */
package com.hm.arbitrament.business.apply.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class InputCollectionProveActivity_ViewBinding<T extends InputCollectionProveActivity> implements Unbinder {
  protected T target;

  /**
   * Untyped copies of the three clickable views, held only so unbind() can detach their listeners.
   */
  private View addCollectionProveLayoutView;

  private View collectionProveDetailLayoutView;

  private View okButtonView;

  /**
   * Every id must exist in source. Otherwise the required lookup throws and the activity is left
   * partly bound.
   */
  public InputCollectionProveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvCollectionProve = Utils.findRequiredViewAsType(source, R.id.rv_collection_prove, "field 'mRvCollectionProve'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_collection_prove, "field 'mLlAddCollectionProve' and method 'onClick'");
    target.mLlAddCollectionProve = Utils.castView(view, R.id.ll_add_collection_prove, "field 'mLlAddCollectionProve'", LinearLayout.class);
    addCollectionProveLayoutView = view;
    // All three listeners call the same onClick(v), so the activity branches on v's id. Rapid
    // repeat taps are debounced first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_prove_detail, "field 'mLlAddCollectionProveDetail' and method 'onClick'");
    target.mLlAddCollectionProveDetail = Utils.castView(view, R.id.ll_collection_prove_detail, "field 'mLlAddCollectionProveDetail'", LinearLayout.class);
    collectionProveDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Fields are nulled before listeners are removed. this.target is cleared last, so a second call
   * hits the IllegalStateException guard.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvCollectionProve = null;
    target.mLlAddCollectionProve = null;
    target.mLlAddCollectionProveDetail = null;
    target.mBtnOk = null;

    // Removing the listener drops the view's hold on the captured activity.
    addCollectionProveLayoutView.setOnClickListener(null);
    addCollectionProveLayoutView = null;
    collectionProveDetailLayoutView.setOnClickListener(null);
    collectionProveDetailLayoutView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
