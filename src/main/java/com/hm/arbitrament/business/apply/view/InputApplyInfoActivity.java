/*
 * Collects the arbitration application for one IOU and routes to the next screen by the server's
 * status. On start it loads the application info. The answer either redirects (failed to the
 * reason page, auditing closes, waiting for the fee opens payment) or fills the form. Repayments
 * and proofs are edited in child screens started for result; each result replaces the local list
 * and showMoney recomputes the labels. Submitting sends the summed repayments, the remainder, the
 * rate and the proof count.
 */
package com.hm.arbitrament.business.apply.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.arbitrament.bean.ApplyInfoBean;
import com.hm.arbitrament.bean.BackMoneyRecord;
import com.hm.arbitrament.business.apply.ApplyContract;
import com.hm.arbitrament.business.apply.ApplyPresenter;
import com.hm.arbitrament.business.fail.AuditFailActivity;
import com.hm.arbitrament.business.pay.ArbitramentPayActivity;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.professional.R;
import com.hm.iou.tools.MoneyUtils;
import com.hm.iou.uikit.HMBottomBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Applying for arbitration of an IOU (extras iou_id, just_id): the repayments made, the proofs of
 * collection and the interest rate claimed; the server audits it, then the fee is paid. An IOU
 * whose application failed shows the reason first, unless reapply is set.
 */
public class InputApplyInfoActivity extends BaseActivity<ApplyPresenter> implements ApplyContract.View {

    /**
     * Keys also used by AuditFailActivity, which sets EXTRA_REAPPLY to true so this screen skips
     * its failure redirect.
     */
    public static final String EXTRA_IOU_ID = "iou_id";
    public static final String EXTRA_REAPPLY = "reapply";
    /**
     * Request codes keep the three child results apart in onActivityResult.
     */
    static final int REQ_BACK_MONEY = 1;
    static final int REQ_PROVE = 2;
    static final int REQ_PAY = 3;
    /**
     * Rates offered in the rate dialog, in percent; the picked item index maps straight into this
     * array, and 0 shows the no-interest text.
     */
    static final int[] RATES = {0, 6, 12, 24};

    TextView mTvTotalBackMoney;
    TextView mTvRealBackMoneyLeft;
    TextView mTvRealBackMoney;
    ImageView mIvRealBackMoney;
    LinearLayout mLlArbitramentMoney;
    View mViewDividerArbitramentMoney;
    TextView mTvArbitramentMoney;
    TextView mTvCollectionProve;
    ImageView mIvCollectionProve;
    TextView mTvPurposeInterestRate;
    LinearLayout llPurposeInterestRate;
    TextView mTvOutTimeInterest;
    TextView mTvArbitramentCost;
    LinearLayout mLlArbitramentCost;
    View mViewArbitramentCostDivider;
    HMBottomBarView mBottomBar;

    private String mIouId;
    /**
     * Total to be repaid in fen, from the server; the arbitrated amount is this minus the
     * repayments entered.
     */
    private int mTotal;
    private int mRate;
    /**
     * Both lists are replaced whole by the child screens' results rather than edited in place; the
     * proofs are picture uri strings.
     */
    private List<BackMoneyRecord> mRecords = new ArrayList<>();
    private ArrayList<String> mProofs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_input_apply_info;
    }

    @Override
    protected ApplyPresenter initPresenter() {
        return new ApplyPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mIouId = getIntent().getStringExtra(EXTRA_IOU_ID);
        mBottomBar.setTitleText(getString(R.string.arbitrament_submit));
        // Submitting is on the bottom bar title; the form data starts loading at once.
        mBottomBar.setOnTitleClickListener(this::submit);
        mPresenter.loadApplyInfo(mIouId);
    }

    @Override
    public void showApplyInfo(ApplyInfoBean info) {
        // A failed application goes to the reason page first, unless this screen was opened from
        // there to reapply; finishing here drops this half-loaded form from the back stack.
        if (info.getStatus() == ApplyInfoBean.STATUS_FAILED && !getIntent().getBooleanExtra(EXTRA_REAPPLY, false)) {
            Intent intent = new Intent(this, AuditFailActivity.class);
            intent.putExtra(EXTRA_IOU_ID, mIouId);
            startActivity(intent);
            finish();
            return;
        }
        // Waiting for the fee opens payment at once but still fills the form below, so it is there
        // if payment is left unpaid; an application under audit has nothing to edit, so the page
        // closes.
        if (info.getStatus() == ApplyInfoBean.STATUS_WAIT_PAY) {
            openPay(info.getApplyId());
        } else if (info.getStatus() == ApplyInfoBean.STATUS_AUDITING) {
            toastMessage(R.string.arbitrament_auditing);
            finish();
            return;
        }
        mTotal = info.getTotalBackMoney();
        mTvTotalBackMoney.setText(MoneyUtils.formatMoney(mTotal));
        showMoney();
    }

    /**
     * Recomputes every derived label from mTotal, mRecords, mProofs and mRate after each change.
     * For example, a total of 100000 fen with repayments of 30000 and 20000 shows 50000 repaid and
     * 50000 left, which is also the arbitrated amount.
     */
    private void showMoney() {
        int back = 0;
        for (BackMoneyRecord record : mRecords) {
            back += record.getMoney();
        }
        mTvRealBackMoney.setText(MoneyUtils.formatMoney(back));
        mTvRealBackMoneyLeft.setText(MoneyUtils.formatMoney(mTotal - back));
        mTvArbitramentMoney.setText(MoneyUtils.formatMoney(mTotal - back));
        mTvCollectionProve.setText(mProofs.isEmpty() ? getString(R.string.arbitrament_prove_none)
                : getString(R.string.arbitrament_prove_count, mProofs.size()));
        mTvPurposeInterestRate.setText(mRate + "%");
        mTvOutTimeInterest.setText(mRate == 0 ? getString(R.string.arbitrament_interest_none)
                : getString(R.string.arbitrament_interest_rate, mRate));
        mTvArbitramentCost.setText(R.string.arbitrament_cost_desc);
    }

    /**
     * Each editor is opened with the current data so it shows what was entered before: records as
     * JSON, proofs as a string list.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_real_back_money || id == R.id.iv_real_back_money || id == R.id.ll_arbitrament_money) {
            Intent intent = new Intent(this, InputRealBackMoneyActivity.class);
            intent.putExtra(InputRealBackMoneyActivity.EXTRA_RECORDS, new Gson().toJson(mRecords));
            startActivityForResult(intent, REQ_BACK_MONEY);
        } else if (id == R.id.tv_collection_prove || id == R.id.iv_collection_prove) {
            Intent intent = new Intent(this, InputCollectionProveActivity.class);
            intent.putStringArrayListExtra(InputCollectionProveActivity.EXTRA_PROOFS, mProofs);
            startActivityForResult(intent, REQ_PROVE);
        } else if (id == R.id.ll_purpose_interest_rate) {
            String[] items = new String[RATES.length];
            for (int i = 0; i < RATES.length; i++) {
                items[i] = RATES[i] + "%";
            }
            // The dialog index matches RATES, so the third item sets 12.
            new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
                mRate = RATES[which];
                showMoney();
            }).show();
        } else if (id == R.id.ll_evidence_link) {
            // The evidence page gets the IOU id and the just_id extra from the launching intent.
            H5Launcher.openUrl(this, "hmiou://m.54jietiao.com/arbitrament/evidence_index?iou_id=" + mIouId
                    + "&just_id=" + getIntent().getStringExtra("just_id"));
        } else if (id == R.id.ll_total_back_money) {
            toastMessage(R.string.arbitrament_total_desc);
        } else if (id == R.id.ll_out_time_interest) {
            toastMessage(R.string.arbitrament_interest_desc);
        } else if (id == R.id.ll_arbitrament_cost) {
            toastMessage(R.string.arbitrament_cost_desc);
        }
    }

    /**
     * Sums the records again rather than reading a label, so the figures sent match the lists;
     * arbMoney is the total minus that sum, the same figure showMoney shows.
     */
    private void submit() {
        int back = 0;
        for (BackMoneyRecord record : mRecords) {
            back += record.getMoney();
        }
        mPresenter.submit(mIouId, back, mTotal - back, mRate, mProofs.size());
    }

    @Override
    public void onSubmitted(ApplyInfoBean result) {
        // A failed audit goes to the reason page; any other status is taken as waiting for the fee
        // and opens payment with the returned apply id.
        if (result.getStatus() == ApplyInfoBean.STATUS_FAILED) {
            Intent intent = new Intent(this, AuditFailActivity.class);
            intent.putExtra(EXTRA_IOU_ID, mIouId);
            startActivity(intent);
            finish();
        } else {
            openPay(result.getApplyId());
        }
    }

    private void openPay(String applyId) {
        Intent intent = new Intent(this, ArbitramentPayActivity.class);
        intent.putExtra(ArbitramentPayActivity.EXTRA_APPLY_ID, applyId);
        // Started for result so a completed payment also closes this form.
        startActivityForResult(intent, REQ_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the current data as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The repayment screen answers with the full list as JSON, parsed back into
        // BackMoneyRecord objects.
        if (requestCode == REQ_BACK_MONEY) {
            mRecords = new Gson().fromJson(data.getStringExtra(InputRealBackMoneyActivity.EXTRA_RECORDS),
                    new TypeToken<List<BackMoneyRecord>>() { }.getType());
            showMoney();
        } else if (requestCode == REQ_PROVE) {
            mProofs = data.getStringArrayListExtra(InputCollectionProveActivity.EXTRA_PROOFS);
            showMoney();
        } else if (requestCode == REQ_PAY) {
            finish();
        }
    }
}
