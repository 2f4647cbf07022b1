/*
 * Binds a list of coupon rows from CouponItem values. Available coupons show their amount,
 * description and expiry; unavailable ones hide the amount and expiry. The adapter keeps one
 * selected index, and setSelectedPosition stores it and rebinds every row, so only the row at that
 * index draws the checked icon and tinted background. Taps on a row's content area reach the base
 * adapter's child-click listener.
 */
package com.hm.iou.create.business.comm;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;

public class CouponAdapter extends BaseQuickAdapter<CouponAdapter.CouponItem, BaseViewHolder> {

    /**
     * Starts at -1 so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public CouponAdapter() {
        super(R.layout.ioucreate_item_pay_coupon);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed so the previously selected row is also redrawn as unchecked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {

        if (!item.isAvailable()) {
            helper.setVisible(R.id.tv_coupon_rmb_symbol, false);
            helper.setVisible(R.id.tv_coupon_amount, false);
        } else {
            helper.setText(R.id.tv_coupon_amount, item.getAmount());
            helper.setVisible(R.id.tv_coupon_rmb_symbol, true);
            helper.setVisible(R.id.tv_coupon_amount, true);
            TextView tvAmount = helper.getView(R.id.tv_coupon_amount);
            // Short amounts get the larger size: "100" (3 chars) or a null amount uses 24dp, while
            // "1000" or "12.5" uses 16dp so longer figures fit.
            if (null == item.getAmount() || item.getAmount().length() < 4) {
                tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            } else {
                tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }

        helper.setText(R.id.tv_coupon_desc, item.getDesc());

        if (item.isAvailable()) {
            helper.setGone(R.id.tv_coupon_invalid_date, true);
            helper.setText(R.id.tv_coupon_invalid_date, item.getInvalidDate());
        } else {
            helper.setGone(R.id.tv_coupon_invalid_date, false);
        }

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setImageResource(R.id.iv_coupon_checked, R.mipmap.uikit_icon_check_black);
            helper.setBackgroundColor(R.id.rl_coupon_content, 0xFFF1F4F8);
        } else {
            helper.setImageResource(R.id.iv_coupon_checked, R.mipmap.uikit_icon_check_default);
            // 0x000000 has zero alpha, so unselected rows get a transparent background.
            helper.setBackgroundColor(R.id.rl_coupon_content, 0x000000);
        }

        helper.addOnClickListener(R.id.rl_coupon_content);
    }

    public interface CouponItem {

        boolean isAvailable();

        String getAmount();

        String getDesc();

        String getCouponId();

        String getInvalidDate();

    }
}
