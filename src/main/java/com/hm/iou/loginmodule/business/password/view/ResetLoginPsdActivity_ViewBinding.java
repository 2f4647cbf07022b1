/*
 * Connects a ResetLoginPsdActivity to its password field and OK button, and forwards debounced
 * button clicks to the activity's onClick. unbind clears both fields and the listener, and may run
 * only once.
 */
package com.hm.iou.loginmodule.business.password.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.ShowHidePasswordEditText;

public class ResetLoginPsdActivity_ViewBinding implements Unbinder {
  private ResetLoginPsdActivity target;

  private View okButtonView;

  public ResetLoginPsdActivity_ViewBinding(ResetLoginPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetLoginPsdActivity_ViewBinding(final ResetLoginPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given type; the
    // quoted text names the field in that error.
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPsd'", ShowHidePasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetLoginPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPsd = null;
    target.mBtnOk = null;

    // The listener holds the activity captured in the constructor, so removing it drops the
    // button's reference to the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
