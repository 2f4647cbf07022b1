/*
 * ButterKnife binder for RealFindSignPsdActivity: the constructor looks up the top bar, title and
 * code input in the given root view and assigns them to the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.hm.iou.signature.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;

public class RealFindSignPsdActivity_ViewBinding<T extends RealFindSignPsdActivity> implements Unbinder {
  protected T target;

  public RealFindSignPsdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.inputCodeView, "field 'mInputCodeView'", HMInputCodeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mTvTitle = null;
    target.mInputCodeView = null;

    this.target = null;
  }
}
