/*
 * Binds each stock into a list row with its company, current and average price, held count, and a
 * rise or fall icon. Buy and sell buttons go gray from two checks: buy when the current price
 * exceeds the coin balance held by the adapter, and sell when nothing is held. The balance lives
 * only in this adapter and is read each time a row is bound.
 */
package com.hm.iou.game.business.invest.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.game.dict.StockLiftType;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 股票列表适配器
 *
 */
public class StockListAdapter extends BaseQuickAdapter<StockInfo, BaseViewHolder> {

    /**
     * Starts at 0 until setCoinBalance is called, so every buy button is gray for any positive
     * price until then.
     */
    private long coinBalance;

    /**
     * Always two decimals, so 12.5 becomes "12.50".
     */
    NumberFormat priceFormat = new DecimalFormat("0.00");

    public StockListAdapter() {
        super(R.layout.game_adapter_invest_stock_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockInfo item) {
        helper.setText(R.id.tv_company, item.getCompanyName());
        helper.setText(R.id.tv_currentPrice, priceFormat.format(item.getCurrentPrice()));
        helper.setTextColor(R.id.tv_currentPrice, item.getLiftType().getColor());
        // Only REDUCE shows the falling icon. Every other lift type, including any value added
        // later, shows the rising icon.
        if (StockLiftType.REDUCE.equals(item.getLiftType())) {
            helper.setImageResource(R.id.iv_improve, R.mipmap.game_invest_stock_reduce);
        } else {
            helper.setImageResource(R.id.iv_improve, R.mipmap.game_invest_stock_improve);
        }
        helper.setText(R.id.tv_averagePrice, priceFormat.format(item.getAveragePrice()));
        helper.setText(R.id.tv_holdNum, String.valueOf(item.getHoldNum()));

        HMGameImageView ivBuy = helper.getView(R.id.iv_buy);
        HMGameImageView ivSell = helper.getView(R.id.iv_sell);
        // Each button gets a normal image, a gray image and a message for its gray state. For buy,
        // the message embeds the current price.
        ivBuy.setStatusImages(R.mipmap.game_btn_circle_buy, R.mipmap.game_btn_circle_buy_gray,
                String.format("至少需要%S金币", item.getCurrentPrice()));
        ivSell.setStatusImages(R.mipmap.game_btn_circle_sell, R.mipmap.game_btn_circle_sell_gray,
                "请先购买该股票");
        // Compares the price with the stored balance. With a price of 120 and a balance of 100,
        // buy goes gray, while a price equal to the balance keeps it enabled.
        if (item.getCurrentPrice() > coinBalance) {
            ivBuy.setGrayStatus(true);
        } else {
            ivBuy.setGrayStatus(false);
        }
        // A held count of zero or less grays out sell.
        if (item.getHoldNum() <= 0) {
            ivSell.setGrayStatus(true);
        } else {
            ivSell.setGrayStatus(false);
        }
        // Listeners are attached even to gray buttons, so click handlers still receive taps on
        // them.
        helper.addOnClickListener(R.id.iv_buy);
        helper.addOnClickListener(R.id.iv_sell);
    }

    /**
     * Only stores the value. Rows already on screen keep their gray state until they are bound
     * again.
     */
    public void setCoinBalance(long coinBalance) {
        this.coinBalance = coinBalance;
    }
}
