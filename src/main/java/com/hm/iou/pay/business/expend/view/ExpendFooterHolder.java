/*
 * Inflates and holds the footer row of the time-card expense list, whose single TextView shows a
 * TimeCardInfo's content text. bindData makes the text visible, fills it, and forwards a tap to
 * the listener's onFooterClick and a long press to onFooterLongClick with the card's package id.
 * hide makes the text gone. The caller places the view from getFooterView.
 */
package com.hm.iou.pay.business.expend.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hm.iou.pay.contract.expend.ExpendActionListener;
import com.hm.iou.pay.model.TimeCardInfo;
import com.hm.iou.professional.R;

/**
 * 记账计时支出
 */

public class ExpendFooterHolder {

    private Context mContext;

    private View mFooterView;

    private TextView mTvFirstTry;

    public ExpendFooterHolder(ViewGroup parent) {
        mContext = parent.getContext();
        // Inflated with attachToRoot false so the parent only supplies layout params; the caller
        // must add the view itself.
        mFooterView = LayoutInflater.from(mContext)
                .inflate(R.layout.pay_item_expend_footer, parent, false);
        mTvFirstTry = (TextView) mFooterView.findViewById(R.id.tv_firstTry);
    }

    public void bindData(final TimeCardInfo timeCardInfo, final ExpendActionListener listener) {
        // Visibility is restored on each bind because an earlier hide may have set it to gone.
        mTvFirstTry.setVisibility(View.VISIBLE);
        mTvFirstTry.setText(timeCardInfo.getTimeCardContent());
        // Listeners are replaced on every bind, so the latest card and listener win.
        mTvFirstTry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFooterClick();
                    }
                });
        mTvFirstTry.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onFooterLongClick(timeCardInfo.getPackageId());
                        // Returning true consumes the long press, so no click fires after it.
                        return true;
                    }
                });
    }

    public void hide() {
        mTvFirstTry.setVisibility(View.GONE);
    }

    public View getFooterView() {
        return mFooterView;
    }
}
