/*
 * Finds four views of an AuditFailActivity under a given root view and writes them into the
 * activity's fields. On unbind it clears those fields so the activity no longer holds the views.
 * The constructor binds them, and unbind undoes that once.
 */
package com.hm.arbitrament.business.fail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMLoadingView;

public class AuditFailActivity_ViewBinding<T extends AuditFailActivity> implements Unbinder {
  protected T target;

  public AuditFailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'mTvFailReason'", TextView.class);
    target.mBottomBarView = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBarView'", HMBottomBarView.class);
    // Only this lookup has no type check, so any view that carries this id is accepted.
    target.mViewFailContent = Utils.findRequiredView(source, R.id.ll_fail_content, "field 'mViewFailContent'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFailReason = null;
    target.mBottomBarView = null;
    target.mViewFailContent = null;
    target.mLoadingView = null;

    // Marks the binding as spent.
    this.target = null;
  }
}
