/*
 * Renders draft rows in three layouts, one for each draft kind, chosen by each DraftItem's item
 * type. The constructor registers a layout for every type constant. convert then fills only the
 * views that belong to that layout. The same constants decide in DraftListActivity which screen a
 * tapped row opens.
 */
package com.hm.iou.jietiao.business.draft.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.jietiao.bean.dict.DraftStatusEnum;
import com.hm.iou.professional.R;

public class DraftListAdapter extends BaseMultiItemQuickAdapter<DraftItem, BaseViewHolder> {

    /**
     * These values serve both as layout keys here and as routing keys in DraftListActivity, so
     * changing one affects both.
     */
    public static final int TYPE_ELEC_BORROW = 1;    //电子借条
    public static final int TYPE_ELEC_RECEIPT = 2;   //电子收条
    public static final int TYPE_ELEC_QIANTIAO = 3;   //电子欠条

    public DraftListAdapter(Context context) {
        // Starts with no data; rows arrive later through setNewData or addData.
        super(null);
        addItemType(TYPE_ELEC_BORROW, R.layout.jietiao_item_draft_elec_borrow);
        addItemType(TYPE_ELEC_RECEIPT, R.layout.jietiao_item_draft_elec_receipt);
        addItemType(TYPE_ELEC_QIANTIAO, R.layout.jietiao_item_draft_elec_qiantiao);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftItem item) {

        if (item.getItemType() == TYPE_ELEC_BORROW) {

            // The status sets the label text, its colour and the shade. getName is called on it
            // directly, so a borrow item needs a non-null status.
            DraftStatusEnum statusEnum = item.getStatus();

            helper.setText(R.id.tv_draft_amount, item.getAmount());
            helper.setText(R.id.tv_draft_interest, item.getInterest());
            helper.setText(R.id.tv_draft_loaner, item.getLoaner());
            helper.setText(R.id.tv_draft_time_range, item.getTimeRange());
            helper.setText(R.id.tv_draft_status, statusEnum.getName());
            // Both branches are needed because row views are recycled: without the else, a holder
            // reused from an overdue row would keep its shade.
            if (DraftStatusEnum.OVER_DUE.equals(statusEnum)) {
                //逾期才显示蒙层
                helper.setVisible(R.id.view_shade, true);
            } else {
                helper.setVisible(R.id.view_shade, false);
            }
            // The colour comes from the item and not from the status, so rows with the same status
            // can still differ in colour.
            helper.setTextColor(R.id.tv_draft_status, item.getStatusColor());
            helper.setText(R.id.tv_draft_todo, item.getDescription());

        } else if (item.getItemType() == TYPE_ELEC_RECEIPT) {

            // Receipt rows show amount, returner, time, memo and type, and have no status or
            // shade.
            helper.setText(R.id.tv_draft_amount, item.getAmount());
            helper.setText(R.id.tv_draft_returner, item.getReturner());
            helper.setText(R.id.tv_draft_time, item.getTime());

            helper.setText(R.id.tv_draft_memo, item.getMemo());
            helper.setText(R.id.tv_draft_type, item.getType());

        } else if (item.getItemType() == TYPE_ELEC_QIANTIAO) {

            // Qiantiao rows reuse the item's description as the text of the debt-reason view.
            helper.setText(R.id.tv_draft_amount, item.getAmount());
            helper.setText(R.id.tv_total_interest, item.getInterest());
            helper.setText(R.id.tv_debtor, item.getDebtor());
            helper.setText(R.id.tv_legal_time, item.getLegalTime());

            helper.setText(R.id.tv_debt_type, item.getDebtType());
            helper.setText(R.id.tv_debt_reason, item.getDescription());
        }
    }
}
