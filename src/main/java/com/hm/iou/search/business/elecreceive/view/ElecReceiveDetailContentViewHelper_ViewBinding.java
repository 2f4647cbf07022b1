/*
 * Connects an ElecReceiveDetailContentViewHelper to its inflated tree for ButterKnife. The
 * constructor looks up five TextViews by id and stores them in the helper's fields, and unbind
 * sets them back to null. Once target is cleared, the binding cannot be used again.
 */
package com.hm.iou.search.business.elecreceive.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ElecReceiveDetailContentViewHelper_ViewBinding<T extends ElecReceiveDetailContentViewHelper> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is not a TextView, and the error message
   * names the field.
   */
  public ElecReceiveDetailContentViewHelper_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTableReturnThing = Utils.findRequiredViewAsType(source, R.id.tv_tableReturnThing, "field 'mTvTableReturnThing'", TextView.class);
    target.mTvTableTouchPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_tableTouchPersonalName, "field 'mTvTableTouchPersonalName'", TextView.class);
    target.mTvTableReturnPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_tableReturnPersonalName, "field 'mTvTableReturnPersonalName'", TextView.class);
    target.mTvTableReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_tableReturnTime, "field 'mTvTableReturnTime'", TextView.class);
    target.mTvTableRemark = Utils.findRequiredViewAsType(source, R.id.tv_tableRemark, "field 'mTvTableRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTableReturnThing = null;
    target.mTvTableTouchPersonalName = null;
    target.mTvTableReturnPersonalName = null;
    target.mTvTableReturnTime = null;
    target.mTvTableRemark = null;

    this.target = null;
  }
}
