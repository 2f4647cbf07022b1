/*
 * Binds GoodsInfo items to shop list rows through BaseQuickAdapter's convert. The price goes into
 * an HMGameNumber widget, and the image is loaded from a local file path. Rows for black-channel
 * goods show the remaining stock, aligned to the end, and are disabled when none is left. All
 * other rows show the goods' description, aligned to the start, and are always enabled. Both
 * branches set the enabled state and gravity explicitly because recycled row views carry over what
 * an earlier item set.
 */
package com.hm.iou.game.business.buysell.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.game.dict.ShopGoodsChannel;
import com.hm.iou.game.widget.HMGameNumber;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

public class ShopGoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    private Context context;

    public ShopGoodsAdapter(Context context) {
        super(R.layout.game_adapter_game_buy_and_sell_shop_goods);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        HMGameNumber number = (HMGameNumber) helper.getView(R.id.gameNumber);
        number.setNumber(item.getPrice());
        number.updateLayoutSize();

        // Only black-channel goods have limited stock, so only they can be disabled.
        if (ShopGoodsChannel.BLACK.equals(item.getChannel())) {
            int usableStock = item.getRemainCount();
            // A remaining count of 0 disables the row, and any other count enables it again. This
            // matters when a recycled row last held sold-out goods.
            if (usableStock == 0) {
                helper.getView(R.id.rl_item).setEnabled(false);
            } else {
                helper.getView(R.id.rl_item).setEnabled(true);
            }
            // For example, a remaining count of 3 gives the text 剩余3个.
            helper.setText(R.id.tv_subNumber, String.valueOf("剩余" + usableStock + "个"));
            ((TextView) helper.getView(R.id.tv_subNumber)).setGravity(Gravity.END);
        } else {
            helper.getView(R.id.rl_item).setEnabled(true);
            helper.setText(R.id.tv_subNumber, item.getDescription());
            ((TextView) helper.getView(R.id.tv_subNumber)).setGravity(Gravity.START);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        ImageLoader.getInstance(context).displayImage("file://" + item.getImagePath(), imageView);
    }
}
