/*
 * Wires NewsReportActivity's annotated view fields and its report-type row click handler to the
 * views of an inflated layout through ButterKnife, and undoes that wiring on unbind. The
 * constructor needs the layout to exist already. unbind clears the fields and the click listener
 * and may be called only once.
 */
package com.hm.iou.news.business.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class NewsReportActivity_ViewBinding<T extends NewsReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set here.
   */
  private View viewLinearLayoutType;

  public NewsReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", HMTopBarView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_mContent, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvReportUrl = Utils.findRequiredViewAsType(source, R.id.tv_report_url, "field 'mTvReportUrl'", TextView.class);
    target.mTvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'mTvReportTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_type, "method 'onClick'");
    viewLinearLayoutType = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.etContent = null;
    target.tvNumber = null;
    target.mRecyclerView = null;
    target.mTvReportUrl = null;
    target.mTvReportTitle = null;

    viewLinearLayoutType.setOnClickListener(null);
    viewLinearLayoutType = null;

    this.target = null;
  }
}
