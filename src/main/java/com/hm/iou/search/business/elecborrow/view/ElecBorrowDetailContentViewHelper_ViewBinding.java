/*
 * Connects an ElecBorrowDetailContentViewHelper to its inflated view tree for ButterKnife. The
 * constructor looks up eight TextViews by id and stores them in the helper's fields, and unbind
 * clears those fields again. The target reference is the only state; once unbind sets it to null,
 * the binding is spent and cannot be used again.
 */
package com.hm.iou.search.business.elecborrow.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ElecBorrowDetailContentViewHelper_ViewBinding<T extends ElecBorrowDetailContentViewHelper> implements Unbinder {
  protected T target;

  /**
   * Runs during ButterKnife.bind. Each lookup throws if the id is missing or the view is not a
   * TextView, and the quoted field name goes into the error message.
   */
  public ElecBorrowDetailContentViewHelper_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTableBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_tableBorrowMoney, "field 'mTvTableBorrowMoney'", TextView.class);
    target.mTvTableBorrowerName = Utils.findRequiredViewAsType(source, R.id.tv_tableBorrowerName, "field 'mTvTableBorrowerName'", TextView.class);
    target.mTvTableBorrowerAccountTypeName = Utils.findRequiredViewAsType(source, R.id.tv_tableBorrowerAccountTypeName, "field 'mTvTableBorrowerAccountTypeName'", TextView.class);
    target.mTvTableBorrowerAccount = Utils.findRequiredViewAsType(source, R.id.tv_tableBorrowerAccount, "field 'mTvTableBorrowerAccount'", TextView.class);
    target.mTvTableLenderName = Utils.findRequiredViewAsType(source, R.id.tv_tableLenderName, "field 'mTvTableLenderName'", TextView.class);
    target.mTvTableLenderAccountTypeName = Utils.findRequiredViewAsType(source, R.id.tv_tableLenderAccountTypeName, "field 'mTvTableLenderAccountTypeName'", TextView.class);
    target.mTvTableLenderAccount = Utils.findRequiredViewAsType(source, R.id.tv_tableLenderAccount, "field 'mTvTableLenderAccount'", TextView.class);
    target.mTvTableBorrowTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_tableBorrowTimeEnd, "field 'mTvTableBorrowTimeEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTableBorrowMoney = null;
    target.mTvTableBorrowerName = null;
    target.mTvTableBorrowerAccountTypeName = null;
    target.mTvTableBorrowerAccount = null;
    target.mTvTableLenderName = null;
    target.mTvTableLenderAccountTypeName = null;
    target.mTvTableLenderAccount = null;
    target.mTvTableBorrowTimeEnd = null;

    // Target is dropped last, after the fields are cleared; this lets the helper be released and
    // marks the binding as used.
    this.target = null;
  }
}
