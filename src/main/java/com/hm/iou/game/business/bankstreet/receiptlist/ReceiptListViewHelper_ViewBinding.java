/*
 * Binds the list helper's recycler and loading view from an inflated layout. Taps on the close
 * button go to the helper's onClick through a listener that drops rapid repeat clicks. unbind
 * clears both fields and the listener and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.hm.iou.game.business.bankstreet.receiptlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameLoadingView;
import com.hm.iou.professional.R;

public class ReceiptListViewHelper_ViewBinding<T extends ReceiptListViewHelper> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View closeView;

  public ReceiptListViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvReceiptList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvReceiptList'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HMGameLoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvReceiptList = null;
    target.mLoading = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
