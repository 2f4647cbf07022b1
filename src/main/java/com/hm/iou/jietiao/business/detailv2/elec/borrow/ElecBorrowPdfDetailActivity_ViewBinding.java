/*
 * Connects ElecBorrowPdfDetailActivity to its layout. It finds the WebView, buttons and labels by
 * id and casts each into the activity's public fields. The share, more and back icons get
 * debouncing listeners that all forward to the single onClick, which branches on the view id.
 * unbind clears every field and detaches the three listeners, and it throws if called twice.
 */
package com.hm.iou.jietiao.business.detailv2.elec.borrow;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ElecBorrowPdfDetailActivity_ViewBinding<T extends ElecBorrowPdfDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field, moreView and backView are kept so unbind can remove the listeners from the exact
   * views they were set on.
   */
  private View shareView;

  private View moreView;

  private View backView;

  public ElecBorrowPdfDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_sign_pdf, "field 'mWebView'", WebView.class);
    View view;
    // Share and more are each both a field and a click target, so one lookup serves both, and
    // castView checks the ImageView type separately.
    view = Utils.findRequiredView(source, R.id.iv_sign_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_sign_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_sign_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_sign_action, "field 'mBtnAction'", Button.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_iou_countdown, "field 'mTvCountDown'", TextView.class);
    target.mTvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_iou_status_label, "field 'mTvStatusLabel'", TextView.class);
    // Back has no field in the activity; it is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.iv_sign_back, "method 'onClick'");
    backView = view;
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
    target.mWebView = null;
    target.mIvShare = null;
    target.mIvMore = null;
    target.mBtnAction = null;
    target.mTvCountDown = null;
    target.mTvStatusLabel = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the old
    // target.
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
