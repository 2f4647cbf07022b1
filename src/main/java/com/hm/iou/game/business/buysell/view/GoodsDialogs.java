/*
 * Builds and reuses three quantity-picker dialogs: one to expand the backpack, one to buy shop
 * goods and one to sell backpack goods. Each dialog is inflated on its first show and kept in a
 * field, and later calls re-show it and reset its limits and values. In each dialog an EditText
 * and a SeekBar mirror each other. Dragging the bar writes its progress into the text. The text
 * watcher clamps the number, moves the bar only when no drag is under way, and recomputes the gold
 * shown. The confirm button parses the text and passes the number to an OnActionClickListener. All
 * three dialogs share one seekBarTracking flag.
 */
package com.hm.iou.game.business.buysell.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hm.iou.game.GameManager;
import com.hm.iou.game.dict.ShopGoodsChannel;
import com.hm.iou.game.dialog.DialogDismissListener;
import com.hm.iou.game.dialog.GameDialog;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.game.model.KnapsackInfo;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

public class GoodsDialogs {

    private Context context;

    private GameDialog expandDialog;
    private EditText expandNumberInput;
    private TextView expandGoldText;
    private SeekBar expandSeekBar;
    /**
     * Upper limit for the expand dialog's input and seek bar. It is replaced on every
     * showExpandDialog call, before the text is reset.
     */
    private int expandMax;

    private GameDialog buyDialog;
    private ImageView buyImage;
    private TextView buyNameText;
    private SeekBar buySeekBar;
    private EditText buyNumberInput;
    private TextView buyGoldText;
    private HMGameImageView buyActionButton;
    /**
     * Largest quantity the buy dialog accepts. It is recomputed on every showBuyDialog call from
     * cash, free backpack space and, for black-channel goods, remaining stock, and capped at
     * 2,000,000,000 so it fits an int.
     */
    private long buyMax;
    /**
     * Unit price of the goods in the current buy dialog. The text watcher multiplies it by the
     * chosen quantity.
     */
    private int buyPrice;
    /**
     * Held in a field rather than captured, so the click handler, which is created once, calls the
     * listener from the latest showBuyDialog call.
     */
    private OnActionClickListener buyListener;

    private GameDialog sellDialog;
    private ImageView sellImage;
    private TextView sellNameText;
    private SeekBar sellSeekBar;
    private EditText sellNumberInput;
    private TextView sellActionDescText;
    private TextView sellGoldText;
    private HMGameImageView sellActionButton;
    private long sellMax;
    /**
     * Per-unit profit of the goods being sold. The sell watcher multiplies it by the quantity to
     * pick profit or loss text.
     */
    private int sellUnitProfit;
    private OnActionClickListener sellListener;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of whichever seek bar is
     * being dragged. While it is set, bar changes write into the text, and the text watchers do
     * not write back into the bar. The flag is shared by all three dialogs' bars.
     */
    private boolean seekBarTracking = false;

    public GoodsDialogs(Context context) {
        this.context = context;
    }

    /**
     * 扩容背包
     */
    public void showExpandDialog(int maxCount, OnActionClickListener listener) {
        // Views and listeners are created only on the first call. Later calls skip straight to
        // show() and the value reset below.
        if (expandDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.game_dialog_expand_package, null);
            expandNumberInput = (EditText) view.findViewById(R.id.et_goodsNumber);
            expandGoldText = (TextView) view.findViewById(R.id.tv_goldCoin);
            expandSeekBar = (SeekBar) view.findViewById(R.id.seekBar);

            expandSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 0 is pushed back to 1, so a drag cannot leave the bar at zero. The
                    // recursive call then arrives with progress 1.
                    if (progress == 0) {
                        expandSeekBar.setProgress(1);
                    } else {
                        // Only a user drag copies progress into the text. Progress set from code,
                        // such as by the text watcher or the reset below, does not rewrite the
                        // input.
                        if (seekBarTracking) {
                            expandNumberInput.setText(String.valueOf(progress));
                            expandNumberInput.setSelection(expandNumberInput.length());
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seekBarTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekBarTracking = false;
                }
            });

            expandNumberInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        long value = Long.parseLong(s.toString());
                        // Values are clamped to 1..expandMax, or to expandMax when it is below 1.
                        // Rewriting the text fires this watcher again with the clamped value,
                        // which then passes through unchanged. Empty or non-numeric text throws
                        // NumberFormatException and leaves the views as they were.
                        if (value > expandMax) {
                            value = expandMax;
                            expandNumberInput.setText(String.valueOf(value));
                            expandNumberInput.setSelection(expandNumberInput.length());
                        } else if (value < Math.min(1, expandMax)) {
                            value = Math.min(1, expandMax);
                            expandNumberInput.setText(String.valueOf(value));
                            expandNumberInput.setSelection(expandNumberInput.length());
                        }

                        // During a drag the text was just set from this bar's progress, so writing
                        // it back is skipped.
                        if (!seekBarTracking) {
                            // value has already been clamped to at most expandMax, an int, so the
                            // cast keeps the number unchanged.
                            expandSeekBar.setProgress((int) value);
                        }

                        // The product is taken in long, for example 3 slots give 3 × 5000 = 15000.
                        long gold = value * 5000L;
                        expandGoldText.setText(String.valueOf(gold));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            view.findViewById(R.id.iv_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Empty or non-numeric text throws here. The exception is caught, and the
                        // dialog simply stays open.
                        int number = Integer.parseInt(expandNumberInput.getText().toString());
                        // With a listener, closing the dialog is left to the listener, which
                        // receives the dialog. Without one, the click just dismisses.
                        if (listener != null) {
                            listener.onClick(expandDialog, number);
                        } else {
                            expandDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(view);
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            // builder.show() both displays the dialog and returns it. It is kept for reuse on
            // later calls.
            expandDialog = builder.show();
        } else {
            expandDialog.show();
        }

        // expandMax must be set before setText, because setText fires the watcher, which clamps
        // against expandMax and computes the gold.
        expandMax = maxCount;
        expandNumberInput.setText(String.valueOf(expandMax));
        expandNumberInput.setSelection(expandNumberInput.length());
        // The watcher's setProgress ran while the bar still had its old max, and SeekBar clamps
        // progress to max. Setting max first and then progress again puts the bar at the new full
        // value.
        expandSeekBar.setMax(expandMax);
        expandSeekBar.setProgress(expandMax);
    }

    /**
     * 购买商品
     */
    public void showBuyDialog(GoodsInfo goods, OnActionClickListener listener) {
        buyListener = listener;
        if (buyDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.game_dialog_goods_buy, null);
            buyImage = (ImageView) view.findViewById(R.id.imageView);
            buyNameText = (TextView) view.findViewById(R.id.tv_name);
            buySeekBar = (SeekBar) view.findViewById(R.id.seekBar);
            buyNumberInput = (EditText) view.findViewById(R.id.et_goodsNumber);
            buyGoldText = (TextView) view.findViewById(R.id.tv_goldCoin);
            buyActionButton = (HMGameImageView) view.findViewById(R.id.iv_action);

            buyNumberInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        long value = Long.parseLong(s.toString());
                        // Clamps to buyMax above. Below, the floor is 1, or buyMax itself when
                        // buyMax is under 1. When nothing can be bought (buyMax 0), 0 is allowed.
                        if (value > buyMax) {
                            value = buyMax;
                            buyNumberInput.setText(String.valueOf(value));
                            buyNumberInput.setSelection(buyNumberInput.length());
                        } else if (value < Math.min(1L, buyMax)) {
                            value = Math.min(1L, buyMax);
                            buyNumberInput.setText(String.valueOf(value));
                            buyNumberInput.setSelection(buyNumberInput.length());
                        }

                        if (!seekBarTracking) {
                            buySeekBar.setProgress((int) value);
                        }

                        // int times long yields long, so a large price times a large count does
                        // not wrap, for example 300 × 4 = 1200.
                        long gold = buyPrice * value;
                        buyGoldText.setText(String.valueOf(gold));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            buySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress == 0) {
                        // Returning here leaves the text unchanged. The recursive
                        // onProgressChanged with progress 1 updates it if a drag is under way.
                        buySeekBar.setProgress(1);
                        return;
                    }
                    if (seekBarTracking) {
                        buyNumberInput.setText(String.valueOf(progress));
                        buyNumberInput.setSelection(buyNumberInput.length());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seekBarTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekBarTracking = false;
                }
            });

            buyActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Integer.parseInt is enough here because buyMax is capped at
                        // 2,000,000,000 and the watcher clamps the text to it.
                        int number = Integer.parseInt(buyNumberInput.getText().toString());
                        if (buyListener != null) {
                            buyListener.onClick(buyDialog, number);
                        } else {
                            buyDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(view);
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            buyDialog = builder.show();
        } else {
            buyDialog.show();
        }

        // These steps run on every call, after the dialog exists, so a reused dialog shows the new
        // goods' data.
        String imgUrl = goods.getImagePath();
        String name = goods.getIName();
        buyPrice = goods.getPrice();

        //购买的最大值： 物品的总价不能超过可用金币总额，可用库存不足时不能超过可用库存
        long money = GameManager.getInstance(context).getUserInfo().getCash();
        // Start from how many units the cash pays for, then lower to free backpack space. For
        // example, cash 10000 at price 300 gives 33, and capacity 50 with 40 used lowers it to 10.
        buyMax = money / buyPrice;
        KnapsackInfo knapsackInfo = GameManager.getInstance(context).getKnapsackInfo();
        int usableStock = knapsackInfo.getCapacity() - knapsackInfo.getUsed();
        if(buyMax > usableStock) {
            buyMax = usableStock;
        }
        // Only black-channel goods have a limited stock. Continuing the example, a remaining count
        // of 4 lowers buyMax from 10 to 4.
        if(ShopGoodsChannel.BLACK.equals(goods.getChannel())) {
            if(buyMax > goods.getRemainCount()) {
                buyMax = goods.getRemainCount();
            }
        }
        // The cap keeps buyMax within int range for the (int) casts to the seek bar and for
        // Integer.parseInt on confirm.
        if(buyMax > 2000000000){
            buyMax = 2000000000;
        }

        // buyMax and buyPrice are already set here, so the watcher fired by setText clamps and
        // prices against the current goods.
        buyNumberInput.setText(String.valueOf(buyMax));
        buyNumberInput.setSelection(buyNumberInput.length());
        // Max is set after the watcher's setProgress, for the same clamping reason as in the
        // expand dialog, and progress is then set again.
        buySeekBar.setMax((int) buyMax);
        buySeekBar.setProgress((int) buyMax);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance(context).displayImage("file://" + imgUrl, buyImage);
        }
        if (!TextUtils.isEmpty(name)) {
            buyNameText.setText(name);
        }
    }

    /**
     * 变卖商品
     */
    public void showSellDialog(PackageGoods goods, int unitProfit, OnActionClickListener listener) {
        // Like buyListener, it is stored so the single click handler always uses the newest
        // listener.
        sellListener = listener;
        if (sellDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.game_dialog_goods_sell, null);
            sellImage = (ImageView) view.findViewById(R.id.imageView);
            sellNameText = (TextView) view.findViewById(R.id.tv_name);
            sellSeekBar = (SeekBar) view.findViewById(R.id.seekBar);
            sellNumberInput = (EditText) view.findViewById(R.id.et_goodsNumber);
            sellActionDescText = (TextView) view.findViewById(R.id.tv_actionDesc);
            sellGoldText = (TextView) view.findViewById(R.id.tv_goldCoin);
            sellActionButton = (HMGameImageView) view.findViewById(R.id.iv_action);

            sellSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress == 0) {
                        sellSeekBar.setProgress(1);
                        return;
                    }
                    if (seekBarTracking) {
                        sellNumberInput.setText(String.valueOf(progress));
                        sellNumberInput.setSelection(sellNumberInput.length());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seekBarTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekBarTracking = false;
                }
            });
            sellNumberInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        long value = Long.parseLong(s.toString());
                        if (value > sellMax) {
                            value = sellMax;
                            sellNumberInput.setText(String.valueOf(value));
                            sellNumberInput.setSelection(sellNumberInput.length());
                        } else if (value < 1) {
                            value = 1;
                            sellNumberInput.setText(String.valueOf(value));
                            sellNumberInput.setSelection(sellNumberInput.length());
                        }

                        // While a drag is under way the bar already holds this value, so only
                        // text-side edits move it.
                        if (!seekBarTracking) {
                            sellSeekBar.setProgress((int) value);
                        }

                        // sellUnitProfit is the value passed in as unitProfit and may be negative.
                        // A non-negative total is shown as profit text. A negative total is flipped
                        // to its absolute value and shown as loss text, for example -20 × 5 is
                        // shown as a loss of 100.
                        long gold = sellUnitProfit * value;
                        if (gold >= 0) {
                            sellActionDescText.setText(context.getString(R.string.game_home_dialog_goods_action_sell_desc_left_profit));
                        } else {
                            gold = gold * -1;
                            sellActionDescText.setText(context.getString(R.string.game_home_dialog_goods_action_sell_desc_left_loss));
                        }
                        sellGoldText.setText(String.valueOf(gold));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            sellActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Without a listener nothing happens on click, not even dismissing.
                        // Closing the sell dialog is left entirely to the listener.
                        int number = Integer.parseInt(sellNumberInput.getText().toString());
                        if (sellListener != null) {
                            sellListener.onClick(sellDialog, number);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(view);
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            sellDialog = builder.show();
        } else {
            sellDialog.show();
        }

        String imgUrl = goods.getImagePath();
        String name = goods.getIName();
        // The goods count is capped at 2,000,000,000 so that the (int) casts and Integer.parseInt
        // below stay within range.
        sellMax = goods.getCount();
        if(sellMax > 2000000000){
            sellMax = 2000000000;
        }
        // Set before setText so the watcher triggered by it computes profit or loss with this
        // call's unit profit, not the previous one.
        sellUnitProfit = unitProfit;

        sellNumberInput.setText(String.valueOf(sellMax));
        sellNumberInput.setSelection(sellNumberInput.length());
        sellSeekBar.setMax((int) sellMax);
        sellSeekBar.setProgress((int) sellMax);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance(context).displayImage("file://" + imgUrl, sellImage);
        }
        if (!TextUtils.isEmpty(name)) {
            sellNameText.setText(name);
        }
    }

    /**
     * Receives the dialog and the confirmed quantity. The buy and expand dialogs dismiss
     * themselves only when no listener is given.
     */
    public interface OnActionClickListener {
        void onClick(DialogInterface dialog, int number);
    }

}
