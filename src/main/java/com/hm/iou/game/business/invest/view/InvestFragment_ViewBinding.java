/*
 * Fills InvestFragment's close button and title image from the layout by id, throwing if either is
 * missing, and clears both on unbind. Unbinding twice throws because target is already null. No
 * click listener is set here, since InvestFragment attaches its own in initViews.
 */
package com.hm.iou.game.business.invest.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

public class InvestFragment_ViewBinding<T extends InvestFragment> implements Unbinder {

    protected T target;

    public InvestFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", HMGameImageView.class);

        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.mIvClose = null;
        t.mIvTitle = null;
        this.target = null;
    }
}
