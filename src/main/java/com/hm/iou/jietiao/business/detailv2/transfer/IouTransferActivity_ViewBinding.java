/*
 * Connects the transfer screen's image, title, description and agree-button fields, and routes
 * clicks on the agree and refuse buttons to the activity's onClick. Each button view is kept in a
 * field so that unbind can detach its listener. unbind also nulls the fields and throws if it is
 * called a second time.
 */
package com.hm.iou.jietiao.business.detailv2.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class IouTransferActivity_ViewBinding<T extends IouTransferActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that was set on this view.
   */
  private View viewBtnTransferAgree;

  private View viewBtnTransferRefuse;

  public IouTransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvDesc = Utils.findRequiredViewAsType(source, R.id.iv_transfer_img, "field 'mIvDesc'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_transfer_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_transfer_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer_agree, "field 'mBtnAgree' and method 'onClick'");
    target.mBtnAgree = Utils.castView(view, R.id.btn_transfer_agree, "field 'mBtnAgree'", Button.class);
    viewBtnTransferAgree = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on agree triggers
    // one transfer call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refuse button is bound only for its click; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_transfer_refuse, "method 'onClick'");
    viewBtnTransferRefuse = view;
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

    target.mIvDesc = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mBtnAgree = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    viewBtnTransferAgree.setOnClickListener(null);
    viewBtnTransferAgree = null;
    viewBtnTransferRefuse.setOnClickListener(null);
    viewBtnTransferRefuse = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
