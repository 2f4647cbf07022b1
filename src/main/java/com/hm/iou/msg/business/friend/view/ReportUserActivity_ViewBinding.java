/*
 * Wires a report screen's layout into a ReportUserActivity: the constructor looks up each required
 * view by id under source and stores it in the target's fields, and routes clicks on the report
 * image to target.onClick. unbind undoes this by nulling those fields and detaching the click
 * listener, so it must follow construction and may run only once.
 */
package com.hm.iou.msg.business.friend.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;

public class ReportUserActivity_ViewBinding<T extends ReportUserActivity> implements Unbinder {
  protected T target;

  private View clickedView;

  public ReportUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", HMTopBarView.class);
    target.mRvReasonList = Utils.findRequiredViewAsType(source, R.id.rv_reason_list, "field 'mRvReasonList'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_mContent, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The image view is both a field and a click source, so it is found once and then cast, and
    // the label names both uses.
    View view = Utils.findRequiredView(source, R.id.iv_report_img, "field 'mIvReportImg' and method 'onClick'");
    target.mIvReportImg = Utils.castView(view, R.id.iv_report_img, "field 'mIvReportImg'", ImageView.class);
    clickedView = view;
    // The debouncing listener collapses rapid repeated taps, so onClick does not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHmLoadingView = Utils.findRequiredViewAsType(source, R.id.hmLoadingView, "field 'mHmLoadingView'", HMLoadingView.class);
    target.mLayoutContent = Utils.findRequiredView(source, R.id.sv_report_content, "field 'mLayoutContent'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRvReasonList = null;
    target.etContent = null;
    target.tvNumber = null;
    target.mIvReportImg = null;
    target.mHmLoadingView = null;
    target.mLayoutContent = null;

    // Detaching the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
