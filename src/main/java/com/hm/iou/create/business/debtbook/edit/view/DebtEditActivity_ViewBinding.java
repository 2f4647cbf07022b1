/*
 * Looks up the edit screen's views by id, stores them in the activity's fields, and sends clicks
 * on five of those views to the activity's single onClick method. A binding can be built from the
 * activity's decor view or from a given root view, and the second constructor does all the work.
 * The five click views are also kept in this object so that unbind can detach their listeners and
 * clear every field it set. After unbind, the binding cannot be used again.
 */
package com.hm.iou.create.business.debtbook.edit.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.create.business.debtbook.widget.richedittext.HMRichEditText;
import com.hm.iou.professional.R;

public class DebtEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private DebtEditActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the four click-view fields
   * below.
   */
  private View selectLocationView;

  private View saveView;

  private View backView;

  private View addPicView;

  private View addTimeView;

  public DebtEditActivity_ViewBinding(DebtEditActivity target) {
    // Searches the whole window's decor view, so every bound id must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DebtEditActivity_ViewBinding(final DebtEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so a field is never left null.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRgTitleTab = Utils.findRequiredViewAsType(source, R.id.rg_title_tab, "field 'mRgTitleTab'", RadioGroup.class);
    target.mRichEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'mRichEditText'", HMRichEditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mTvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_debt_max, "field 'mTvMaxCount'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to its type, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_selectLocation, "field 'mIvSelectLocation' and method 'onClick'");
    target.mIvSelectLocation = Utils.castView(view, R.id.iv_selectLocation, "field 'mIvSelectLocation'", ImageView.class);
    selectLocationView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id;
    // the debouncing wrapper drops a tap that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    // The back, add-picture and add-time views have no field on the activity and are looked up
    // only to attach listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addPic, "method 'onClick'");
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addTime, "method 'onClick'");
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DebtEditActivity target = this.target;
    // Because target is cleared first, any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.mRgTitleTab = null;
    target.mRichEditText = null;
    target.mTvTime = null;
    target.mTvLimit = null;
    target.mTvMaxCount = null;
    target.mTvLocation = null;
    target.mIvSelectLocation = null;
    target.mBtnSave = null;
    target.mViewStub = null;

    // Listeners are removed before the references are dropped so the views stop holding listeners
    // that point back to the activity.
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
  }
}
