/*
 * Binds RealEstateFragment's list view from the layout's recyclerView id and clears it on unbind.
 * A second unbind throws because target is already null.
 */
package com.hm.iou.game.business.invest.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class RealEstateFragment_ViewBinding<T extends RealEstateFragment> implements Unbinder {

    protected T target;

    public RealEstateFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRvRealEstate = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvRealEstate'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.mRvRealEstate = null;
        this.target = null;
    }
}
