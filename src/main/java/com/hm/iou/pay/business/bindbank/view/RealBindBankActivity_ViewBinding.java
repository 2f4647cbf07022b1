/*
 * Wires the views of RealBindBankActivity's layout into its fields and sends clicks on the
 * card-number info icon, mobile info icon, submit button and name info icon to the activity's
 * single onClick(View), through ButterKnife's DebouncingOnClickListener. The constructor looks up
 * each view by id under the source view and fails if a required view is missing or has the wrong
 * type. The four clickable views are also kept in this binder's own fields so that unbind can
 * detach their listeners. unbind may run only once; it clears the activity's fields and the
 * listeners.
 */
package com.hm.iou.pay.business.bindbank.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class RealBindBankActivity_ViewBinding implements Unbinder {
  private RealBindBankActivity mTarget;

  private View mCardNoAboutView;

  private View mMobileAboutView;

  private View mSubmitView;

  private View mNameAboutView;

  /**
   * Uses the activity window's decor view as the search root, so the activity must already have
   * set its content view.
   */
  public RealBindBankActivity_ViewBinding(RealBindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealBindBankActivity_ViewBinding(final RealBindBankActivity target, View source) {
    this.mTarget = target;

    // Reused as a temporary for each clickable view, which needs both a field cast and a listener.
    View view;
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBarView'", HMTopBarView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_fourelement_name, "field 'mTvName'", TextView.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_fourelement_cardno, "field 'mEtCardNo'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_fourelement_cardno_i, "field 'mIvCardNoAbout' and method 'onClick'");
    target.mIvCardNoAbout = Utils.castView(view, R.id.iv_fourelement_cardno_i, "field 'mIvCardNoAbout'", ImageView.class);
    mCardNoAboutView = view;
    // Each listener holds the final target and calls the same onClick, so the activity tells the
    // sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_fourelement_mobile, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fourelement_mobile_i, "field 'mIvMobileAbout' and method 'onClick'");
    target.mIvMobileAbout = Utils.castView(view, R.id.iv_fourelement_mobile_i, "field 'mIvMobileAbout'", ImageView.class);
    mMobileAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_four_element_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_four_element_submit, "field 'mBtnSubmit'", Button.class);
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name info icon has no field on the activity; only its click is bound, so this binder
    // holds it only in mNameAboutView.
    view = Utils.findRequiredView(source, R.id.iv_fourelement_name_i, "method 'onClick'");
    mNameAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealBindBankActivity target = mTarget;
    // mTarget is nulled on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTopBarView = null;
    target.mTvName = null;
    target.mEtCardNo = null;
    target.mIvCardNoAbout = null;
    target.mEtMobile = null;
    target.mIvMobileAbout = null;
    target.mBtnSubmit = null;

    // Listeners are removed so that the views no longer reach the activity through the anonymous
    // listeners after unbinding.
    mCardNoAboutView.setOnClickListener(null);
    mCardNoAboutView = null;
    mMobileAboutView.setOnClickListener(null);
    mMobileAboutView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
    mNameAboutView.setOnClickListener(null);
    mNameAboutView = null;
  }
}
