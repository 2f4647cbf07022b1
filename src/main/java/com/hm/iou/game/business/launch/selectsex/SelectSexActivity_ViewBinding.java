/*
 * Wires SelectSexActivity to its layout. It puts the two flag ImageViews into the activity's
 * fields and gives the two sex rows and the continue button click listeners that forward to the
 * activity's onClick. unbind reverses all of this and can run only once per binding.
 */
package com.hm.iou.game.business.launch.selectsex;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class SelectSexActivity_ViewBinding<T extends SelectSexActivity> implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listeners set here.
     */
    private View viewSelectMan;
    private View viewSelectWoMan;
    private View viewContinue;

    public SelectSexActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or is not an ImageView, so a layout change
        // fails at bind time rather than at first use.
        target.mIvSelectManFlag = Utils.findRequiredViewAsType(source, R.id.iv_selectManFlag, "field 'mIvSelectManFlag'", ImageView.class);
        target.mIvSelectWoManFlag = Utils.findRequiredViewAsType(source, R.id.iv_selectWoManFlag, "field 'mIvSelectWoManFlag'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_selectMan, "method 'onClick'");
        viewSelectMan = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap on continue does not call saveSex twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_selectWoMan, "method 'onClick'");
        viewSelectWoMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_continue, "method 'onClick'");
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvSelectManFlag = null;
        target.mIvSelectWoManFlag = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        viewSelectMan.setOnClickListener(null);
        viewSelectMan = null;
        viewSelectWoMan.setOnClickListener(null);
        viewSelectWoMan = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;

        this.target = null;
    }
}
