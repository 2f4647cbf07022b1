/*
 * Builds a tutorial overlay for HomeActivity that lists the market goods of the stored ShopInfo
 * through ShopGoodsAdapter, with no presenter of its own. Each GoodsBean is wrapped in a GoodsInfo
 * that reads the bean's fields whenever the adapter asks. Tapping the overlay or the goods view
 * hides the overlay with GONE, so its view stays in the parent container.
 */
package com.hm.iou.game.business.home.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.game.GameImageManager;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.base.BaseViewHelper;
import com.hm.iou.game.business.buysell.view.GoodsInfo;
import com.hm.iou.game.business.buysell.view.ShopGoodsAdapter;
import com.hm.iou.game.dict.ShopGoodsChannel;
import com.hm.iou.game.model.ShopInfo;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachViewHelper extends BaseViewHelper<MvpPresenter, HomeActivity> {

    @BindView(R.id.recyclerView_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.view_goods)
    View mViewGoods;

    public TeachViewHelper(HomeActivity activity) {
        super(activity, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_home_teach;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Returns no presenter, because this helper only displays local data.
        return null;
    }

    @Override
    protected void initViews() {
        // Applies 10 dp, converted to pixels, as padding on every side of the overlay.
        int padding = DensityUtils.dip2px(mContext, 10f);
        getContentView().setPadding(padding, padding, padding, padding);

        // Hides the overlay instead of removing it, so it remains attached to fl_teach.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachViewHelper.this.getContentView().setVisibility(View.GONE);
            }
        });

        mViewGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachViewHelper.this.getContentView().setVisibility(View.GONE);
            }
        });

        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<GoodsInfo, BaseViewHolder> adapter = new ShopGoodsAdapter(mContext);
        mRecyclerViewGoods.setAdapter(adapter);

        // If GameManager has no ShopInfo, the adapter gets no data and the list stays empty.
        ShopInfo shopInfo = GameManager.getInstance(mContext).getShopInfo();
        if (shopInfo != null) {
            adapter.setNewData(buildGoodsList(shopInfo.getMarket()));
        }
    }

    /**
     * Always returns a list, never null; a null or empty input yields an empty list. Each element
     * is an anonymous GoodsInfo over one bean, so its values are read from the bean at the moment
     * of each call.
     */
    private List<GoodsInfo> buildGoodsList(List<ShopInfo.GoodsBean> goodsList) {
        List<GoodsInfo> resultList = new ArrayList<>();
        if (goodsList != null && !goodsList.isEmpty()) {
            for (int i = 0; i < goodsList.size(); i++) {
                // final lets the anonymous GoodsInfo below capture the bean.
                final ShopInfo.GoodsBean goods = goodsList.get(i);
                resultList.add(new GoodsInfo() {
                    @Override
                    public String getImagePath() {
                        // The image path is looked up again through GameImageManager on every
                        // call, using the GOODS type and the bean's code.
                        return GameImageManager.getInstance(mContext)
                                .getImagePath(GameImageManager.ImageType.GOODS, goods.getCode(), "goods");
                    }

                    @Override
                    public String getCode() {
                        return goods.getCode();
                    }

                    @Override
                    public int getPrice() {
                        return goods.getPrice();
                    }

                    @Override
                    public String getPriceRange() {
                        // Joins min and max after the reference-price label. For example, min 10
                        // and max 20 give "参考价：10-20".
                        return "参考价：" + goods.getMin() + "-" + goods.getMax();
                    }

                    @Override
                    public ShopGoodsChannel getChannel() {
                        return ShopGoodsChannel.getInstance(goods.getChannel());
                    }

                    @Override
                    public String getIName() {
                        return goods.getName();
                    }

                    @Override
                    public int getCount() {
                        // The count is fixed at 0 for every goods item in this overlay.
                        return 0;
                    }
                });
            }
        }

        return resultList;
    }
}
