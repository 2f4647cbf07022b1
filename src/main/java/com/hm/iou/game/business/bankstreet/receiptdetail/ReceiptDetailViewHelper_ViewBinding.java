/*
 * Connects the detail helper's fields and click handling to the views of an inflated layout, and
 * later releases them. The constructor looks up each required view by id and casts it to the
 * field's type. The repayment button is both stored in a field and given a click listener, while
 * the close button only gets a listener. Both listeners forward to the helper's onClick.
 */
package com.hm.iou.game.business.bankstreet.receiptdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

public class ReceiptDetailViewHelper_ViewBinding<T extends ReceiptDetailViewHelper> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View backMoneyView;

  private View closeView;

  public ReceiptDetailViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvBorrowerName = Utils.findRequiredViewAsType(source, R.id.tv_borrowerName, "field 'mTvBorrowerName'", TextView.class);
    target.mTvLenderName = Utils.findRequiredViewAsType(source, R.id.tv_lenderName, "field 'mTvLenderName'", TextView.class);
    target.mTvReceiptTime = Utils.findRequiredViewAsType(source, R.id.tv_receiptTime, "field 'mTvReceiptTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_backMoney, "field 'mIvBackMoney' and method 'onClick'");
    target.mIvBackMoney = Utils.castView(view, R.id.iv_backMoney, "field 'mIvBackMoney'", HMGameImageView.class);
    backMoneyView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvHaveBackMoneyFlag = Utils.findRequiredViewAsType(source, R.id.iv_haveBackMoneyFlag, "field 'mIvHaveBackMoneyFlag'", ImageView.class);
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
    // A second unbind fails here because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTitle = null;
    target.mTvMsg = null;
    target.mTvBorrowerName = null;
    target.mTvLenderName = null;
    target.mTvReceiptTime = null;
    target.mIvBackMoney = null;
    target.mIvHaveBackMoneyFlag = null;

    // Removing the listeners drops the anonymous listener objects, which keep a reference to the
    // helper.
    backMoneyView.setOnClickListener(null);
    backMoneyView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
