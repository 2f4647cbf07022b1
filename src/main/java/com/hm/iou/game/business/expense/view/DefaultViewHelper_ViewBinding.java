/*
 * Connects DefaultViewHelper's recycler view and close button to the inflated layout. The
 * constructor looks both up in the source view and routes close-button clicks to onClick, and
 * unbind undoes that. unbind may run only once; a second call throws IllegalStateException.
 */
package com.hm.iou.game.business.expense.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class DefaultViewHelper_ViewBinding<T extends DefaultViewHelper> implements Unbinder {
  protected T target;

  private View closeView;

  public DefaultViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id, binding fails at once instead of leaving the
    // field null.
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvType = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
