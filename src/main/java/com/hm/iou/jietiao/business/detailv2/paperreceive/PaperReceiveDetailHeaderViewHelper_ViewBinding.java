/*
 * Connects the paper-receipt header helper's TextView fields to views inside a source view, and
 * later clears them. The constructor looks up each id and casts the result to TextView, throwing
 * when a view is missing or has another type. unbind nulls every field and works only once.
 */
package com.hm.iou.jietiao.business.detailv2.paperreceive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class PaperReceiveDetailHeaderViewHelper_ViewBinding<T extends PaperReceiveDetailHeaderViewHelper> implements Unbinder {
  /**
   * Holds the bound object until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public PaperReceiveDetailHeaderViewHelper_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_modify_time, "field 'mTvModifyTime'", TextView.class);
    target.mTvReturnThings = Utils.findRequiredViewAsType(source, R.id.tv_iou_return_things, "field 'mTvReturnThings'", TextView.class);
    target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_iou_return_things_yuan, "field 'mTvYuan'", TextView.class);
    target.mTvRecevieTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_receive_time, "field 'mTvRecevieTime'", TextView.class);
    target.mTvLoaner = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_name, "field 'mTvLoaner'", TextView.class);
    target.mTvBorrower = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrower_name, "field 'mTvBorrower'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_iou_receive_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvModifyTime = null;
    target.mTvReturnThings = null;
    target.mTvYuan = null;
    target.mTvRecevieTime = null;
    target.mTvLoaner = null;
    target.mTvBorrower = null;
    target.mTvRemark = null;

    this.target = null;
  }
}
