/*
 * Connects a FirstOpenBankStreetViewHelper to its layout. The constructor stores the number text
 * view in the helper's field and sends clicks on the open image to the helper's onClick through a
 * debouncing listener. unbind clears both and may run only once.
 */
package com.hm.iou.game.business.bankstreet.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class FirstOpenBankStreetViewHelper_ViewBinding<T extends FirstOpenBankStreetViewHelper> implements Unbinder {
  protected T target;

  private View viewIvOpen;

  public FirstOpenBankStreetViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    // The open image has no field in the helper; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
    viewIvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNumber = null;

    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;

    this.target = null;
  }
}
