/*
 * Drives the game's trading screen: a shop list with two channels (the transit station and the
 * black market) beside the player's backpack, where taps become buy, sell and backpack-expansion
 * requests on BuyAndSellPresenter. initViews sets up both lists and then asks the presenter to
 * load data, and results come back through setGoodsData and updatePackageProgress, which refill
 * the fragment's own lists and hand them to the adapters. The current channel, the tapped shop or
 * backpack item and one lazily created GoodsDialogs are state shared between the tap handlers and
 * the dialog callbacks. Cash and backpack capacity are read from GameManager to check each request
 * before its dialog opens.
 */
package com.hm.iou.game.business.buysell.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.game.GameManager;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.game.dialog.DialogBuilder;
import com.hm.iou.game.dialog.DialogDismissListener;
import com.hm.iou.game.dict.ShopGoodsChannel;
import com.hm.iou.game.event.RefreshEvent;
import com.hm.iou.game.model.KnapsackInfo;
import com.hm.iou.game.presenter.buysell.BuyAndSellPresenter;
import com.hm.iou.game.presenter.buysell.BuyAndSellView;
import com.hm.iou.game.widget.HMGameProgress;
import com.hm.iou.game.widget.HMGameTabImageView;
import com.hm.iou.professional.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BuyAndSellView and passes itself to the presenter, which can then push goods lists,
 * backpack state and the black-market arrest result back into the screen.
 */
public class BuyAndSellFragment extends BaseFragment<BuyAndSellPresenter> implements BuyAndSellView {

    @BindView(R.id.iv_shopSelect)
    HMGameTabImageView mIvShopSelect;
    @BindView(R.id.iv_shopUnSelect)
    HMGameTabImageView mIvShopUnSelect;
    @BindView(R.id.iv_blackMarket)
    HMGameTabImageView mIvBlackMarket;
    @BindView(R.id.recyclerView_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.packageProgress)
    HMGameProgress mHMGamePackageProgress;
    @BindView(R.id.tv_packageProgressNumber)
    TextView mTvPackageProgressNumber;
    @BindView(R.id.recyclerView_package)
    RecyclerView mRecyclerViewPackage;

    /**
     * The fragment's own copies of the two shop lists; the goods adapter points at one of them at
     * a time, so switching tabs swaps lists without reloading.
     */
    private List<GoodsInfo> markGoods = new ArrayList<>();
    private List<GoodsInfo> blackMarketGoods = new ArrayList<>();
    /**
     * Backing list for the backpack adapter, cleared and refilled in place on every update.
     */
    private List<PackageGoods> packages = new ArrayList<>();

    /**
     * 当前的渠道-中转站、黑市
     */
    private ShopGoodsChannel channel = ShopGoodsChannel.MARK;

    private ShopGoodsAdapter goodsAdapter;
    private PackageGoodsAdapter packageAdapter;

    // 游戏商品的弹框
    private GoodsDialogs tradeDialog;

    public static BuyAndSellFragment newInstance(String label) {
        BuyAndSellFragment fragment = new BuyAndSellFragment();
        Bundle bundle = new Bundle();
        // The label is stored in the arguments under the key "label".
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_buy_and_sell;
    }

    @Override
    protected BuyAndSellPresenter createPresenter() {
        return new BuyAndSellPresenter(mContext, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //金币购买列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerViewGoods.setLayoutManager(linearLayoutManager);
        goodsAdapter = new ShopGoodsAdapter(mContext);
        // A tap stores the item in selectedGoods before opening the buy dialog, because the
        // dialog's callback reads that field.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo item = (GoodsInfo) adapter.getData().get(position);
                if (item != null) {
                    selectedGoods = item;
                    showBuyDialog();
                }
            }
        });
        View header = LayoutInflater.from(mContext).inflate(
                R.layout.game_adapter_game_buy_and_sell_shop_goods_header, null);
        goodsAdapter.addHeaderView(header);
        mRecyclerViewGoods.setAdapter(goodsAdapter);

        mRecyclerViewPackage.setLayoutManager(new LinearLayoutManager(mContext));
        packageAdapter = new PackageGoodsAdapter(mContext);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.game_view_data_empty, null);
        packageAdapter.setEmptyView(emptyView);
        // As with the shop list, the tapped item goes into selectedPackage first, because
        // showSellDialog and its callback read it from there.
        packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PackageGoods item = (PackageGoods) adapter.getData().get(position);
                if (item != null) {
                    selectedPackage = item;
                    showSellDialog();
                }
            }
        });
        View footer = LayoutInflater.from(mContext).inflate(
                R.layout.game_adapter_game_buy_and_sell_package_footer, null);
        packageAdapter.setFooterView(footer);
        mRecyclerViewPackage.setAdapter(packageAdapter);

        // Called last, once both adapters exist, since setGoodsData and updatePackageProgress call
        // setNewData on them.
        mPresenter.loadData();
    }

    /**
     * 选中商品
     */
    private GoodsInfo selectedGoods;

    /**
     * Opens the buy dialog only if cash covers at least one unit and the backpack has a free slot;
     * otherwise it shows a toast with the reason.
     */
    private void showBuyDialog() {
        if (tradeDialog == null) {
            tradeDialog = new GoodsDialogs(mContext);
        }

        int price = selectedGoods.getPrice();
        // Integer division counts whole units: cash 12000 at price 5000 gives 2, while cash 4000
        // gives 0 and the no-money toast.
        long canBuyCount = GameManager.getInstance(mContext).getUserInfo().getCash() / price;
        if (canBuyCount < 1) {
            // 没钱
            toastMessage(R.string.game_buy_sell_no_can_buy_goods);
        } else {
            // 检验背包是否还有空位置可购物
            KnapsackInfo knapsackInfo = GameManager.getInstance(mContext).getKnapsackInfo();
            // Capacity 100 with 100 used gives 0 free slots, which leads to the backpack-full
            // toast.
            int emptyCount = knapsackInfo.getCapacity() - knapsackInfo.getUsed();
            if (emptyCount <= 0) {
                toastMessage(R.string.game_buy_sell_no_can_buy_goods_no_package_limit);
            } else {
                tradeDialog.showBuyDialog(selectedGoods, new GoodsDialogs.OnActionClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int buyCount) {
                        dialog.dismiss();
                        // The purchase uses the channel stored on the goods item, not the
                        // fragment's current channel.
                        mPresenter.buyGoods(selectedGoods.getChannel(), selectedGoods.getGoodsId(), buyCount);
                    }
                });
            }
        }
    }

    /**
     * 背包进度
     */
    @Override
    public void updatePackageProgress(int usedCount, int maxCount, List<PackageGoods> packageGoods) {
        // Integer percent, truncated: 37 of 100 gives 37, and 1 of 3 gives 33.
        final int progress = usedCount * 100 / maxCount;
        // The bar is updated 100 ms later; the null check covers the binding's unbind having
        // cleared the field in the meantime.
        mHMGamePackageProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHMGamePackageProgress != null) {
                    mHMGamePackageProgress.setProgress(progress);
                }

            }
        }, 100);

        mTvPackageProgressNumber.setText(usedCount + "/" + maxCount);
        // The same list is refilled in place, so the adapter keeps one backing list.
        packages.clear();
        packages.addAll(packageGoods);
        packageAdapter.setNewData(packages);
    }

    @Override
    public void setGoodsData(List<GoodsInfo> markList, List<GoodsInfo> blackMarketList) {
        // Copying into the fragment's own lists keeps the adapter bound to lists this class owns,
        // and onClick later swaps between them.
        markGoods.clear();
        markGoods.addAll(markList);
        blackMarketGoods.clear();
        blackMarketGoods.addAll(blackMarketList);

        //当前渠道为中转站，则默认展示
        if (ShopGoodsChannel.MARK.equals(channel)) {
            goodsAdapter.setNewData(markGoods);
        } else {
            goodsAdapter.setNewData(blackMarketGoods);
        }
    }

    /**
     * 黑市交易被抓
     */
    @Override
    public void showArrestDialog(String creditReduction, final int newCreditScore) {
        // This dialog has no close button and ignores back presses and outside taps; the credit
        // check runs only on dismiss, so the low-credit dialog follows it and never overlaps it.
        DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
        builder.setTitle("您在黑市交易被警察抓住");
        builder.setMessage("信用值减少" + creditReduction);
        builder.setShowCloseButton(false);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setOnDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // A new score of 59 opens the second dialog; 60 does not.
                if (newCreditScore < 60) {
                    showLowCreditDialog();
                }
            }
        });
        builder.show();
    }

    /**
     * 低信用值弹窗
     */
    private void showLowCreditDialog() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
        builder.setTitle("信用值低于60，需要经过5天劳动改造才可以继续闯荡");
        builder.setShowCloseButton(false);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // On dismiss a RefreshEvent is posted on the default EventBus so its subscribers can
        // reload.
        builder.setOnDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new RefreshEvent());
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    /**
     * R.id.iv_shopSelect is listed here but has no branch below, so a tap on it does nothing.
     */
    @OnClick({R.id.btn_add, R.id.iv_shopUnSelect, R.id.iv_shopSelect, R.id.iv_blackMarket})
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.btn_add == i) {
            showExpandDialog();
        } else if (R.id.iv_shopUnSelect == i) {
            // The channel reset here is also read by setGoodsData and by sell requests; the
            // selected-shop image is shown and the black-market tab is drawn unselected.
            channel = ShopGoodsChannel.MARK;
            goodsAdapter.setNewData(markGoods);
            mIvShopSelect.setVisibility(View.VISIBLE);
            mIvBlackMarket.setImageResource(R.mipmap.game_home_title_btn_goods_list_black_market_unselect);
        } else if (R.id.iv_blackMarket == i) {
            // The reverse of the branch above: black-market list and channel, selected-shop image
            // hidden, black-market tab drawn selected.
            channel = ShopGoodsChannel.BLACK;
            goodsAdapter.setNewData(blackMarketGoods);
            mIvShopSelect.setVisibility(View.GONE);
            mIvBlackMarket.setImageResource(R.mipmap.game_home_title_btn_goods_list_black_market_select);
        }
    }

    /**
     * 选中背包商品
     */
    private PackageGoods selectedPackage;

    /**
     * Selling needs a matching item in the shop list now shown, so a backpack item may be sellable
     * in one channel and not in the other.
     */
    private void showSellDialog() {
        if (tradeDialog == null) {
            tradeDialog = new GoodsDialogs(mContext);
        }

        String packageGoodsId = selectedPackage.getGoodsId();
        // An item with no goodsId cannot be matched, so the method returns without a toast.
        if (packageGoodsId == null) {
            return;
        }
        GoodsInfo canSellGoods = null;
        List<GoodsInfo> datas = goodsAdapter.getData();
        // The first list entry with an equal goodsId is used.
        for (int i = 0; i < datas.size(); i++) {
            if (packageGoodsId.equals(datas.get(i).getGoodsId())) {
                canSellGoods = datas.get(i);
                break;
            }
        }
        if (canSellGoods == null) {
            // 没有可销售的商品
            toastMessage(R.string.game_buy_sell_no_can_sell_goods);
        } else {
            // The sell dialog takes the profit per unit: listing price minus the buying price.
            int unitProfit = canSellGoods.getPrice() - selectedPackage.getPrice();
            tradeDialog.showSellDialog(selectedPackage, unitProfit, new GoodsDialogs.OnActionClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int count) {
                    dialog.dismiss();
                    // The sale goes through the fragment's current channel, the one whose list
                    // supplied the match.
                    mPresenter.sellGoods(channel, selectedPackage.getGoodsId(), count);
                }
            });
        }
    }

    /**
     * 扩展背包的弹窗
     */
    private void showExpandDialog() {
        if (tradeDialog == null) {
            tradeDialog = new GoodsDialogs(mContext);
        }

        // Backpack capacity is capped at 1000 slots, and each extra slot costs 5000 cash.
        int maxCapacity = 1000;
        GameManager gm = GameManager.getInstance(mContext);
        int currentCapacity = gm.getKnapsackInfo().getCapacity();
        // Capacity 950 leaves 50 slots to expand; at 1000 or above the error toast ends the
        // method.
        int canExpand = maxCapacity - currentCapacity;
        if (canExpand <= 0) {
            toastErrorMessage("背包已经达到最大扩充上限");
            return;
        }

        long expenseSingle = 5000L;
        // Cash 12000 buys 2 slots and cash 4999 buys 0, which shows the not-enough-cash toast.
        long canBuyByMoney = gm.getUserInfo().getCash() / expenseSingle;
        if (canBuyByMoney == 0) {
            toastErrorMessage("金币不足，无法进行背包扩充");
            return;
        }
        int defaultBuyCount;
        // The default is the smaller of the two limits: capacity 950 with cash 12000 gives min(2,
        // 50) = 2, and cash 1000000 gives min(200, 50) = 50; the cast is within int range because
        // the value never exceeds canExpand.
        if (canBuyByMoney <= canExpand) {
            defaultBuyCount = (int) canBuyByMoney;
        } else {
            defaultBuyCount = canExpand;
        }
        tradeDialog.showExpandDialog(defaultBuyCount, new GoodsDialogs.OnActionClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int count) {
                dialog.dismiss();
                // The count confirmed in the dialog is sent, not necessarily the default.
                mPresenter.expandPackage(count);
            }
        });
    }
}
