/*
 * Connects a CreateOrModifyActivity to the views of its layout. It looks up eleven views by id and
 * stores them in the activity's fields. It attaches a click listener to nine of those views and to
 * nine arrow views, and every listener forwards to the single target.onClick. A lookup fails at
 * once with an exception if the id is absent or, for typed lookups, if the view has the wrong
 * class, so a layout change shows up at bind time rather than as a later null. The binding keeps
 * its own references to the eighteen clickable views so that unbind can detach their listeners and
 * drop every reference; unbind may run only once.
 */
package com.hm.iou.create.business.card.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;

public class CreateOrModifyActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. The constructor sets it and unbind nulls it, and unbind uses that null
     * as its already-cleared marker.
     */
    private CreateOrModifyActivity target;
    /**
     * Clickable views held only by this binding, one per clickable field view, so that unbind can
     * remove their listeners. The activity's own fields for the same views are cleared separately.
     */
    private View viewCardName;
    private View viewCardNo;
    private View viewCardCreditLimit;
    private View viewBillDay;
    private View viewRepayDay;
    private View viewChangeCardDay;
    private View viewAnnualFeeDay;
    private View viewBillEmail;
    private View viewRemark;
    /**
     * The arrow views are never stored on the activity. These references are the only handle
     * unbind has to detach their listeners.
     */
    private View viewCardNameArrow;
    private View viewCardNoArrow;
    private View viewCardCreditLimitArrow;
    private View viewBillDayArrow;
    private View viewRepayDayArrow;
    private View viewChangeCardDayArrow;
    private View viewAnnualFeeDayArrow;
    private View viewBillEmailArrow;
    private View viewRemarkArrow;

    /**
     * Uses the window's decor view as the search root, so every view in the activity's content can
     * be reached. The content view must already be set, or each required lookup throws.
     */
    public CreateOrModifyActivity_ViewBinding(CreateOrModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds everything in one pass from the given root. Because every lookup is required, the
     * first missing id stops binding with an IllegalStateException that carries the description
     * string, and fields assigned before that point stay assigned.
     */
    public CreateOrModifyActivity_ViewBinding(final CreateOrModifyActivity target, View source) {
        this.target = target;
        // Typed lookup: the view is cast to RecyclerView, and a mismatch throws instead of
        // yielding null.
        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_card_image, "field 'mRvImages'", RecyclerView.class);
        // The description names both the field and the click method, so an error message points at
        // whichever binding broke.
        View view = Utils.findRequiredView(source, R.id.tv_card_name, "field 'mTvCardName' and method 'onClick'");
        // The same view object serves both the field and the listener attached below.
        target.mTvCardName = Utils.castView(view, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
        this.viewCardName = view;
        // The debouncing listener drops any further click, on this or any other debouncing
        // listener, until the main thread runs the re-enable it posts after the first click. This
        // stops a double tap from acting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view routes to the same target.onClick, including each field
                // view and its arrow, so that method must tell them apart from the View it
                // receives.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_no, "field 'mTvCardNo' and method 'onClick'");
        target.mTvCardNo = Utils.castView(view, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
        this.viewCardNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_credit_limit, "field 'mTvCardCreditLimit' and method 'onClick'");
        target.mTvCardCreditLimit = Utils.castView(view, R.id.tv_card_credit_limit, "field 'mTvCardCreditLimit'", TextView.class);
        this.viewCardCreditLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_bill_day, "field 'mTvBillDay' and method 'onClick'");
        target.mTvBillDay = Utils.castView(view, R.id.tv_card_bill_day, "field 'mTvBillDay'", TextView.class);
        this.viewBillDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_repay_day, "field 'mTvRepayDay' and method 'onClick'");
        target.mTvRepayDay = Utils.castView(view, R.id.tv_card_repay_day, "field 'mTvRepayDay'", TextView.class);
        this.viewRepayDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_change_card_day, "field 'mTvChangeCardDay' and method 'onClick'");
        target.mTvChangeCardDay = Utils.castView(view, R.id.tv_card_change_card_day, "field 'mTvChangeCardDay'", TextView.class);
        this.viewChangeCardDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_annual_fee_day, "field 'mTvAnnualFeeDay' and method 'onClick'");
        target.mTvAnnualFeeDay = Utils.castView(view, R.id.tv_card_annual_fee_day, "field 'mTvAnnualFeeDay'", TextView.class);
        this.viewAnnualFeeDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_email, "field 'mTvBillEmail' and method 'onClick'");
        target.mTvBillEmail = Utils.castView(view, R.id.tv_card_email, "field 'mTvBillEmail'", TextView.class);
        this.viewBillEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_remark, "field 'mTvRemark' and method 'onClick'");
        target.mTvRemark = Utils.castView(view, R.id.tv_card_remark, "field 'mTvRemark'", TextView.class);
        this.viewRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound as a field only, with no listener attached. Apart from nulling the field, unbind
        // has nothing to clean up for it.
        target.mBottomNaviBar = Utils.findRequiredViewAsType(source, R.id.ll_card_bottom, "field 'mBottomNaviBar'", HMBottomBarView.class);
        // Arrow views are looked up only for their click, so the description names just the
        // method; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.iv_card_name_arr, "method 'onClick'");
        this.viewCardNameArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_no_arr, "method 'onClick'");
        this.viewCardNoArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_credit_limit_arr, "method 'onClick'");
        this.viewCardCreditLimitArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_bill_day_arr, "method 'onClick'");
        this.viewBillDayArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_repay_day_arr, "method 'onClick'");
        this.viewRepayDayArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_change_card_day_arr, "method 'onClick'");
        this.viewChangeCardDayArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_annual_fee_day_arr, "method 'onClick'");
        this.viewAnnualFeeDayArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_email_arr, "method 'onClick'");
        this.viewBillEmailArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Last arrow. After this, all eighteen listeners are installed and every clickable view is
        // held in this binding's fields.
        view = Utils.findRequiredView(source, R.id.tv_card_remark_arr, "method 'onClick'");
        this.viewRemarkArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Detaches the activity from its views; call it at most once per binding.
     */
    @Override
    public void unbind() {
        // Reads the target into a local so the field can be nulled before any other work. A second
        // call then fails at the check below, even if clearing later throws.
        CreateOrModifyActivity target = this.target;
        // A second unbind reports misuse instead of silently repeating the clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released while the activity object lives
        // on. Any later access through these fields fails with a NullPointerException.
        target.mRvImages = null;
        target.mTvCardName = null;
        target.mTvCardNo = null;
        target.mTvCardCreditLimit = null;
        target.mTvBillDay = null;
        target.mTvRepayDay = null;
        target.mTvChangeCardDay = null;
        target.mTvAnnualFeeDay = null;
        target.mTvBillEmail = null;
        target.mTvRemark = null;
        target.mBottomNaviBar = null;
        // Removing the listener breaks the link from the view to the anonymous listener, which
        // holds the activity. The binding's own reference is then dropped.
        viewCardName.setOnClickListener(null);
        viewCardName = null;
        viewCardNo.setOnClickListener(null);
        viewCardNo = null;
        viewCardCreditLimit.setOnClickListener(null);
        viewCardCreditLimit = null;
        viewBillDay.setOnClickListener(null);
        viewBillDay = null;
        viewRepayDay.setOnClickListener(null);
        viewRepayDay = null;
        viewChangeCardDay.setOnClickListener(null);
        viewChangeCardDay = null;
        viewAnnualFeeDay.setOnClickListener(null);
        viewAnnualFeeDay = null;
        viewBillEmail.setOnClickListener(null);
        viewBillEmail = null;
        viewRemark.setOnClickListener(null);
        viewRemark = null;
        // Arrow views get the same treatment. Each listener/reference pair is independent, so the
        // clearing order does not matter.
        viewCardNameArrow.setOnClickListener(null);
        viewCardNameArrow = null;
        viewCardNoArrow.setOnClickListener(null);
        viewCardNoArrow = null;
        viewCardCreditLimitArrow.setOnClickListener(null);
        viewCardCreditLimitArrow = null;
        viewBillDayArrow.setOnClickListener(null);
        viewBillDayArrow = null;
        viewRepayDayArrow.setOnClickListener(null);
        viewRepayDayArrow = null;
        viewChangeCardDayArrow.setOnClickListener(null);
        viewChangeCardDayArrow = null;
        viewAnnualFeeDayArrow.setOnClickListener(null);
        viewAnnualFeeDayArrow = null;
        viewBillEmailArrow.setOnClickListener(null);
        viewBillEmailArrow = null;
        viewRemarkArrow.setOnClickListener(null);
        viewRemarkArrow = null;
    }
}
