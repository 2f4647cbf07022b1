/*
 * Binds ExpenseFragment's fl_content container from the inflated layout and clears it on unbind.
 * The lookup fails at once if the id is missing, and a second unbind throws IllegalStateException.
 */
package com.hm.iou.game.business.expense.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ExpenseFragment_ViewBinding<T extends ExpenseFragment> implements Unbinder {
  protected T target;

  public ExpenseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the fragment's hold on the view hierarchy once the bindings are
    // released.
    target.mFlContent = null;

    this.target = null;
  }
}
