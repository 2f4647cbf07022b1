/*
 * Builds and reuses four game trade dialogs (buy a house, sell goods, buy stock, sell stock). Each
 * lets the player pick a quantity with a text field and a seek bar that stay linked, shows the
 * matching gold-coin amount, and passes the chosen quantity to a NumberCallback when the action
 * image is tapped. Each show method inflates its layout and builds its GameDialog only on the
 * first call. Every call then looks up the same widgets again and replaces the text watcher, seek
 * bar listener and click handler. All four dialogs share one inputWatcher subscription and one
 * userDragging flag, so only the most recently shown dialog's field is watched. Quantities are
 * capped at 2,000,000,000 so they fit the seek bar's int range.
 */
package com.hm.iou.game.business.invest.view;

import android.app.Dialog;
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
import com.hm.iou.game.business.invest.view.adapter.StockInfo;
import com.hm.iou.game.dialog.DialogDismissListener;
import com.hm.iou.game.dialog.GameDialog;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Keeps each dialog and its inflated view in fields so a later call to the same show method
 * reshows the existing dialog instead of inflating again.
 */
public class InvestTradeDialogs {

    /**
     * Each dialog field is paired with its content view; both are assigned together on the first
     * show and checked together before reuse.
     */
    private GameDialog goodsSellDialog;
    private View goodsSellView;
    private GameDialog houseBuyDialog;
    private View houseBuyView;

    private GameDialog stockBuyDialog;
    private View stockBuyView;
    private GameDialog stockSellDialog;
    private View stockSellView;
    /**
     * A single subscription shared by all four dialogs, so showing any dialog replaces the watcher
     * of whichever one was shown before.
     */
    private Disposable inputWatcher;

    private Context context;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of whichever seek bar is
     * being dragged. While it is true the field follows the thumb and the watcher leaves the bar
     * alone, which keeps the two from pushing values back and forth.
     */
    private boolean userDragging = false;

    public InvestTradeDialogs(Context context) {
        this.context = context;
    }


    /**
     * Shows the house purchase dialog with the quantity preset to the capped goodsNumber and a
     * coin total of quantity times singlePrice. The callback may be null, in which case confirming
     * only dismisses the dialog.
     */
    public void showHouseBuyDialog(String imageUrl, String goodsName, long goodsNumber, int singlePrice, NumberCallback callback) {
        if (this.houseBuyDialog != null && houseBuyView != null) {
            this.houseBuyDialog.show();
        } else {
            houseBuyView = LayoutInflater.from(context).inflate(R.layout.game_dialog_house_buy, null);
            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(houseBuyView);
            // The builder-level listener only dismisses the dialog it is handed.
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            houseBuyDialog = builder.show();
            // Installed after builder.show(), this drops the shared watcher whenever the dialog
            // closes, whether through the action image or any other way.
            houseBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseInputWatcher();
                }
            });
        }

        // Limit the amount to the range of an int, at least 1
        int num = 1;
        // Worked cases: 5,000,000,000 becomes 2,000,000,000, 37 stays 37, and 0 or any negative
        // count becomes 1.
        if (goodsNumber > 0) {
            if (goodsNumber > 2000000000) {
                num = 2000000000;
            } else {
                num = (int) goodsNumber;
            }
        }
        final int goodsNum = num;
        SeekBar seekBar = houseBuyView.findViewById(R.id.seekBar);
        // Max is set before progress because SeekBar clamps progress to its current max; the thumb
        // therefore starts at the full amount.
        seekBar.setMax(goodsNum);
        seekBar.setProgress(goodsNum);
        ImageView imageView = houseBuyView.findViewById(R.id.imageView);
        TextView tv_name = houseBuyView.findViewById(R.id.tv_name);
        EditText et_goodsNumber = houseBuyView.findViewById(R.id.et_goodsNumber);
        TextView tv_goldCoin = houseBuyView.findViewById(R.id.tv_goldCoin);
        HMGameImageView iv_action = houseBuyView.findViewById(R.id.iv_action);


        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(context)
                    .displayImage(imageUrl, imageView);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            tv_name.setText(goodsName);
        }
        // The field is filled before subscribing; textChanges emits the current text on subscribe,
        // so the coin total is computed at once from this preset value.
        et_goodsNumber.setText("" + goodsNum);
        // Disposes any watcher left by a previously shown dialog, since inputWatcher is shared.
        releaseInputWatcher();
        inputWatcher = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(et_goodsNumber)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // An emptied field is ignored, so the labels keep the last valid values
                        // until a number is typed again.
                        if (TextUtils.isEmpty(charSequence)) {
                            return;
                        }
                        try {
                            long num = Long.parseLong(charSequence.toString());
                            // setText inside this consumer re-enters it with the clamped text. For
                            // example, typing 50 when goodsNum is 30 rewrites the field to 30, and
                            // the nested call recomputes for 30.
                            if (num > goodsNum) {
                                num = goodsNum;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            }
                            // Typing 0 is rewritten to 1, so the field never stays below one unit.
                            if (num < 1) {
                                num = 1;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            }
                            // While the user drags, the bar already holds this value and is not
                            // moved again.
                            if (!userDragging) {
                                seekBar.setProgress((int) num);
                            }
                            // The long times int product is computed in long, e.g. 3 units at 500
                            // gives 1500.
                            long coin = num * singlePrice;
                            tv_goldCoin.setText(String.valueOf(coin));
                            et_goodsNumber.setSelection(et_goodsNumber.length());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Replaced on every call, so it captures this call's field and goodsNum rather than those
        // of an earlier showing.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The amount may not go below 1
                if (progress == 0) {
                    // Progress 0 is pushed back to 1. The resulting nested onProgressChanged with
                    // progress 1 then updates the field during a drag.
                    seekBar.setProgress(1);
                    return;
                }
                // Only drags write the field. Progress set by the watcher arrives here with
                // userDragging false and is ignored, which avoids a feedback loop.
                if (userDragging) {
                    et_goodsNumber.setText(String.valueOf(progress));
                    et_goodsNumber.setSelection(et_goodsNumber.length());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userDragging = false;
            }
        });

        iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing. Text that fails int parsing falls back to a quantity
                // of 1 and is still confirmed.
                String inputNum = et_goodsNumber.getText().toString();
                if (TextUtils.isEmpty(inputNum)) {
                    return;
                }
                int num = 1;
                try {
                    num = Integer.parseInt(inputNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissing before the callback runs the dismiss listener, so the watcher is
                // already released when onConfirm is called.
                houseBuyDialog.dismiss();
                if (callback != null) {
                    callback.onConfirm(num);
                }
            }
        });

    }


    /**
     * Follows the house dialog's flow, but the coin label shows quantity times singlePrice as
     * either a profit or a loss. A negative product switches the description to the loss text and
     * displays its absolute value.
     */
    public void showGoodsSellDialog(String imageUrl, String goodsName, long goodsNumber, int singlePrice, NumberCallback callback) {
        if (this.goodsSellDialog != null && goodsSellView != null) {
            this.goodsSellDialog.show();
        } else {
            goodsSellView = LayoutInflater.from(context).inflate(R.layout.game_dialog_goods_sell, null);
            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(goodsSellView);
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            goodsSellDialog = builder.show();
            goodsSellDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseInputWatcher();
                }
            });
        }

        // Limit the amount to the range of an int, at least 1
        int num = 1;
        // Uses the same clamp as the house dialog, keeping the quantity between 1 and
        // 2,000,000,000.
        if (goodsNumber > 0) {
            if (goodsNumber > 2000000000) {
                num = 2000000000;
            } else {
                num = (int) goodsNumber;
            }
        }
        final int goodsNum = num;
        SeekBar seekBar = goodsSellView.findViewById(R.id.seekBar);
        seekBar.setMax(goodsNum);
        seekBar.setProgress(goodsNum);
        ImageView imageView = goodsSellView.findViewById(R.id.imageView);
        TextView tv_name = goodsSellView.findViewById(R.id.tv_name);
        EditText et_goodsNumber = goodsSellView.findViewById(R.id.et_goodsNumber);
        TextView tv_actionDesc = goodsSellView.findViewById(R.id.tv_actionDesc);
        TextView tv_goldCoin = goodsSellView.findViewById(R.id.tv_goldCoin);
        HMGameImageView iv_action = goodsSellView.findViewById(R.id.iv_action);


        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(context)
                    .displayImage(imageUrl, imageView);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            tv_name.setText(goodsName);
        }
        // Filled before subscribing, so the initial emission from textChanges sets both the
        // description and the amount.
        et_goodsNumber.setText("" + goodsNum);
        releaseInputWatcher();
        inputWatcher = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(et_goodsNumber)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (TextUtils.isEmpty(charSequence)) {
                            return;
                        }
                        try {
                            long num = Long.parseLong(charSequence.toString());
                            if (num > goodsNum) {
                                num = goodsNum;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            }
                            if (num < 1) {
                                num = 1;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            }
                            if (!userDragging) {
                                seekBar.setProgress((int) num);
                            }
                            // For example, 4 units with singlePrice -25 give -100, which shows the
                            // loss text and 100. A product of zero counts as profit.
                            long coin = num * singlePrice;
                            if (coin >= 0) {
                                tv_actionDesc.setText(context.getString(R.string.game_home_dialog_goods_action_sell_desc_left_profit));
                            } else {
                                tv_actionDesc.setText(context.getString(R.string.game_home_dialog_goods_action_sell_desc_left_loss));
                                coin = -coin;
                            }
                            tv_goldCoin.setText(String.valueOf(coin));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // As in the house dialog, progress 0 is bounced back to 1.
                if (progress == 0) {
                    seekBar.setProgress(1);
                    return;
                }
                if (userDragging) {
                    et_goodsNumber.setText(String.valueOf(progress));
                    et_goodsNumber.setSelection(et_goodsNumber.length());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userDragging = false;
            }
        });

        iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputNum = et_goodsNumber.getText().toString();
                if (TextUtils.isEmpty(inputNum)) {
                    return;
                }
                int num = 1;
                try {
                    num = Integer.parseInt(inputNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure confirms a quantity of 1 here as well, after the dismiss has
                // released the watcher.
                goodsSellDialog.dismiss();
                if (callback != null) {
                    callback.onConfirm(num);
                }
            }
        });
    }


    /**
     * Disposes the shared subscription only if it is still live, then clears the field. Repeat
     * calls, and calls made before any subscription, therefore do nothing further.
     */
    private void releaseInputWatcher() {
        if (inputWatcher != null && !inputWatcher.isDisposed()) {
            inputWatcher.dispose();
        }
        inputWatcher = null;
    }


    /**
     * Shows the stock purchase dialog sized to the most shares the player's cash can buy at the
     * current price. Unlike the goods dialogs, the watcher is subscribed before the field is
     * filled, and the field, the seek bar range and the labels are set last.
     */
    public void showStockBuyDialog(StockInfo stockInfo, NumberCallback callback) {

        String imageUrl = stockInfo.getImageUrl();
        String goodsName = stockInfo.getName();
        long cashNumber = GameManager.getInstance(context).getUserInfo().getCash();
        double singlePrice = stockInfo.getCurrentPrice();
        // Most shares the current cash can pay for
        long num = (long) (cashNumber / singlePrice);
        int goodsNum;
        // Caps the affordable count, including the Long.MAX_VALUE case, at 2,000,000,000.
        if (num > 2000000000) {
            goodsNum = 2000000000;
        } else {
            goodsNum = (int) num;
        }

        if (stockBuyDialog != null && stockBuyView != null) {
            stockBuyDialog.show();
        } else {
            stockBuyView = LayoutInflater.from(context).inflate(R.layout.game_dialog_stock_buy, null);
            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(stockBuyView);
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            stockBuyDialog = builder.show();
            stockBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseInputWatcher();
                }
            });
        }

        SeekBar seekBar = stockBuyView.findViewById(R.id.seekBar);
        ImageView imageView = stockBuyView.findViewById(R.id.imageView);
        TextView tv_name = stockBuyView.findViewById(R.id.tv_name);
        EditText et_goodsNumber = stockBuyView.findViewById(R.id.et_goodsNumber);
        TextView tv_goldCoin = stockBuyView.findViewById(R.id.tv_goldCoin);
        HMGameImageView iv_action = stockBuyView.findViewById(R.id.iv_action);

        // Releases the previous dialog's watcher before binding this field.
        releaseInputWatcher();
        inputWatcher = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(et_goodsNumber)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // There is no empty check here: an empty field throws
                        // NumberFormatException on parsing, which is caught below, so the labels
                        // stay as they were.
                        try {
                            long num = Long.parseLong(charSequence.toString());
                            if (num > goodsNum) {
                                num = goodsNum;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            } else if (num < 1 && goodsNum > 0) {
                                num = 1;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            }
                            if (!userDragging) {
                                seekBar.setProgress((int) num);
                            }
                            // The double product is truncated toward zero, e.g. 33 shares at 30.0
                            // give 990, and 3 shares at 12.5 give 37.
                            long coin = (long) (num * singlePrice);
                            tv_goldCoin.setText(String.valueOf(coin));

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The listener is replaced each call and bounces progress 0 back to 1, as in the goods
        // dialogs.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    seekBar.setProgress(1);
                    return;
                }
                if (userDragging) {
                    et_goodsNumber.setText(String.valueOf(progress));
                    et_goodsNumber.setSelection(et_goodsNumber.length());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userDragging = false;
            }
        });

        iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parse failure skips the callback, and the last dismiss closes the dialog in
                // every case. On success the dialog is dismissed before onConfirm, so the watcher
                // is released first.
                try {
                    int num = Integer.parseInt(et_goodsNumber.getText().toString());
                    if (callback != null) {
                        stockBuyDialog.dismiss();
                        callback.onConfirm(num);
                    } else {
                        stockBuyDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stockBuyDialog.dismiss();
            }
        });
        // Setting the text after subscribing fires the watcher, which clamps the value and
        // computes the total. The seek bar max and progress are set afterwards, so they end at
        // goodsNum even though the watcher's setProgress ran against the previous max.
        et_goodsNumber.setText(String.valueOf(goodsNum));
        et_goodsNumber.setSelection(et_goodsNumber.length());
        seekBar.setMax(goodsNum);
        seekBar.setProgress(goodsNum);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(context)
                    .displayImage(imageUrl, imageView);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            tv_name.setText(goodsName);
        }
    }

    /**
     * Receives the quantity confirmed in any of the four dialogs. The value is a count of units,
     * not coins.
     */
    public interface NumberCallback {

        void onConfirm(int goodNum);
    }


    /**
     * Shows the stock sale dialog preset to all held shares. It displays the gain or loss of
     * selling the chosen count at the current price, measured against the cost price.
     */
    public void showStockSellDialog(StockInfo stockInfo, NumberCallback callback) {

        String imageUrl = stockInfo.getImageUrl();
        String goodsName = stockInfo.getName();
        long goodsNum = stockInfo.getHoldNum();
        int goodsNumber;
        // Holdings above 2,000,000,000 are capped so the count fits the seek bar.
        if (goodsNum > 2000000000) {
            goodsNumber = 2000000000;
        } else {
            goodsNumber = (int) goodsNum;
        }
        // Profit or loss per share when selling now
        double unitProfit = stockInfo.getCurrentPrice() - stockInfo.getCostPrice();

        if (stockSellDialog != null && stockSellView != null) {
            stockSellDialog.show();
        } else {
            stockSellView = LayoutInflater.from(context).inflate(R.layout.game_dialog_stock_sell, null);
            GameDialog.Builder builder = new GameDialog.Builder(context);
            builder.setView(stockSellView);
            builder.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            stockSellDialog = builder.show();
            stockSellDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseInputWatcher();
                }
            });
        }

        SeekBar seekBar = stockSellView.findViewById(R.id.seekBar);
        ImageView imageView = stockSellView.findViewById(R.id.imageView);
        TextView tv_name = stockSellView.findViewById(R.id.tv_name);
        EditText et_goodsNumber = stockSellView.findViewById(R.id.et_goodsNumber);
        TextView tv_actionDesc = stockSellView.findViewById(R.id.tv_actionDesc);
        TextView tv_goldCoin = stockSellView.findViewById(R.id.tv_goldCoin);
        HMGameImageView iv_action = stockSellView.findViewById(R.id.iv_action);

        // Releases the previous dialog's watcher before binding this field.
        releaseInputWatcher();
        inputWatcher = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(et_goodsNumber)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        try {
                            // Parsed as an int, so empty text or a value beyond int range throws
                            // NumberFormatException, which is caught below, and the labels keep
                            // their previous values.
                            long num = Integer.parseInt(charSequence.toString());
                            if (num > goodsNumber) {
                                num = goodsNumber;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            } else if (num < 1 && goodsNumber > 0) {
                                num = 1;
                                et_goodsNumber.setText(String.valueOf(num));
                                et_goodsNumber.setSelection(et_goodsNumber.length());
                            }
                            if (!userDragging) {
                                seekBar.setProgress((int) num);
                            }
                            // Worked numbers: current 12.5 against cost 10 gives 2.5 per share, so
                            // 3 shares give 7.5, truncated to a profit of 7. At -2.5 per share, 3
                            // shares give -7.5, which becomes -7 and shows the loss text with 7.
                            long coin = (long) (num * unitProfit);
                            if (coin >= 0) {
                                tv_actionDesc.setText(context.getString(R.string.game_home_dialog_goods_action_sell_desc_left_profit));
                            } else {
                                tv_actionDesc.setText(context.getString(R.string.game_home_dialog_goods_action_sell_desc_left_loss));
                                coin = -coin;
                            }
                            tv_goldCoin.setText(String.valueOf(coin));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Bounces progress 0 back to 1 and mirrors only user drags into the field.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    seekBar.setProgress(1);
                    return;
                }
                if (userDragging) {
                    et_goodsNumber.setText(String.valueOf(progress));
                    et_goodsNumber.setSelection(et_goodsNumber.length());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userDragging = false;
            }
        });

        iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the text fails to parse, the exception is caught, the dialog stays open and
                // the callback is not called.
                try {
                    int num = Integer.parseInt(et_goodsNumber.getText().toString());
                    if (callback != null) {
                        stockSellDialog.dismiss();
                        callback.onConfirm(num);
                    } else {
                        stockSellDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // As in the buy dialog, the text is set after subscribing so the watcher computes the
        // initial profit or loss, and the seek bar range and progress are set last.
        et_goodsNumber.setText(String.valueOf(goodsNumber));
        et_goodsNumber.setSelection(et_goodsNumber.length());
        seekBar.setMax(goodsNumber);
        seekBar.setProgress(goodsNumber);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(context)
                    .displayImage(imageUrl, imageView);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            tv_name.setText(goodsName);
        }
    }


}
