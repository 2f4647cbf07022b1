/*
 * Shows the loan receipt the player is about to sign and sends the signature to
 * ReceiptCreatePresenter. setReceiptInfo must run before sign does anything, since it stores the
 * bank name and writes the message. Closing only hides the panel through the host fragment.
 */
package com.hm.iou.game.business.bankstreet.receiptcreate;

import android.view.View;
import android.widget.TextView;

import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.professional.R;

import java.text.DecimalFormat;

/** The loan receipt to sign: the whole quota of a bank, borrowed for 7 days. */
public class ReceiptCreateViewHelper extends MvpViewHelper<ReceiptCreatePresenter, BankStreetIndexFragment> {

    private TextView mTvMsg;
    /**
     * Stays null until setReceiptInfo runs; a tap on sign before that does nothing.
     */
    private String mBankName;

    public ReceiptCreateViewHelper(BankStreetIndexFragment fragment) {
        // The context comes from the fragment, which must be attached when the panel is built.
        super(fragment.getContext(), fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_bank_street_receipt_create;
    }

    @Override
    protected ReceiptCreatePresenter createPresenter() {
        // mFragment is already set here, because the super constructor assigns it before calling
        // createPresenter.
        return new ReceiptCreatePresenter(this, mFragment);
    }

    @Override
    protected void initViews() {
        // Assigned while the super constructor is still running; this works because the field has
        // no initializer that would reset it afterwards.
        mTvMsg = getRootView().findViewById(R.id.tv_msg);
        getRootView().findViewById(R.id.iv_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBankName != null) {
                    mPresenter.sign(mBankName);
                }
            }
        });
        getRootView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel keeps mBankName, so reopening it without new info signs for the
                // same bank.
                mFragment.setReceiptCreateVisible(false);
            }
        });
    }

    /** total in 10000 coins; name of the lending bank. */
    public void setReceiptInfo(int total, String name) {
        mBankName = name;
        // The long multiply avoids int overflow on large quotas: a total of 5 becomes 50000 and is
        // formatted as "50,000".
        String amount = new DecimalFormat("#,###").format(total * 10000L);
        // The format string receives the bank name first, then the formatted amount.
        mTvMsg.setText(mContext.getString(R.string.game_bank_street_receipt_create_msg, name, amount));
    }
}
