/*
 * Wires the contract header helper to its layout. The constructor looks up each required TextView
 * by id and assigns it to the matching field, then attaches a click listener to the info icon that
 * calls the helper's onClick. unbind undoes both and may be called only once.
 */
package com.hm.iou.jietiao.business.detailv2.fdcontract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class FdContractDetailHeaderViewHelper_ViewBinding<T extends FdContractDetailHeaderViewHelper> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View aboutIconView;

    public FdContractDetailHeaderViewHelper_ViewBinding(final T target, View view) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or is not a TextView, so the
        // layout, these ids and the helper's annotations must stay in step.
        target.mTvIouModifyTime = Utils.findRequiredViewAsType(view, R.id.tv_iou_modify_time, "field 'mTvIouModifyTime'", TextView.class);
        target.mTtvIouEveryTimeBackMoney = Utils.findRequiredViewAsType(view, R.id.tv_iou_every_time_back_money, "field 'mTtvIouEveryTimeBackMoney'", TextView.class);
        target.mTvIouRecentBackTime = Utils.findRequiredViewAsType(view, R.id.tv_iou_recent_back_time, "field 'mTvIouRecentBackTime'", TextView.class);
        target.mTvIouPlatformName = Utils.findRequiredViewAsType(view, R.id.tv_iou_platform_name, "field 'mTvIouPlatformName'", TextView.class);
        target.mTvIouFdContractBorrower = Utils.findRequiredViewAsType(view, R.id.tv_iou_fd_contract_borrower, "field 'mTvIouFdContractBorrower'", TextView.class);
        target.mTvIouFdContractEndTime = Utils.findRequiredViewAsType(view, R.id.tv_iou_fd_contract_end_time, "field 'mTvIouFdContractEndTime'", TextView.class);
        target.mTvIouBackWay = Utils.findRequiredViewAsType(view, R.id.tv_iou_back_way, "field 'mTvIouBackWay'", TextView.class);
        target.mTvIouTotalMoney = Utils.findRequiredViewAsType(view, R.id.tv_iou_total_money, "field 'mTvIouTotalMoney'", TextView.class);
        target.mTvIouRemark = Utils.findRequiredViewAsType(view, R.id.tv_iou_remark, "field 'mTvIouRemark'", TextView.class);

        view = Utils.findRequiredView(view, R.id.iv_iou_recent_back_time_about, "method 'onClick'");
        aboutIconView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens only one dialog.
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
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvIouModifyTime = null;
        target.mTtvIouEveryTimeBackMoney = null;
        target.mTvIouRecentBackTime = null;
        target.mTvIouPlatformName = null;
        target.mTvIouFdContractBorrower = null;
        target.mTvIouFdContractEndTime = null;
        target.mTvIouBackWay = null;
        target.mTvIouTotalMoney = null;
        target.mTvIouRemark = null;

        // Removing the listener drops the view's reference to the target through the anonymous
        // listener.
        aboutIconView.setOnClickListener(null);
        aboutIconView = null;

        this.target = null;
    }
}
