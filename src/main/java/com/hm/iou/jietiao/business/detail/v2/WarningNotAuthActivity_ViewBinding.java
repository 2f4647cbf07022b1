/*
 * Attaches a debouncing click listener to the warning screen's confirm button that forwards to the
 * activity's onClick, and keeps the button only so unbind can remove that listener.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class WarningNotAuthActivity_ViewBinding<T extends WarningNotAuthActivity> implements Unbinder {
  protected T target;

  private View viewConfirm;

  public WarningNotAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.btn_not_auth_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listener captures target, so it is removed before the view reference is dropped; a
    // second unbind throws at the guard above.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
