/*
 * Binds the three text views of IDCardUpdateSuccActivity from its layout and clears them again in
 * unbind; no click listeners are set.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class IDCardUpdateSuccActivity_ViewBinding implements Unbinder {


    private IDCardUpdateSuccActivity target;

    public IDCardUpdateSuccActivity_ViewBinding(IDCardUpdateSuccActivity target) {
        // The decor view serves as the root in which the three ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public IDCardUpdateSuccActivity_ViewBinding(IDCardUpdateSuccActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_idcard_name, "field 'mTvName'", TextView.class);
        target.mTvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'mTvIdNo'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_idcard_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        IDCardUpdateSuccActivity target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvIdNo = null;
        target.mTvDate = null;
    }
}
