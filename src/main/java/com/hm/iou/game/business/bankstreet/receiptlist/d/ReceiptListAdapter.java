/*
 * Fills each row of the receipt list with the item's amount and status. The amount is scaled by
 * 10000 and grouped with commas, e.g. 3 shows as "30,000". Settled items get one text colour on
 * both status and amount; every other status gets a second colour and is labelled as borrowing.
 */
package com.hm.iou.game.business.bankstreet.receiptlist.d;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.game.dict.ReceiptStatusType;
import com.hm.iou.professional.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ReceiptListAdapter extends BaseQuickAdapter<ReceiptItem, BaseViewHolder> {

    /**
     * No decimal places, so only whole amounts appear.
     */
    NumberFormat amountFormat = new DecimalFormat("#,###");

    public ReceiptListAdapter() {
        super(R.layout.game_adapter_bank_street_receipt_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptItem item) {
        int amount = item.getAmount() * 10000;
        helper.setText(R.id.tv_number, amountFormat.format(amount));

        if (ReceiptStatusType.HAVE_BACK_MONEY.equals(item.getStatus())) {
            ////已结欠
            helper.setTextColor(R.id.tv_status, 0xFF955C2A);
            helper.setTextColor(R.id.tv_number, 0xFF955C2A);
            helper.setText(R.id.tv_status, ReceiptStatusType.HAVE_BACK_MONEY.getName());
        } else {//借款中
            helper.setTextColor(R.id.tv_status, 0xFFB52704);
            helper.setTextColor(R.id.tv_number, 0xFFB52704);
            helper.setText(R.id.tv_status, ReceiptStatusType.BORROWING.getName());
        }
    }
}
