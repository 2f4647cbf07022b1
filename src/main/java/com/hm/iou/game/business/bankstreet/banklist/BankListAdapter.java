/*
 * Binds each BankBean into a bank list row, choosing one of three looks from its quota. A quota of
 * -1 shows a claim button, 0 shows a no-quota label, and any other value is multiplied by 10,000
 * and shown with digit grouping. The child clicks registered here reach whatever item child
 * listener the owning view sets on the adapter.
 */
package com.hm.iou.game.business.bankstreet.banklist;

import android.content.Context;
import android.widget.ImageView;

import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BankListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BankBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * A single formatter is created once and reused for every row.
     */
    NumberFormat numberFormat;

    public BankListAdapter(Context mContext) {
        super(R.layout.game_adapter_bank_street_bank_list_item);
        numberFormat = new DecimalFormat("#,###");
        this.mContext = mContext;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, BankBean item) {
        int quota = item.getQuota();
        if (-1 == quota) {
            //待领取额度
            helper.setVisible(R.id.tv_quotaNum, false);
            helper.setVisible(R.id.iv_getQuota, true);
            helper.addOnClickListener(R.id.iv_getQuota);
            // Rows are recycled, so a row that was earlier bound with a row-click listener would
            // still respond to taps. Clearing it means an unclaimed bank can only be acted on
            // through the claim button.
            helper.getView(R.id.rl_item).setOnClickListener(null);
        } else if (0 == quota) {
            //查无额度
            helper.setVisible(R.id.iv_getQuota, false);
            helper.setVisible(R.id.tv_quotaNum, true);
            helper.setText(R.id.tv_quotaNum, "暂无额度");
            helper.addOnClickListener(R.id.rl_item);
        } else {
            //已领取
            helper.setVisible(R.id.iv_getQuota, false);
            helper.setVisible(R.id.tv_quotaNum, true);
            // Example: a quota of 3 becomes 30000 and displays as "30,000".
            quota = quota * 10000;
            helper.setText(R.id.tv_quotaNum, numberFormat.format(quota));
            helper.addOnClickListener(R.id.rl_item);
        }

        ImageView bankView = (ImageView) helper.getView(R.id.iv_bank);
        ImageLoader.getInstance(mContext).displayImage("file://" + item.getBankLogo(), bankView);
    }

}
