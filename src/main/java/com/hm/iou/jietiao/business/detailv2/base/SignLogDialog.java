/*
 * Shows a bottom-anchored, full-width dialog listing contract signing records in a RecyclerView.
 * setSignLogs replaces the adapter's data. Each row shows the item's name, date and status text,
 * with the status coloured by the item's own colour value.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;

import java.util.List;

public class SignLogDialog extends Dialog {

    private SignLogAdapter adapter;
    private RecyclerView recyclerView;

    public SignLogDialog(Context context) {
        super(context, R.style.UikitAlertDialogStyle_FromBottom);
        setContentView(R.layout.jietiao_dialog_contract_sign_log);

        // The window uses the same bottom-left, full-width placement as the other bottom dialogs,
        // spanning the screen's bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }

        recyclerView = (RecyclerView) findViewById(R.id.rv_sign_list);

        adapter = new SignLogAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the whole list rather than appending, so each call shows only the given records.
     */
    public void setSignLogs(List<ContractListItem> list) {
        adapter.setNewData(list);
    }

    class SignLogAdapter extends BaseQuickAdapter<ContractListItem, BaseViewHolder> {

        public SignLogAdapter() {
            super(R.layout.jietiao_item_sign_log);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContractListItem item) {
            helper.setText(R.id.tv_sign_name, item.getName());
            helper.setText(R.id.tv_sign_date, item.getDate());
            helper.setText(R.id.tv_sign_status, item.getStatus());
            // getStatusColor is passed straight to setTextColor as a colour value, not as a
            // resource id.
            helper.setTextColor(R.id.tv_sign_status, item.getStatusColor());
        }
    }
}
