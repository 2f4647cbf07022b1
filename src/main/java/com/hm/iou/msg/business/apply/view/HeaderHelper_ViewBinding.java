/*
 * Binds a header layout's views to HeaderHelper's fields and routes taps on five views to its
 * onClick through debounced listeners. The QR code image is the only view that is both a field and
 * a click source. unbind() nulls the fields, detaches every listener and clears the target, and a
 * second call throws.
 */
package com.hm.iou.msg.business.apply.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.CircleImageView;

public class HeaderHelper_ViewBinding<T extends HeaderHelper> implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() checks it to refuse a repeat call.
   */
  protected T target;

  private View viewIvQrCode;

  private View viewLlSearch;

  private View viewLlMobileContract;

  private View viewLlSweepQrCode;

  private View viewLlAddMySelf;

  public HeaderHelper_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvShowId = Utils.findRequiredViewAsType(source, R.id.tv_show_id, "field 'mTvShowId'", TextView.class);
    // This single lookup feeds both the mIvQrCode field and the click listener, so a missing
    // iv_qr_code fails here with a message naming both uses.
    viewIvQrCode = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onClick'");
    // castView throws if the view under iv_qr_code is not an ImageView, so a layout mismatch shows
    // up when the binding is created.
    target.mIvQrCode = Utils.castView(viewIvQrCode, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    viewIvQrCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four container views below are bound only for clicks, so they are kept in this class and
    // never set on the target.
    viewLlSearch = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewLlSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlMobileContract = Utils.findRequiredView(source, R.id.ll_mobile_contract, "method 'onClick'");
    viewLlMobileContract.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlSweepQrCode = Utils.findRequiredView(source, R.id.ll_sweep_qr_code, "method 'onClick'");
    viewLlSweepQrCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlAddMySelf = Utils.findRequiredView(source, R.id.ll_add_my_self, "method 'onClick'");
    viewLlAddMySelf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mIvSex = null;
    target.mTvNickname = null;
    target.mTvShowId = null;
    target.mIvQrCode = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the target through their listeners.
    viewIvQrCode.setOnClickListener(null);
    viewIvQrCode = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlMobileContract.setOnClickListener(null);
    viewLlMobileContract = null;
    viewLlSweepQrCode.setOnClickListener(null);
    viewLlSweepQrCode = null;
    viewLlAddMySelf.setOnClickListener(null);
    viewLlAddMySelf = null;

    this.target = null;
  }
}
