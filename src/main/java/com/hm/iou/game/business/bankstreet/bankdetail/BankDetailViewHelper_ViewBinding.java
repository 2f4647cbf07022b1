/*
 * Connects a BankDetailViewHelper to its inflated layout. The constructor looks up the two text
 * views and the borrow image by id and stores them in the helper's fields. It sends clicks on the
 * borrow and close images to the helper's onClick through debouncing listeners. unbind undoes all
 * of this and may run only once.
 */
package com.hm.iou.game.business.bankstreet.bankdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

public class BankDetailViewHelper_ViewBinding<T extends BankDetailViewHelper> implements Unbinder {
  protected T target;

  /**
   * Both view references are kept so that unbind can detach their click listeners.
   */
  private View viewIvToBorrowMoney;

  private View viewIvClose;

  public BankDetailViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'mTvTotalNum'", TextView.class);
    target.mTvTotalNumDesc = Utils.findRequiredViewAsType(source, R.id.tv_totalNumDesc, "field 'mTvTotalNumDesc'", TextView.class);
    // findRequiredView throws if the id is missing from the layout. The description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_toBorrowMoney, "field 'mIvToBorrowMoney' and method 'onClick'");
    target.mIvToBorrowMoney = Utils.castView(view, R.id.iv_toBorrowMoney, "field 'mIvToBorrowMoney'", HMGameImageView.class);
    viewIvToBorrowMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close image has no field in the helper; it is looked up only to receive click handling.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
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
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTotalNum = null;
    target.mTvTotalNumDesc = null;
    target.mIvToBorrowMoney = null;

    viewIvToBorrowMoney.setOnClickListener(null);
    viewIvToBorrowMoney = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
