package com.hm.iou.pay.business.history.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import c.a.a.a.a.b_2;
import c.a.a.a.a.d_2;

import com.hm.iou.professional.R;

/**
 * Each group row lists a variable number of child rows built by hand inside one LinearLayout.
 */
public class HistoryItemAdapter extends b_2<HistoryGroupData, d_2> {

    public HistoryItemAdapter(Context context) {
        super(R.layout.pay_item_history);
    }

    @Override
    protected void convert(d_2 helper, HistoryGroupData item) {
        helper.setText(R.id.tv_title, item.getITitle());
        helper.setTextColor(R.id.tv_title, item.getITitleTextColor());
        LinearLayout llChildList = (LinearLayout) helper.getView(R.id.ll_childList);
        // Rows are recycled, so children left from an earlier item must be cleared before adding
        // this item's children.
        llChildList.removeAllViews();
        List<HistoryChildData> childList = item.getIChild();
        // An empty child list leaves the container empty; a null list would throw here.
        for (HistoryChildData childData : childList) {
            HistoryChildViewHolder holder = new HistoryChildViewHolder(llChildList, childData);
            llChildList.addView(holder.getRootView());
        }
    }

}
