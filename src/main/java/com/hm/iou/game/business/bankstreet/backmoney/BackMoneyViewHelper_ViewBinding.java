/*
 * Butter Knife binding for the repayment panel: it assigns the three text views and the pay button
 * to the helper's fields and attaches click listeners to the pay and close views that forward to
 * the helper's onClick. The clicked views are kept in fields so unbind can detach their listeners.
 */
package com.hm.iou.game.business.bankstreet.backmoney;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

public class BackMoneyViewHelper_ViewBinding<T extends BackMoneyViewHelper> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View view2131427487;
    private View view2131427492;

    public BackMoneyViewHelper_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvNoBackMoney = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_noBackMoney, "field 'mTvNoBackMoney'", TextView.class);
        target.mTvInterest = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
        target.mTvTotal = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_backMoney, "field 'mIvBackMoney' and method 'onClick'");
        target.mIvBackMoney = (HMGameImageView) Utils.castView(view, R.id.iv_backMoney, "field 'mIvBackMoney'", HMGameImageView.class);
        view2131427487 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the
        // helper's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close view has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view2131427492 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvNoBackMoney = null;
        target.mTvInterest = null;
        target.mTvTotal = null;
        target.mIvBackMoney = null;

        // Removing the listeners keeps later clicks from reaching a helper whose fields are
        // cleared; a second unbind throws before getting here.
        view2131427487.setOnClickListener(null);
        view2131427487 = null;
        view2131427492.setOnClickListener(null);
        view2131427492 = null;

        this.target = null;
    }
}
