/*
 * Looks up the activity's views by id in the source view, assigns them to the activity's fields,
 * and wires four of them to the activity's onClick through one shared listener. The constructor
 * does all the binding. unbind reverses it once: it clears the fields, removes the listeners and
 * drops target, and a second unbind throws.
 */
package com.hm.iou.signature.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

/**
 * Binds the views of SignatureListActivity and routes taps on the make entry, the hand signature
 * and the two tabs to its onClick.
 */
public class SignatureListActivity_ViewBinding<T extends SignatureListActivity> implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that got the click listener, kept so unbind can remove it; viewBySystem is held only
   * here, as the activity has no field for that view.
   */
  private View viewMakeSignature;
  private View viewSignatureByMySelf;
  private View viewBySystem;
  private View viewBySelf;

  public SignatureListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // All four views share this one debouncing listener, so target.onClick receives the tapped
    // view as v and rapid repeat taps are dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    View view = Utils.findRequiredView(source, R.id.ll_make_signature, "field 'mLinearMakeSignature' and method 'onClick'");
    target.mLinearMakeSignature = Utils.castView(view, R.id.ll_make_signature, "field 'mLinearMakeSignature'", LinearLayout.class);
    viewMakeSignature = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_signatureByMySelf, "field 'mIvSignatureByMySelf' and method 'onClick'");
    target.mIvSignatureByMySelf = Utils.castView(view, R.id.iv_signatureByMySelf, "field 'mIvSignatureByMySelf'", ImageView.class);
    viewSignatureByMySelf = view;
    view.setOnClickListener(click);
    target.mIvSignatureBySys = Utils.findRequiredViewAsType(source, R.id.iv_signatureBySys, "field 'mIvSignatureBySys'", ImageView.class);
    target.mIvBySystem = Utils.findRequiredViewAsType(source, R.id.iv_by_system, "field 'mIvBySystem'", ImageView.class);
    target.mTvSysDef = Utils.findRequiredViewAsType(source, R.id.tv_sysDef, "field 'mTvSysDef'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_by_self, "field 'mLlBySelf' and method 'onClick'");
    target.mLlBySelf = Utils.castView(view, R.id.ll_by_self, "field 'mLlBySelf'", LinearLayout.class);
    viewBySelf = view;
    view.setOnClickListener(click);
    target.mIvBySelf = Utils.findRequiredViewAsType(source, R.id.iv_by_mySelf, "field 'mIvBySelf'", ImageView.class);
    target.mTvHandlerDef = Utils.findRequiredViewAsType(source, R.id.tv_handlerDef, "field 'mTvHandlerDef'", TextView.class);
    // Found only to attach the click; this view has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_by_system, "method 'onClick'");
    viewBySystem = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearMakeSignature = null;
    target.mIvSignatureByMySelf = null;
    target.mIvSignatureBySys = null;
    target.mIvBySystem = null;
    target.mTvSysDef = null;
    target.mLlBySelf = null;
    target.mIvBySelf = null;
    target.mTvHandlerDef = null;

    // Listeners are removed while the view references still exist; once the references are nulled
    // the views could not be reached.
    viewMakeSignature.setOnClickListener(null);
    viewMakeSignature = null;
    viewSignatureByMySelf.setOnClickListener(null);
    viewSignatureByMySelf = null;
    viewBySystem.setOnClickListener(null);
    viewBySystem = null;
    viewBySelf.setOnClickListener(null);
    viewBySelf = null;

    this.target = null;
  }
}
