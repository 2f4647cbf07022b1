/*
 * Binds TellNoAgreeReasonActivity's layout. The constructor stores the top bar, reason list,
 * loading view and two clickable views in the activity's fields. Clicks on the submit button and
 * the online-service text both go to the activity's onClick(View). unbind() clears the fields and
 * listeners once; a second call throws.
 */
package com.hm.iou.userinfo.business.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;

public class TellNoAgreeReasonActivity_ViewBinding implements Unbinder {
  private TellNoAgreeReasonActivity target;

  /**
   * Kept apart from the activity's fields because unbind() nulls those fields first but still
   * needs these views to detach the listeners.
   */
  private View viewSubmitReason;

  private View viewOnlinePeopleServer;

  public TellNoAgreeReasonActivity_ViewBinding(TellNoAgreeReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TellNoAgreeReasonActivity_ViewBinding(final TellNoAgreeReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    // The view is found once, cast to Button for the field and reused as the click source. A view
    // that is not a Button fails the cast with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_submit_reason, "field 'mBtnSubmitReason' and method 'onClick'");
    target.mBtnSubmitReason = Utils.castView(view, R.id.btn_submit_reason, "field 'mBtnSubmitReason'", Button.class);
    viewSubmitReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only, with no click handler; the same applies to the loading view below.
    target.mRvReasonList = Utils.findRequiredViewAsType(source, R.id.rv_reason_list, "field 'mRvReasonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_online_people_server, "field 'mTvOnlinePeopleServer' and method 'onClick'");
    target.mTvOnlinePeopleServer = Utils.castView(view, R.id.tv_online_people_server, "field 'mTvOnlinePeopleServer'", TextView.class);
    viewOnlinePeopleServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHmLoadingView = Utils.findRequiredViewAsType(source, R.id.hmLoadingView, "field 'mHmLoadingView'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    TellNoAgreeReasonActivity target = this.target;
    // Throws on a repeated call, so the activity must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mBtnSubmitReason = null;
    target.mRvReasonList = null;
    target.mTvOnlinePeopleServer = null;
    target.mHmLoadingView = null;

    // Removing the listeners drops their hold on the activity, so the views no longer keep it
    // alive.
    viewSubmitReason.setOnClickListener(null);
    viewSubmitReason = null;
    viewOnlinePeopleServer.setOnClickListener(null);
    viewOnlinePeopleServer = null;
  }
}
