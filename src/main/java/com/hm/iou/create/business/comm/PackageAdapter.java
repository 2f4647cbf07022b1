/*
 * Binds payment package rows from PackageItem values. Each row shows a price or a free label, a
 * description, an optional coupon discount tag, and a checked state. The checked state comes from
 * one selected index set through setSelectedPosition, which refreshes all rows. Taps on a row's
 * content area reach the base adapter's child-click listener.
 */
package com.hm.iou.create.business.comm;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;

public class PackageAdapter extends BaseQuickAdapter<PackageAdapter.PackageItem, BaseViewHolder> {

    /**
     * Starts at -1 so no package row is checked until a selection is set.
     */
    private int selectedPosition = -1;

    public PackageAdapter() {
        super(R.layout.ioucreate_item_pay_package);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageItem item) {

        // A price of exactly 0 shows the free label and drops the currency symbol. Any other price
        // shows the preformatted display amount with the symbol.
        if (item.getPrice() == 0) {
            helper.setText(R.id.tv_pay_amount, "免费");
            helper.setGone(R.id.tv_pay_rmb_symbol, false);
        } else {
            helper.setText(R.id.tv_pay_amount, item.getDisplayAmount());
            helper.setGone(R.id.tv_pay_rmb_symbol, true);
        }

        helper.setText(R.id.tv_pay_desc, item.getDesc());

        // The discount tag is hidden when the coupon type is 0 or the amount is null, empty or
        // "0". For example, type 1 with "5" shows " 减5 ", padded with spaces on both sides.
        if (item.getCouponType() == 0 || TextUtils.isEmpty(item.getCouponAmount()) || "0".equals(item.getCouponAmount())) {
            helper.setGone(R.id.tv_pay_coupon, false);
        } else {
            helper.setGone(R.id.tv_pay_coupon, true);
            helper.setText(R.id.tv_pay_coupon, " 减" + item.getCouponAmount() + " ");
        }

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setImageResource(R.id.iv_pay_checked, R.mipmap.uikit_icon_check_black);
            helper.setBackgroundColor(R.id.rl_pay_content, 0xFFF1F4F8);
        } else {
            helper.setImageResource(R.id.iv_pay_checked, R.mipmap.uikit_icon_check_default);
            // Zero alpha gives unselected rows a transparent background.
            helper.setBackgroundColor(R.id.rl_pay_content, 0x000000);
        }

        helper.addOnClickListener(R.id.rl_pay_content);
    }

    public interface PackageItem {

        int getCouponType();

        int getPrice();

        String getDisplayAmount();

        String getDesc();

        String getPackageId();

        String getCouponAmount();

        void applyCoupon(String couponId, String couponAmount);
    }
}
