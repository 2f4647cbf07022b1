/*
 * Binds a RegisterByMobileActivity to its registration layout. Seven views are stored in the
 * activity's fields. Five views send clicks through debounced listeners to the same onViewClicked
 * method, which gets the clicked view to tell them apart: the mobile entry, the send-code text,
 * the register button, the agreement text and a not-received-code text. Each clickable view is
 * also kept in a field here so unbind can detach its listener, and unbind must be called at most
 * once.
 */
package com.hm.iou.loginmodule.business.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.ShowHidePasswordEditText;

public class RegisterByMobileActivity_ViewBinding implements Unbinder {
  private RegisterByMobileActivity target;

  private View mobileView;

  private View getSmsCheckCodeView;

  private View registerButtonView;

  private View agreementView;

  private View notGetCodeView;

  public RegisterByMobileActivity_ViewBinding(RegisterByMobileActivity target) {
    // Uses the window's decor view as the search root, which works only after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterByMobileActivity_ViewBinding(final RegisterByMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile' and method 'onViewClicked'");
    // The mobile view is cast to TextView, so any TextView subclass in the layout passes this
    // check.
    target.mEtMobile = Utils.castView(view, R.id.et_mobile, "field 'mEtMobile'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSMSCheckCode = Utils.findRequiredViewAsType(source, R.id.et_smsCheckCode, "field 'mEtSMSCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getSmsCheckCode, "field 'mTvGetSmsCheckCode' and method 'onViewClicked'");
    target.mTvGetSmsCheckCode = Utils.castView(view, R.id.tv_getSmsCheckCode, "field 'mTvGetSmsCheckCode'", HMCountDownTextView.class);
    getSmsCheckCodeView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPsd'", ShowHidePasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'mTvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no field in the activity; only its listener is bound, and the description
    // string says so in the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_not_get_code, "method 'onViewClicked'");
    notGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterByMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above, before any view
    // fields are touched again.
    this.target = null;

    target.mTopBar = null;
    target.mEtMobile = null;
    target.mEtSMSCheckCode = null;
    target.mTvGetSmsCheckCode = null;
    target.mEtPsd = null;
    target.mBtnRegister = null;
    target.mTvAgreement = null;

    // Each listener holds the activity captured in the constructor, so removing all five releases
    // the views' hold on it.
    mobileView.setOnClickListener(null);
    mobileView = null;
    getSmsCheckCodeView.setOnClickListener(null);
    getSmsCheckCodeView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    notGetCodeView.setOnClickListener(null);
    notGetCodeView = null;
  }
}
