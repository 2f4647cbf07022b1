/*
 * Wires the close-account screen. It finds the phone and password inputs and the close-account
 * button, stores them on the activity, and sends clicks on both the close-account and logout
 * buttons to the activity's one onClick, which must branch on the clicked view. A missing id or a
 * wrong view type makes the constructor throw. unbind drops the fields and both listeners, and
 * only once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  private View viewCloseAccount;

  /**
   * The logout button has no activity field, so this reference is the only way unbind can detach
   * its listener.
   */
  private View viewLogout;

  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close_account, "field 'mBtnCloseAccount' and method 'onClick'");
    target.mBtnCloseAccount = Utils.castView(view, R.id.btn_close_account, "field 'mBtnCloseAccount'", Button.class);
    viewCloseAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the handler depends on this view, so the missing-view error mentions just the method.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mBtnCloseAccount = null;

    // Both listeners capture the activity, so both are removed to let it be released.
    viewCloseAccount.setOnClickListener(null);
    viewCloseAccount = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
