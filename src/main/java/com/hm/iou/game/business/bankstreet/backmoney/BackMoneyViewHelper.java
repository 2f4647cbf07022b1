/*
 * Drives the repayment panel inside the bank street fragment. showBackMoneyInfo stores the receipt
 * number and total due, fills the principal, interest and total texts, and greys the pay button
 * when the total exceeds the user's cash; refreshBackMoneyState repeats only that check. The pay
 * button sends the receipt number to the presenter's repay, and the close button asks the fragment
 * to hide the panel. The credit and limit result dialogs pause background music, play a sound and
 * schedule its resume through one shared timer, which is replaced on each schedule and disposed in
 * onDestroy.
 */
package com.hm.iou.game.business.bankstreet.backmoney;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.GameManager;
import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.dialog.DialogDismissListener;
import com.hm.iou.game.dialog.DialogBuilder;
import com.hm.iou.game.toast.GameAudioController;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

/**
 * 还款
 */

public class BackMoneyViewHelper extends MvpViewHelper<BackMoneyPresenter, BankStreetIndexFragment> implements BackMoneyView {

    @BindView(R.id.tv_noBackMoney)
    TextView mTvNoBackMoney;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.iv_backMoney)
    HMGameImageView mIvBackMoney;

    /**
     * Groups thousands with no decimals, e.g. 31500 becomes "31,500".
     */
    NumberFormat numberFormat = new DecimalFormat("#,###");

    /**
     * Empty until showBackMoneyInfo runs; payBackMoney relies on that.
     */
    private String receiptNo;
    /**
     * Compared directly with the user's cash, so it is kept in the same units.
     */
    private int totalAmount;//还款总额
    private Disposable delayDisposable;

    public BackMoneyViewHelper(BankStreetIndexFragment fragment) {
        super(fragment.getContext(), fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_bank_street_back_money;
    }

    @Override
    protected void initViews() {
        String tipText = mContext.getString(R.string.game_bank_street_receipt_back_money_too_little_to_pay_back);
        // The widget gets the normal image, the gray image and the "too little to pay back" tip
        // text.
        mIvBackMoney.setStatusImages(R.mipmap.game_btn_back_money,
                R.mipmap.game_btn_back_money_gray, tipText);
    }

    @Override
    protected BackMoneyPresenter createPresenter() {
        return new BackMoneyPresenter(this, mFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending resume stops the callback from running after the helper is
        // destroyed.
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
    }

    /**
     * Disposing any pending timer first keeps at most one resume pending: a credit dialog at t=0
     * schedules 2000 ms, a limit dialog at t=500 cancels it, and music resumes at t=2500.
     */
    private void scheduleMusicResume(int delay) {
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
        delayDisposable = Flowable.just(Integer.valueOf(0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        GameAudioController.resumeBackgroundMusic(mContext);
                    }
                });
    }

    public void showCreditImproved(boolean improveMoneyLimit) {
        GameAudioController.pauseBackgroundMusic(mContext);
        scheduleMusicResume(2000);
        GameAudioController.getInstance(mContext).playSound("game_credit_and_money_limit_add");
        String tipText = mContext.getString(R.string.game_bank_street_receipt_credit_have_improve);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
        builder.setHeaderIcon(R.mipmap.game_icon_xiaotiao_header_congratulation);
        builder.setMessage(tipText);
        builder.setOnDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The credit dialog closes first; the money-limit dialog then follows only when
                // the limit was raised too, so the two never show together.
                dialog.dismiss();
                if (improveMoneyLimit) {
                    showMoneyLimitImproved();
                }
            }
        });
        builder.show();

    }

    private void showMoneyLimitImproved() {
        GameAudioController.pauseBackgroundMusic(mContext);
        scheduleMusicResume(2000);
        GameAudioController.getInstance(mContext).playSound("game_credit_and_money_limit_add");
        String tipText = mContext.getString(R.string.game_bank_street_receipt_money_limit_have_improve);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
        builder.setHeaderIcon(R.mipmap.game_icon_xiaotiao_header_congratulation);
        builder.setMessage(tipText);
        builder.show();
    }

    public void showMoneyLimitReduced() {
        GameAudioController.pauseBackgroundMusic(mContext);
        // The shorter 1000 ms delay matches the reduce sound; this dialog cannot be cancelled by
        // the back key.
        scheduleMusicResume(1000);
        GameAudioController.getInstance(mContext).playSound("game_credit_and_money_limit_sub");
        String tipText = mContext.getString(R.string.game_bank_street_receipt_money_limit_reduce);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
        builder.setHeaderIcon(R.mipmap.game_icon_xiaotiao_header_sorry);
        builder.setMessage(tipText);
        builder.setCancelable(false);
        builder.show();
    }

    public void refreshBackMoneyState() {
        long remainAmount = GameManager.getInstance(mContext).getUserInfo().getCash();
        // Equal cash keeps the button enabled; e.g. total 31500 with cash 31499 greys it.
        if (totalAmount > remainAmount) {
            mIvBackMoney.setGrayStatus(true);
        } else {
            mIvBackMoney.setGrayStatus(false);
        }
    }

    public void showBackMoneyInfo(int noBackMoney, int interest, String receiptNo) {
        this.receiptNo = receiptNo;
        // noBackMoney counts units of 10000: noBackMoney 3 and interest 1500 give a total of
        // 31500, shown as "30,000", "1,500" and "31,500".
        this.totalAmount = noBackMoney * 10000 + interest;
        mTvNoBackMoney.setText(numberFormat.format(noBackMoney * 10000));
        mTvInterest.setText(numberFormat.format(interest));
        mTvTotal.setText(numberFormat.format(totalAmount));
        long remainAmount = GameManager.getInstance(mContext).getUserInfo().getCash();
        // Same gray-state rule as refreshBackMoneyState, applied to the new total.
        if (totalAmount > remainAmount) {
            mIvBackMoney.setGrayStatus(true);
        } else {
            mIvBackMoney.setGrayStatus(false);
        }
    }

    @OnClick({R.id.iv_backMoney, R.id.iv_close})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_backMoney == id) {
            payBackMoney();
        } else if (R.id.iv_close == id) {
            // Closing only hides the panel through the fragment; the stored receipt and total
            // remain.
            mFragment.setBackMoneyVisible(false);
        }
    }

    private void payBackMoney() {
        // Without a receipt number from showBackMoneyInfo, a click does nothing.
        if (TextUtils.isEmpty(receiptNo)) {
            return;
        }
        mPresenter.repay(receiptNo);
    }
}
