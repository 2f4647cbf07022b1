/*
 * Connects each @BindView field of ElecBorrowDetailContentViewHelper to its view. ButterKnife.bind
 * on the helper creates this class, and its constructor looks up every id in the inflated layout
 * and assigns the matching field. unbind later clears those fields. The object keeps the target so
 * that unbind reaches the same fields, and only one unbind is allowed.
 */
package com.hm.iou.jietiao.business.comm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

/**
 * Generic over the helper type, so a subclass of the helper can be bound with the same field
 * assignments.
 */
public class ElecBorrowDetailContentViewHelper_ViewBinding<T extends ElecBorrowDetailContentViewHelper> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  protected T target;

  public ElecBorrowDetailContentViewHelper_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it to the given class. If the
    // view is missing or of another type, it throws with the quoted field description in the
    // message, so a layout edit that drops an id fails at bind time rather than at first use.
    target.mTvJusticeIdTop = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_id, "field 'mTvJusticeIdTop'", TextView.class);
    target.mTvBorrowAmount = Utils.findRequiredViewAsType(source, R.id.tv_iou_amount, "field 'mTvBorrowAmount'", TextView.class);
    target.mTvBorrowTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_time, "field 'mTvBorrowTimeRange'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_iou_interest, "field 'mTvInterest'", TextView.class);
    target.mTvOverdueRate = Utils.findRequiredViewAsType(source, R.id.tv_iou_overdue_rate, "field 'mTvOverdueRate'", TextView.class);
    target.mTvTodo = Utils.findRequiredViewAsType(source, R.id.tv_iou_todo, "field 'mTvTodo'", TextView.class);
    target.mTvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_iou_amount_return, "field 'mTvReturnAmount'", TextView.class);
    target.mTvCollege = Utils.findRequiredViewAsType(source, R.id.tv_iou_college, "field 'mTvCollege'", TextView.class);
    target.mTvReturnAmountUpper = Utils.findRequiredViewAsType(source, R.id.tv_iou_upper_amount, "field 'mTvReturnAmountUpper'", TextView.class);

    target.mTvBorrowName = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_name, "field 'mTvBorrowName'", TextView.class);
    target.mTvBorrowToolName = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_type, "field 'mTvBorrowToolName'", TextView.class);
    target.mTvBorrowAccount = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_account, "field 'mTvBorrowAccount'", TextView.class);
    target.mTvJusticeName = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_name, "field 'mTvJusticeName'", TextView.class);
    target.mTvLoanerName = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_name, "field 'mTvLoanerName'", TextView.class);
    target.mTvLoanerToolName = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_type, "field 'mTvLoanerToolName'", TextView.class);
    target.mTvLoanerAccount = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_account, "field 'mTvLoanerAccount'", TextView.class);
    target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_iou_deadline, "field 'mTvDeadLine'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_iou_userid, "field 'mTvUserId'", TextView.class);
    target.mTvJusticeNameBottom = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_name2, "field 'mTvJusticeNameBottom'", TextView.class);
    target.mTvVoucherNo = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_voucher, "field 'mTvVoucherNo'", TextView.class);
    target.mTvVoucherTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_time, "field 'mTvVoucherTime'", TextView.class);
    target.mTvJusticeIdBottom = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_id_bottom, "field 'mTvJusticeIdBottom'", TextView.class);
    // The QR code slot is the only view bound as an ImageView; all the others are TextViews.
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_iou_qrcode, "field 'mIvQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the helper's references to the views, so the layout can be
    // collected while the helper lives on. A fillData call after this would hit null fields.
    target.mTvJusticeIdTop = null;
    target.mTvBorrowAmount = null;
    target.mTvBorrowTimeRange = null;
    target.mTvInterest = null;
    target.mTvOverdueRate = null;
    target.mTvTodo = null;
    target.mTvReturnAmount = null;
    target.mTvCollege = null;
    target.mTvReturnAmountUpper = null;
    target.mTvBorrowName = null;
    target.mTvBorrowToolName = null;
    target.mTvBorrowAccount = null;
    target.mTvJusticeName = null;
    target.mTvLoanerName = null;
    target.mTvLoanerToolName = null;
    target.mTvLoanerAccount = null;
    target.mTvDeadLine = null;
    target.mTvUserId = null;
    target.mTvJusticeNameBottom = null;
    target.mTvVoucherNo = null;
    target.mTvVoucherTime = null;
    target.mTvJusticeIdBottom = null;
    target.mIvQrcode = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
