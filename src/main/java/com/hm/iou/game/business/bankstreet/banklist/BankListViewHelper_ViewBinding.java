/*
 * Connects a BankListViewHelper to its layout. The constructor looks up the RecyclerView, the
 * receipt button and the loading view by id and stores them in the helper's fields. It sends
 * receipt-button clicks to the helper's onClick through a debouncing listener. unbind clears the
 * fields and that listener and may run only once.
 */
package com.hm.iou.game.business.bankstreet.banklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.game.widget.HMGameLoadingView;
import com.hm.iou.professional.R;

public class BankListViewHelper_ViewBinding<T extends BankListViewHelper> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the receipt button.
   */
  private View viewIvOpenMyReceipt;

  public BankListViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvBankList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvBankList'", RecyclerView.class);
    // The lookup throws if iv_openMyReceipt is missing. The text only labels that error.
    view = Utils.findRequiredView(source, R.id.iv_openMyReceipt, "field 'mIvOpenMyReceipt' and method 'onClick'");
    target.mIvOpenMyReceipt = Utils.castView(view, R.id.iv_openMyReceipt, "field 'mIvOpenMyReceipt'", HMGameImageView.class);
    viewIvOpenMyReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The loading view gets a field but no click listener here; its retry handler is set later by
    // showLoadFailed.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HMGameLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvBankList = null;
    target.mIvOpenMyReceipt = null;
    target.mLoading = null;

    viewIvOpenMyReceipt.setOnClickListener(null);
    viewIvOpenMyReceipt = null;

    this.target = null;
  }
}
