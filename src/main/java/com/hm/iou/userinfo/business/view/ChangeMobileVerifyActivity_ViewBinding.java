/*
 * Wires the change-mobile verification screen. It finds the top bar, the phone and password inputs
 * and the check-password button under a root view, assigns them to the activity's fields and
 * forwards the button's clicks to the activity's onClick. A lookup throws when an id is missing or
 * the view has another type, so the layout must be set first. unbind clears the fields and the
 * listener and is allowed once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class ChangeMobileVerifyActivity_ViewBinding implements Unbinder {
  private ChangeMobileVerifyActivity target;

  /**
   * Held only so unbind can remove the click listener, which captures the activity.
   */
  private View viewCheckPassword;

  public ChangeMobileVerifyActivity_ViewBinding(ChangeMobileVerifyActivity target) {
    // Searches the whole window, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileVerifyActivity_ViewBinding(final ChangeMobileVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_checkPassword, "field 'mBtnCheckPassword' and method 'onClick'");
    target.mBtnCheckPassword = Utils.castView(view, R.id.btn_checkPassword, "field 'mBtnCheckPassword'", Button.class);
    viewCheckPassword = view;
    // Clicks that arrive before the debounce re-enables are dropped, so one tap submits the check
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileVerifyActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mBtnCheckPassword = null;

    viewCheckPassword.setOnClickListener(null);
    viewCheckPassword = null;
  }
}
