/*
 * Finds the status-bar placeholder, a PhotoView and the bottom bar in the given root and stores
 * them on the image-detail activity. No click handlers are wired here. unbind() nulls the three
 * fields and throws if it is called a second time.
 */
package com.hm.arbitrament.business.apply.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;

public class InputCollectionProveImageDetailActivity_ViewBinding<T extends InputCollectionProveImageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * If any of the three ids is missing from source, or the photo or bar view has the wrong class,
   * its lookup throws.
   */
  public InputCollectionProveImageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewStatusbarPlaceholder = Utils.findRequiredView(source, R.id.view_statusbar_placeholder, "field 'mViewStatusbarPlaceholder'");
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", PhotoView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", HMBottomBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatusbarPlaceholder = null;
    target.mIvPhoto = null;
    target.mBottomBar = null;

    this.target = null;
  }
}
