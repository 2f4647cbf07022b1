/*
 * Connects the paper loan header helper to its layout. The constructor assigns each required
 * TextView by id, including the 元 unit view and both return-way views, and routes clicks on the
 * repay-day info icon to the helper's onClick. unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.hm.iou.jietiao.business.detailv2.paperborrow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class PaperBorrowDetailHeaderViewHelper_ViewBinding<T extends PaperBorrowDetailHeaderViewHelper> implements Unbinder {
    protected T target;

    /**
     * Holds the clicked view so that unbind can remove the listener it was given.
     */
    private View aboutIconView;

    public PaperBorrowDetailHeaderViewHelper_ViewBinding(final T target, View view) {
        this.target = target;

        // Each lookup throws when its id is missing from the inflated layout or is not a TextView.
        // Renaming an id in the layout therefore requires the same change here and in the helper's
        // annotations.
        target.mTvModifyTime = Utils.findRequiredViewAsType(view, R.id.tv_iou_modify_time, "field 'mTvModifyTime'", TextView.class);
        target.mTvReturnWay = Utils.findRequiredViewAsType(view, R.id.tv_iou_return_way, "field 'mTvReturnWay'", TextView.class);
        target.mTvReturnThings = Utils.findRequiredViewAsType(view, R.id.tv_iou_return_things, "field 'mTvReturnThings'", TextView.class);
        target.mTvYuan = Utils.findRequiredViewAsType(view, R.id.tv_iou_return_things_yuan, "field 'mTvYuan'", TextView.class);
        target.mTvLatestRepayDay = Utils.findRequiredViewAsType(view, R.id.tv_iou_latest_repay_day, "field 'mTvLatestRepayDay'", TextView.class);
        target.mTvBorrowerLabel = Utils.findRequiredViewAsType(view, R.id.tv_iou_borrow_name_label, "field 'mTvBorrowerLabel'", TextView.class);
        target.mTvBorrower = Utils.findRequiredViewAsType(view, R.id.tv_iou_borrow_name, "field 'mTvBorrower'", TextView.class);
        target.mTvLoaner = Utils.findRequiredViewAsType(view, R.id.tv_iou_loaner_name, "field 'mTvLoaner'", TextView.class);
        target.mTvLendThings = Utils.findRequiredViewAsType(view, R.id.tv_iou_lend_things, "field 'mTvLendThings'", TextView.class);
        target.mTvEndDate = Utils.findRequiredViewAsType(view, R.id.tv_iou_end_date, "field 'mTvEndDate'", TextView.class);
        target.mTvReturnWay2 = Utils.findRequiredViewAsType(view, R.id.tv_iou_return_way2, "field 'mTvReturnWay2'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(view, R.id.tv_iou_borrow_remark, "field 'mTvRemark'", TextView.class);

        view = Utils.findRequiredView(view, R.id.iv_iou_repay_day_about, "method 'onClick'");
        aboutIconView = view;
        // Clicks are debounced, so a burst of quick taps reaches onClick once and shows at most
        // one dialog.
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
        // Guards against a repeated unbind, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvModifyTime = null;
        target.mTvReturnWay = null;
        target.mTvReturnThings = null;
        target.mTvYuan = null;
        target.mTvLatestRepayDay = null;
        target.mTvBorrowerLabel = null;
        target.mTvBorrower = null;
        target.mTvLoaner = null;
        target.mTvLendThings = null;
        target.mTvEndDate = null;
        target.mTvReturnWay2 = null;
        target.mTvRemark = null;

        // Detaching the listener breaks the link from the view back to target; the field is then
        // cleared.
        aboutIconView.setOnClickListener(null);
        aboutIconView = null;

        this.target = null;
    }
}
