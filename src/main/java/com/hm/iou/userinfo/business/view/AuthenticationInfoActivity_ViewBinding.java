/*
 * Binds the views of the authentication info screen into fields of an AuthenticationInfoActivity,
 * sends taps on the update-flag text to its onClick, and releases all of it in unbind. The
 * constructor looks up each view by id under one root view and assigns it to the target. unbind
 * clears those fields and detaches the listener. Construct this once the layout is in place, and
 * call unbind at most once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class AuthenticationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value is how a second unbind call is detected.
   */
  private AuthenticationInfoActivity target;

  private View updateFlagView;

  public AuthenticationInfoActivity_ViewBinding(AuthenticationInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationInfoActivity_ViewBinding(
      final AuthenticationInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field name given here, if the
    // id is missing from the layout.
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvIdCardValidTime = Utils.findRequiredViewAsType(source, R.id.tv_id_card_valid_time, "field 'mTvIdCardValidTime'", TextView.class);
    // Fetched as a plain View first because it needs both a typed field and a click listener, and
    // the reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_update_flag, "field 'mTvUpdateFlag' and method 'onClick'");
    target.mTvUpdateFlag = Utils.castView(view, R.id.tv_update_flag, "field 'mTvUpdateFlag'", TextView.class);
    updateFlagView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvIdCardPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_id_card_photo_desc, "field 'mTvIdCardPhotoDesc'", TextView.class);
    target.mTvIsAdultDesc = Utils.findRequiredViewAsType(source, R.id.tv_is_adult_desc, "field 'mTvIsAdultDesc'", TextView.class);
    target.mTvHandlerSignatureDesc = Utils.findRequiredViewAsType(source, R.id.tv_handler_signature_desc, "field 'mTvHandlerSignatureDesc'", TextView.class);
    target.mTvAuthenticationTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_authentication_time_desc, "field 'mTvAuthenticationTimeDesc'", TextView.class);
    target.mIvIdCardPhotoFlag = Utils.findRequiredViewAsType(source, R.id.iv_id_card_photo_flag, "field 'mIvIdCardPhotoFlag'", ImageView.class);
    target.mIvIsAdultFlag = Utils.findRequiredViewAsType(source, R.id.iv_is_adult_flag, "field 'mIvIsAdultFlag'", ImageView.class);
    target.mIvHandlerSignatureFlag = Utils.findRequiredViewAsType(source, R.id.iv_handler_signature_flag, "field 'mIvHandlerSignatureFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthenticationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHeader = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvIdCard = null;
    target.mTvIdCardValidTime = null;
    target.mTvUpdateFlag = null;
    target.mTvIdCardPhotoDesc = null;
    target.mTvIsAdultDesc = null;
    target.mTvHandlerSignatureDesc = null;
    target.mTvAuthenticationTimeDesc = null;
    target.mIvIdCardPhotoFlag = null;
    target.mIvIsAdultFlag = null;
    target.mIvHandlerSignatureFlag = null;

    // This is the only view given a listener, so it is the only one detached; removing the
    // listener drops its reference to the old target.
    updateFlagView.setOnClickListener(null);
    updateFlagView = null;
  }
}
