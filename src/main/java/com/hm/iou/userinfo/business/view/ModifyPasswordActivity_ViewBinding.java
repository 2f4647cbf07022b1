/*
 * Connects the password-change screen's top bar, two password inputs and submit button to the
 * activity, and routes button clicks to the activity's onClick. The constructor fills the fields
 * and keeps the button view in viewQueryChange so that unbind can detach its listener. Unbind must
 * come after construction and only once.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Held only so unbind can remove the click listener set on the button.
   */
  private View viewQueryChange;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'mEtNewPassword'", EditText.class);
    // One lookup serves both the field and the click handler, so the message names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btn_queryChange, "field 'mBtnQueryChange' and method 'onClick'");
    target.mBtnQueryChange = Utils.castView(view, R.id.btn_queryChange, "field 'mBtnQueryChange'", Button.class);
    viewQueryChange = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mBtnQueryChange = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured through the final target parameter.
    viewQueryChange.setOnClickListener(null);
    viewQueryChange = null;
  }
}
