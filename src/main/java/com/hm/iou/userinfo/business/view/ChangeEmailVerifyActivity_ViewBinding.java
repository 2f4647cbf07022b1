/*
 * Binds the email, password and check-password button of a ChangeEmailVerifyActivity and forwards
 * button taps, with the tapped view, to onClick(View); unbind nulls the three fields and removes
 * the listener.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ChangeEmailVerifyActivity_ViewBinding implements Unbinder {
  private ChangeEmailVerifyActivity target;

  /**
   * Retained solely to detach the button's listener in unbind.
   */
  private View checkPasswordButtonView;

  public ChangeEmailVerifyActivity_ViewBinding(ChangeEmailVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailVerifyActivity_ViewBinding(
      final ChangeEmailVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The email field comes from the id et_phone; a missing view throws IllegalStateException
    // naming mEtEmail.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_checkPassword, "field 'mBtnCheckPassword' and method 'onClick'");
    target.mBtnCheckPassword = Utils.castView(view, R.id.btn_checkPassword, "field 'mBtnCheckPassword'", Button.class);
    checkPasswordButtonView = view;
    // Debounced, so rapid repeat taps are dropped until the current click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mBtnCheckPassword = null;

    // Removing the listener releases its captured reference to the target activity.
    checkPasswordButtonView.setOnClickListener(null);
    checkPasswordButtonView = null;
  }
}
