/*
 * Shows history groups in a list: each row gets a colored title and a LinearLayout rebuilt with
 * one HistoryChildViewHolder row per child of the group.
 */
package com.hm.iou.pay.business.history.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;

public class HistoryItemAdapter extends BaseQuickAdapter<HistoryGroupData, BaseViewHolder> {

    public HistoryItemAdapter(Context context) {
        super(R.layout.pay_item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryGroupData item) {
        helper.setText(R.id.tv_title, item.getITitle());
        // The title color is applied as a color value, not a resource id.
        helper.setTextColor(R.id.tv_title, item.getITitleTextColor());
        LinearLayout llChildList = helper.getView(R.id.ll_childList);
        // Rows are recycled, so children from an earlier item are removed first; otherwise they
        // would pile up on every rebind.
        llChildList.removeAllViews();
        List<HistoryChildData> childList = item.getIChild();
        // An empty child list leaves the container empty.
        for (HistoryChildData childData : childList) {
            HistoryChildViewHolder holder = new HistoryChildViewHolder(llChildList, childData);
            llChildList.addView(holder.getRootView());
        }
    }

}
