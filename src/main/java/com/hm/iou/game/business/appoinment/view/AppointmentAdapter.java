/*
 * Renders each appointment row: description, an intimacy line, a type-flag image loaded from a
 * local file, and two action buttons whose image and layout depend on the item's state. Taps on
 * the buttons are not handled here; they are registered as child clicks so the owning fragment's
 * listener receives them. Because rows are recycled, every visual property is set in both the
 * married and unmarried branches.
 */
package com.hm.iou.game.business.appoinment.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.game.GameManager;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentItem, BaseViewHolder> {

    public AppointmentAdapter(Context context) {
        super(R.layout.game_adapter_appointment_list_item);
        GameManager.getInstance(context).getUserInfo().getSex();

    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentItem item) {

        helper.setText(R.id.tv_desc, item.getDesc());
        // The current intimacy is turned into a string first so both arguments go to %S, which
        // upper-cases them; digits are unchanged, so intimacy 3 with need "10" shows
        // "亲密度：3（需要拥有10）".
        helper.setText(R.id.tv_intimacy, String.format("亲密度：%S（需要拥有%S）", item.getIntimacy() + "", item.getNeedIntimacy()));
        helper.setImageResource(R.id.iv_appointment, item.isAppointmentEnabled() ? R.mipmap.game_btn_appointment : R.mipmap.game_btn_appointment_gray);
        helper.setImageResource(R.id.iv_makePartner, item.isPartnerEnabled() ? R.mipmap.game_btn_partner : R.mipmap.game_btn_partner_gray);

        // The prefix turns the stored local path into a file URI for the image loader.
        ImageLoader.getInstance(mContext).displayImage("file://" + item.getTypeFlagPath(), (ImageView) helper.getView(R.id.iv_typeFlag));

        // Registering both ids routes their taps to the adapter's OnItemChildClickListener with
        // the row position.
        helper.addOnClickListener(R.id.iv_appointment);
        helper.addOnClickListener(R.id.iv_makePartner);

        // Married rows show the married badge and drop the partner button from the layout
        // entirely.
        helper.setVisible(R.id.iv_appointment_married, item.isMarried() == true);
        helper.setGone(R.id.iv_makePartner, !item.isMarried());
        ImageView mAppointment = helper.getView(R.id.iv_appointment);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAppointment.getLayoutParams();
        // With the partner button gone, the appointment button sits 5dp from the end; otherwise
        // the 90dp end margin leaves room beside it for the partner button.
        if (item.isMarried()) {
            layoutParams.setMarginEnd(DensityUtils.dip2px(mContext, 5f));
        } else {
            layoutParams.setMarginEnd(DensityUtils.dip2px(mContext, 90f));
        }
        // Setting the params again makes the margin change take effect on the recycled view.
        mAppointment.setLayoutParams(layoutParams);

    }
}
