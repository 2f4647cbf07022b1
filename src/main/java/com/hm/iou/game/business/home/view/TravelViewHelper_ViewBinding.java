/*
 * Connects TravelViewHelper to its layout. The constructor fills the helper's two view fields from
 * the source view and routes taps on the next button to onClick; unbind clears both again.
 */
package com.hm.iou.game.business.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

public class TravelViewHelper_ViewBinding<T extends TravelViewHelper> implements Unbinder {

    protected T target;

    private View clickView;

    public TravelViewHelper_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTravelDesc = Utils.findRequiredViewAsType(source, R.id.tv_travelDesc, "field 'mTvTravelDesc'", TextView.class);

        // The error text names both the field and the click method because this one view serves
        // both.
        View view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onClick'");
        target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", HMGameImageView.class);
        clickView = view;
        // Repeat taps that arrive before the listener's posted reset runs are dropped, on top of
        // the helper's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.mTvTravelDesc = null;
        t.mIvNext = null;

        // Removing the listener drops its reference to the helper, so the helper can be released
        // with the view.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
