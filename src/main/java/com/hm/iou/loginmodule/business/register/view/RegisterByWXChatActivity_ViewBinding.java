/*
 * Binds the WeChat registration screen's views to fields of a RegisterByWXChatActivity and sends
 * clicks on four of them to its onViewClicked handler, using ButterKnife helpers. The constructor
 * looks up each required view by id inside the source view, casts it and stores it on the target.
 * It keeps the clickable views here as well, so unbind can clear both the target's fields and the
 * listeners.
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
import com.hm.iou.uikit.ClearEditText;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;

public class RegisterByWXChatActivity_ViewBinding implements Unbinder {
  private RegisterByWXChatActivity target;

  /**
   * These hold the four clickable views so unbind can still reach them after the target's matching
   * fields are nulled.
   */
  private View viewGetSmsCheckCode;

  private View viewNotGetCode;

  private View viewNext;

  private View viewAgreement;

  public RegisterByWXChatActivity_ViewBinding(RegisterByWXChatActivity target) {
    // The lookup searches the whole window, so the layout must already be inflated into the
    // activity before this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterByWXChatActivity_ViewBinding(final RegisterByWXChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", ClearEditText.class);
    target.mEtSMSCheckCode = Utils.findRequiredViewAsType(source, R.id.et_smsCheckCode, "field 'mEtSMSCheckCode'", EditText.class);
    // The view is found and then cast in two steps so the same object can be stored, cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_getSMSCheckCode, "field 'mTvGetSMSCheckCode' and method 'onViewClicked'");
    target.mTvGetSMSCheckCode = Utils.castView(view, R.id.tv_getSMSCheckCode, "field 'mTvGetSMSCheckCode'", HMCountDownTextView.class);
    viewGetSmsCheckCode = view;
    // The debouncing listener drops near-simultaneous repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same handler with the clicked view, so the activity must
        // tell them apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_get_code, "field 'mTvNotGetCode' and method 'onViewClicked'");
    target.mTvNotGetCode = Utils.castView(view, R.id.tv_not_get_code, "field 'mTvNotGetCode'", TextView.class);
    viewNotGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'mTvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterByWXChatActivity target = this.target;
    // A second unbind fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtMobile = null;
    target.mEtSMSCheckCode = null;
    target.mTvGetSMSCheckCode = null;
    target.mTvNotGetCode = null;
    target.mEtPassword = null;
    target.mBtnNext = null;
    target.mTvAgreement = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // handler callbacks.
    viewGetSmsCheckCode.setOnClickListener(null);
    viewGetSmsCheckCode = null;
    viewNotGetCode.setOnClickListener(null);
    viewNotGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
