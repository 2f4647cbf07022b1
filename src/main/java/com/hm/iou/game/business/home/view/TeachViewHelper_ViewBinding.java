/*
 * Fills TeachViewHelper's goods RecyclerView and goods view from source, failing if either id is
 * missing. unbind nulls both fields and throws if it is called a second time.
 */
package com.hm.iou.game.business.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class TeachViewHelper_ViewBinding<T extends TeachViewHelper> implements Unbinder {
  protected T target;

  public TeachViewHelper_ViewBinding(T target, View source) {
    this.target = target;

    // The RecyclerView is type-checked; view_goods is bound as a plain View because it only
    // receives clicks.
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.mViewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'mViewGoods'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewGoods = null;
    target.mViewGoods = null;

    this.target = null;
  }
}
