/*
 * Looks up the content FrameLayout by id and stores it in BankStreetIndexFragment's field. unbind
 * clears that field and throws if it is called a second time.
 */
package com.hm.iou.game.business.bankstreet.index;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class BankStreetIndexFragment_ViewBinding<T extends BankStreetIndexFragment> implements Unbinder {
  protected T target;

  public BankStreetIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContent = null;

    this.target = null;
  }
}
