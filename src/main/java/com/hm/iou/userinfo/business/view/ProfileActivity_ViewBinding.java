/*
 * Binds ProfileActivity's layout to the activity. The constructor finds seven display views by id
 * and stores them in the activity's fields. It then finds ten clickable rows, sends each row's
 * clicks to the activity's single onClick(View), and keeps each row in a field of its own.
 * unbind() reverses all of this, so it must run at most once, after construction and before the
 * layout is thrown away.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the bindings as already
   * released, which unbind() checks before doing anything else.
   */
  private ProfileActivity target;

  /**
   * Row views are kept here only so unbind() can remove their click listeners. Unlike the display
   * views, they are never written to the activity.
   */
  private View viewAvatar;

  private View viewNickname;

  private View viewMyQrCode;

  private View viewMyAlipay;

  private View viewMobile;

  private View viewWeixin;

  private View viewCity;

  private View viewIncome;

  private View viewChangePwd;

  private View viewLoginTime;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws
   * IllegalStateException, with the quoted description naming the field or method, instead of
   * leaving a null field.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_profile_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvProfileMyAliPay = Utils.findRequiredViewAsType(source, R.id.tv_profile_my_alipay, "field 'mTvProfileMyAliPay'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_profile_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_profile_weixin, "field 'mTvWeixin'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_profile_city, "field 'mTvCity'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_profile_income, "field 'mTvIncome'", TextView.class);
    // All ten rows call the same onClick, which receives the clicked row. That handler must
    // therefore tell the rows apart from the View argument alone.
    view = Utils.findRequiredView(source, R.id.ll_profile_avatar, "method 'onClick'");
    viewAvatar = view;
    // The debouncing wrapper drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_nickname, "method 'onClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_my_qr_code, "method 'onClick'");
    viewMyQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_my_alipay, "method 'onClick'");
    viewMyAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_mobile, "method 'onClick'");
    viewMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_weixin, "method 'onClick'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_city, "method 'onClick'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_income, "method 'onClick'");
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_changepwd, "method 'onClick'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_login_time, "method 'onClick'");
    viewLoginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. A second call therefore sees null and
    // throws, rather than nulling fields on a released activity.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be collected. Any later use of the fields fails
    // with NullPointerException instead of touching stale views.
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvProfileMyAliPay = null;
    target.mTvMobile = null;
    target.mTvWeixin = null;
    target.mTvCity = null;
    target.mTvIncome = null;

    // Each listener holds the activity, so clearing it breaks the link from row to activity. The
    // row fields are non-null here because the constructor either set all ten or threw.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewMyQrCode.setOnClickListener(null);
    viewMyQrCode = null;
    viewMyAlipay.setOnClickListener(null);
    viewMyAlipay = null;
    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewLoginTime.setOnClickListener(null);
    viewLoginTime = null;
  }
}
