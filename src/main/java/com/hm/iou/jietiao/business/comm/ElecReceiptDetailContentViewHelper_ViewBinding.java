/*
 * Connects each @BindView field of ElecReceiptDetailContentViewHelper to its view. The constructor
 * runs when the helper calls ButterKnife.bind, looks up every id in the inflated receipt layout
 * and assigns the field, and unbind clears those fields again. It follows the same pattern as the
 * loan-note binding, with the image container bound as a LinearLayout.
 */
package com.hm.iou.jietiao.business.comm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ElecReceiptDetailContentViewHelper_ViewBinding<T extends ElecReceiptDetailContentViewHelper> implements Unbinder {
  /**
   * Held so that unbind reaches the same instance; null after unbind.
   */
  protected T target;

  public ElecReceiptDetailContentViewHelper_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the requested class, so every bound view must exist in the receipt layout.
    target.mTvJusticeIdTop = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_id, "field 'mTvJusticeIdTop'", TextView.class);
    target.mTvThingsType = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_things_type, "field 'mTvThingsType'", TextView.class);
    target.mTvBorrowAmount = Utils.findRequiredViewAsType(source, R.id.tv_iou_amount, "field 'mTvBorrowAmount'", TextView.class);
    target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_iou_yuan, "field 'mTvYuan'", TextView.class);
    target.mTvLegalOriginationName = Utils.findRequiredViewAsType(source, R.id.tv_legal_origination_name, "field 'mTvLegalOriginationName'", TextView.class);
    target.mTvVoucherTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_time, "field 'mTvVoucherTime'", TextView.class);
    target.mTvThingEvidenceType = Utils.findRequiredViewAsType(source, R.id.tv_iou_thing_evidence_type, "field 'mTvThingEvidenceType'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_iou_remark, "field 'mTvRemark'", TextView.class);
    target.mTvSignerPersonName = Utils.findRequiredViewAsType(source, R.id.tv_iou_signer_person_name, "field 'mTvSignerPersonName'", TextView.class);
    target.mTvSignerPersonMobile = Utils.findRequiredViewAsType(source, R.id.tv_iou_signer_person_mobile, "field 'mTvSignerPersonMobile'", TextView.class);
    target.mTvSignerTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_signer_time, "field 'mTvSignerTime'", TextView.class);
    target.mTvSubmitPersonName = Utils.findRequiredViewAsType(source, R.id.tv_iou_submit_person_name, "field 'mTvSubmitPersonName'", TextView.class);
    target.mTvSubmitPersonMobile = Utils.findRequiredViewAsType(source, R.id.tv_iou_submit_person_mobile, "field 'mTvSubmitPersonMobile'", TextView.class);
    target.mTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_submit_time, "field 'mTvSubmitTime'", TextView.class);
    target.mTvJusticeIdBottom = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_id_bottom, "field 'mTvJusticeIdBottom'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_iou_qrcode, "field 'mIvQrcode'", ImageView.class);
    // mLlImage must be a LinearLayout because fillData builds LinearLayout.LayoutParams for the
    // image views it adds to it.
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views; fillData run after unbind would fail on these null
    // fields.
    target.mTvJusticeIdTop = null;
    target.mTvThingsType = null;
    target.mTvBorrowAmount = null;
    target.mTvYuan = null;
    target.mTvLegalOriginationName = null;
    target.mTvVoucherTime = null;
    target.mTvThingEvidenceType = null;
    target.mTvRemark = null;
    target.mTvSignerPersonName = null;
    target.mTvSignerPersonMobile = null;
    target.mTvSignerTime = null;
    target.mTvSubmitPersonName = null;
    target.mTvSubmitPersonMobile = null;
    target.mTvSubmitTime = null;
    target.mTvJusticeIdBottom = null;
    target.mIvQrcode = null;
    target.mLlImage = null;

    // Cleared only after the fields, so the check above catches a repeated call.
    this.target = null;
  }
}
