/*
 * Binds PackageGoods items to list rows through BaseQuickAdapter's convert. Each row shows the
 * price after a currency symbol with thousands grouping, the owned count, and an image loaded from
 * a local file path. The currency symbol is read once from resources in the constructor, and one
 * formatter is reused for every row.
 */
package com.hm.iou.game.business.buysell.view;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PackageGoodsAdapter extends BaseQuickAdapter<PackageGoods, BaseViewHolder> {

    private Context context;
    private String moneySymbol; //货币图标
    /**
     * Under the default locale's symbols, the "#,###" pattern turns 1234567 into "1,234,567" with
     * no decimal part.
     */
    NumberFormat priceFormat = new DecimalFormat("#,###");//价格格式化

    public PackageGoodsAdapter(Context context) {
        super(R.layout.game_adapter_game_buy_and_sell_package_goods);
        this.context = context;
        moneySymbol = this.context.getString(R.string.uikit_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageGoods item) {
        helper.setText(R.id.tv_price, moneySymbol + priceFormat.format(item.getPrice()));//加千分位的符号
        helper.setText(R.id.tv_number, String.valueOf(item.getCount()));
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        ImageLoader.getInstance(context).displayImage("file://" + item.getImagePath(), imageView);
    }
}
