/*
 * Binds each real-estate item into a list row: the amount with thousands separators, the
 * description, the held count with its credit requirement, an icon loaded from a local file path,
 * and buy and sell buttons whose images switch to gray when the item says the action is not
 * allowed.
 */
package com.hm.iou.game.business.invest.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 地产列表适配器
 *
 */
public class RealEstateListAdapter extends BaseQuickAdapter<RealEstateItem, BaseViewHolder> {

    /**
     * Groups digits in threes with no decimals, so 1234567 is shown as "1,234,567".
     */
    NumberFormat amountFormat = new DecimalFormat("#,###");

    public RealEstateListAdapter() {
        super(R.layout.game_adapter_invest_real_estate_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealEstateItem item) {
        helper.setText(R.id.tv_num, amountFormat.format(item.getAmount()));
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setText(R.id.tv_credit, String.format("持有%d套（信用达到%d分）", item.getHoldCount(), item.getRequiredCredit()));
        helper.setImageResource(R.id.iv_buy, item.isCanBuy() ? R.mipmap.game_btn_buy_01 : R.mipmap.game_btn_buy_01_gray);
        helper.setImageResource(R.id.iv_sell, item.isCanSell() ? R.mipmap.game_btn_sell_01 : R.mipmap.game_btn_sell_01_gray);
        // Both buttons report clicks to the adapter's child-click listener whether or not their
        // image is gray.
        helper.addOnClickListener(R.id.iv_buy);
        helper.addOnClickListener(R.id.iv_sell);
        //加载图片
        ImageLoader.getInstance(mContext).displayImage("file://" + item.getIconPath(), (ImageView) helper.getView(R.id.iv_typeFlag));
    }

}
