/*
 * Inflates one child row of a history group and fills its time and type text views, text and
 * colors, from a HistoryChildData.
 */
package com.hm.iou.pay.business.history.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hm.iou.professional.R;

public class HistoryChildViewHolder {

    private View rootView;
    private TextView timeView;
    private TextView typeView;

    public HistoryChildViewHolder(ViewGroup parent, HistoryChildData data) {
        // With attachToRoot false, parent only supplies layout params, and the caller must add
        // getRootView() itself.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item_history_child, parent, false);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        typeView = (TextView) rootView.findViewById(R.id.tv_type);

        timeView.setText(data.getTime());
        typeView.setText(data.getType());

        // Colors are color values passed to TextView.setTextColor, not resource ids.
        timeView.setTextColor(data.getTimeTextColor());
        typeView.setTextColor(data.getTypeTextColor());
    }

    public View getRootView() {
        return rootView;
    }
}
