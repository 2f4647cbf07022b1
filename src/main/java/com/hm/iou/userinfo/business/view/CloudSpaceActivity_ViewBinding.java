/*
 * Finds the cloud-space text, progress bar and list under a root view and stores them on the
 * activity. No click handlers are bound, so unbind only nulls the three fields and refuses a
 * second call. Every lookup throws if its id is absent or the view has another type.
 */
package com.hm.iou.userinfo.business.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class CloudSpaceActivity_ViewBinding implements Unbinder {
  private CloudSpaceActivity target;

  /**
   * Uses the decor view, so the content view must already be set.
   */
  public CloudSpaceActivity_ViewBinding(CloudSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudSpaceActivity_ViewBinding(CloudSpaceActivity target, View source) {
    this.target = target;

    target.mTvCloudSpace = Utils.findRequiredViewAsType(source, R.id.tv_cloud_space, "field 'mTvCloudSpace'", TextView.class);
    target.mPbCloudSpace = Utils.findRequiredViewAsType(source, R.id.pb_cloud_progress, "field 'mPbCloudSpace'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_space, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object is still
    // referenced.
    target.mTvCloudSpace = null;
    target.mPbCloudSpace = null;
    target.mRecyclerView = null;
  }
}
