/*
 * Drives the payment screen for any order a subclass can create. On start it asks the presenter to
 * load the subclass's createOrder call. showOrder fills the price lines and totals, enables OK and
 * starts a countdown that disables OK when time runs out. OK passes the loaded order to the
 * presenter's pay, and onPaid closes with RESULT_OK; a failed load offers a retry that builds the
 * call again.
 */
package com.hm.arbitrament.business.pay.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.uikit.HMLoadingView;

import java.util.Locale;

import io.reactivex.Flowable;

/**
 * Pays an order: the subclass says which order; the server prices it, the screen shows its lines
 * and the time left, OK pays it. Paid: RESULT_OK.
 */
public abstract class BasePayActivity extends BaseActivity<PayPresenter> implements PayContract.View {

    RecyclerView mRvMoneyList;
    TextView mTvBottomRemark;
    TextView mTvTotalPayMoney;
    LinearLayout mLlTimeCountDown;
    TextView mTvTimeCountDown;
    Button mBtnOk;
    TextView mTvDiscount;
    TextView tvRealTotalPayMoney;
    HMLoadingView mInitLoading;

    private final PayMoneyListAdapter mAdapter = new PayMoneyListAdapter();
    /**
     * Null until showOrder runs, and OK is enabled only there, so pay is never reached without an
     * order.
     */
    private PayOrderBean mOrder;
    private CountDownTimer mTimer;

    /** The call that creates and prices the order. */
    protected abstract Flowable<BaseResponse<PayOrderBean>> createOrder();

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_pay;
    }

    @Override
    protected PayPresenter initPresenter() {
        return new PayPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mRvMoneyList.setLayoutManager(new LinearLayoutManager(this));
        mRvMoneyList.setAdapter(mAdapter);
        mBtnOk.setEnabled(false);
        mBtnOk.setOnClickListener(v -> mPresenter.pay(this, mOrder));
        mInitLoading.setVisibility(View.VISIBLE);
        mInitLoading.showLoading();
        mPresenter.loadOrder(createOrder());
    }

    @Override
    public void showOrder(PayOrderBean order) {
        mOrder = order;
        mInitLoading.stopLoadingAnim();
        mInitLoading.setVisibility(View.GONE);
        mAdapter.setNewData(order.getMoneyList());
        mTvTotalPayMoney.setText(order.getTotalMoney());
        // The discount line is hidden when the order has no discount text.
        mTvDiscount.setVisibility(TextUtils.isEmpty(order.getDiscount()) ? View.GONE : View.VISIBLE);
        mTvDiscount.setText(order.getDiscount());
        tvRealTotalPayMoney.setText(order.getRealTotalMoney());
        mTvBottomRemark.setText(order.getRemark());
        mBtnOk.setEnabled(true);
        mLlTimeCountDown.setVisibility(View.VISIBLE);
        // Counts down from the seconds the server gives, ticking once a second.
        mTimer = new CountDownTimer(order.getLeftSeconds() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes and seconds left: 125 seconds show 02:05.
                long s = millisUntilFinished / 1000;
                mTvTimeCountDown.setText(String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                mTvTimeCountDown.setText(R.string.arbitrament_pay_expired);
                mBtnOk.setEnabled(false);
            }
        }.start();
    }

    @Override
    public void showOrderFailed(String msg) {
        mInitLoading.showDataFail(msg, v -> {
            mInitLoading.showLoading();
            // createOrder is called again, so the retry makes a new request rather than reusing
            // the old stream.
            mPresenter.loadOrder(createOrder());
        });
    }

    @Override
    public void onPaid() {
        toastMessage(R.string.arbitrament_pay_success);
        // The apply form waits for this result to close itself.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch the views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
