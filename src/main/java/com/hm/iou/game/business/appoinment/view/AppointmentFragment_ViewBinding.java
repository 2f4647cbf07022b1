/*
 * Butter Knife binding: the constructor finds the required RecyclerView by id in the source view
 * and assigns it to the fragment field, failing if it is missing. unbind clears that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.hm.iou.game.business.appoinment.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class AppointmentFragment_ViewBinding<T extends AppointmentFragment> implements Unbinder {
    protected T target;

    public AppointmentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvAppointment = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvAppointment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRvAppointment = null;

        this.target = null;
    }
}
