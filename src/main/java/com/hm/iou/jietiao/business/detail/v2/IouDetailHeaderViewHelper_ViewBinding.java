/*
 * Wires the header helper's annotated fields to views in the layout it inflates. The constructor
 * looks up each required id under source and casts it to the field's declared type, and unbind
 * sets every one of those fields back to null. No click listeners are attached, so unlike the
 * activity binding it keeps no views of its own, only target. It is constructed once per bind, and
 * unbind may run only once, since a second call finds target already cleared and throws.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

/**
 * Generic in T so the same binding also serves subclasses of the helper; ButterKnife finds this
 * class by the helper's class name plus _ViewBinding.
 */
public class IouDetailHeaderViewHelper_ViewBinding<T extends IouDetailHeaderViewHelper> implements Unbinder {
    protected T target;

    /**
     * source is the root passed to ButterKnife.bind, here the helper's inflated layout; a missing
     * id or a view of the wrong type makes the lookup throw with the quoted field name, so the
     * layout and the fields must change together.
     */
    public IouDetailHeaderViewHelper_ViewBinding(T target, View source) {
        this.target = target;

        // The top and bottom contract number views are separate ids in the layout, even though
        // bindData writes the same text to each.
        target.mTvJusticeIdTop = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_id, "field 'mTvJusticeIdTop'", TextView.class);
        target.mTvBorrowAmount = Utils.findRequiredViewAsType(source, R.id.tv_iou_amount, "field 'mTvBorrowAmount'", TextView.class);
        target.mTvBorrowTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_time, "field 'mTvBorrowTimeRange'", TextView.class);
        target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_iou_interest, "field 'mTvInterest'", TextView.class);
        target.mTvOverdueRate = Utils.findRequiredViewAsType(source, R.id.tv_iou_overdue_rate, "field 'mTvOverdueRate'", TextView.class);
        target.mTvTodo = Utils.findRequiredViewAsType(source, R.id.tv_iou_todo, "field 'mTvTodo'", TextView.class);
        target.mTvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_iou_amount_return, "field 'mTvReturnAmount'", TextView.class);
        target.mTvCollege = Utils.findRequiredViewAsType(source, R.id.tv_iou_college, "field 'mTvCollege'", TextView.class);
        // The LinearLayout fields are the row containers whose visibility bindData toggles; the
        // TextViews inside them are bound separately.
        target.mLlCollege = Utils.findRequiredViewAsType(source, R.id.ll_iou_college, "field 'mLlCollege'", LinearLayout.class);
        target.mTvReturnWay = Utils.findRequiredViewAsType(source, R.id.tv_iou_return_way, "field 'mTvReturnWay'", TextView.class);
        target.mTvReturnAmountUpper = Utils.findRequiredViewAsType(source, R.id.tv_iou_upper_amount, "field 'mTvReturnAmountUpper'", TextView.class);
        target.mTvBorrowName = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_name, "field 'mTvBorrowName'", TextView.class);
        target.mTvBorrowMobile = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_mobile, "field 'mTvBorrowMobile'", TextView.class);
        target.mTvBorrowEmail = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_email, "field 'mTvBorrowEmail'", TextView.class);
        target.mTvBorrowToolName = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_type, "field 'mTvBorrowToolName'", TextView.class);
        target.mTvBorrowAccount = Utils.findRequiredViewAsType(source, R.id.tv_iou_borrow_account, "field 'mTvBorrowAccount'", TextView.class);
        target.mTvJusticeName = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_name, "field 'mTvJusticeName'", TextView.class);
        target.mTvLoanerName = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_name, "field 'mTvLoanerName'", TextView.class);
        target.mTvLoanerMobile = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_mobile, "field 'mTvLoanerMobile'", TextView.class);
        target.mLlLoanerMobile = Utils.findRequiredViewAsType(source, R.id.ll_iou_loaner_mobile, "field 'mLlLoanerMobile'", LinearLayout.class);
        target.mTvLoanerEmail = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_email, "field 'mTvLoanerEmail'", TextView.class);
        target.mLlLoanerEmail = Utils.findRequiredViewAsType(source, R.id.ll_iou_loaner_email, "field 'mLlLoanerEmail'", LinearLayout.class);
        target.mTvLoanerToolName = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_type, "field 'mTvLoanerToolName'", TextView.class);
        target.mLlLoanerType = Utils.findRequiredViewAsType(source, R.id.ll_iou_loaner_type, "field 'mLlLoanerType'", LinearLayout.class);
        target.mTvLoanerAccount = Utils.findRequiredViewAsType(source, R.id.tv_iou_loaner_account, "field 'mTvLoanerAccount'", TextView.class);
        target.mLlLoanerAccount = Utils.findRequiredViewAsType(source, R.id.ll_iou_loaner_account, "field 'mLlLoanerAccount'", LinearLayout.class);
        target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_iou_deadline, "field 'mTvDeadLine'", TextView.class);
        target.mTvJusticeIdBottom = Utils.findRequiredViewAsType(source, R.id.tv_iou_justice_id_bottom, "field 'mTvJusticeIdBottom'", TextView.class);
        // Only the 29 annotated views are set here; mRootView and mContext are assigned by the
        // helper's constructor and left untouched.
        target.mTvMustRead = Utils.findRequiredViewAsType(source, R.id.tv_iou_must_read, "field 'mTvMustRead'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and failing here keeps a double unbind from
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared in the same order they were bound, so a field added above needs a
        // matching null here to release its view.
        target.mTvJusticeIdTop = null;
        target.mTvBorrowAmount = null;
        target.mTvBorrowTimeRange = null;
        target.mTvInterest = null;
        target.mTvOverdueRate = null;
        target.mTvTodo = null;
        target.mTvReturnAmount = null;
        target.mTvCollege = null;
        target.mLlCollege = null;
        target.mTvReturnWay = null;
        target.mTvReturnAmountUpper = null;
        target.mTvBorrowName = null;
        target.mTvBorrowMobile = null;
        target.mTvBorrowEmail = null;
        target.mTvBorrowToolName = null;
        target.mTvBorrowAccount = null;
        target.mTvJusticeName = null;
        target.mTvLoanerName = null;
        target.mTvLoanerMobile = null;
        target.mLlLoanerMobile = null;
        target.mTvLoanerEmail = null;
        target.mLlLoanerEmail = null;
        target.mTvLoanerToolName = null;
        target.mLlLoanerType = null;
        target.mTvLoanerAccount = null;
        target.mLlLoanerAccount = null;
        target.mTvDeadLine = null;
        target.mTvJusticeIdBottom = null;
        target.mTvMustRead = null;

        // Dropping target last lets the guard above detect any later call.
        this.target = null;
    }
}
