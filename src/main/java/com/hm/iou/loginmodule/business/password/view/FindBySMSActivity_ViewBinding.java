/*
 * Connects a FindBySMSActivity to its layout: the constructor stores the top bar, mobile text,
 * retry-code text and input-code view in the activity's fields and sends debounced clicks on the
 * retry-code view to the activity's onClick. unbind undoes this, once.
 */
package com.hm.iou.loginmodule.business.password.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;

public class FindBySMSActivity_ViewBinding implements Unbinder {
  private FindBySMSActivity target;

  private View retryCodeView;

  public FindBySMSActivity_ViewBinding(FindBySMSActivity target) {
    // The one-argument form searches the activity window's decor view, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindBySMSActivity_ViewBinding(final FindBySMSActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retryCode, "field 'mTvRetryCode' and method 'onClick'");
    target.mTvRetryCode = Utils.castView(view, R.id.tv_retryCode, "field 'mTvRetryCode'", TextView.class);
    // Kept so unbind can detach the listener after the activity's field is cleared.
    retryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.inputCodeView, "field 'mInputCodeView'", HMInputCodeView.class);
  }

  @Override
  public void unbind() {
    FindBySMSActivity target = this.target;
    // Because target is set to null just below, a second call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvMobile = null;
    target.mTvRetryCode = null;
    target.mInputCodeView = null;

    retryCodeView.setOnClickListener(null);
    retryCodeView = null;
  }
}
