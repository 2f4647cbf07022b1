package com.hm.iou.pay.business.timecard.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.pay.business.expend.view.ExpendActivity;
import com.hm.iou.pay.business.history.view.HistoryActivity;
import com.hm.iou.pay.business.locksign.view.LockSignListActivity;
import com.hm.iou.professional.R;

import butterknife.ButterKnife;

/** The time-card list's header: signatures left and locked, recharge and its agreement. */
public class TimeCardListHeaderHelper {

    TextView mTvCanUseNum;
    TextView mTvDisabledNum;

    private final Context mContext;
    private final View mHeaderView;

    public TimeCardListHeaderHelper(ViewGroup parent) {
        mContext = parent.getContext();
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.pay_layout_time_card_header, parent, false);
        ButterKnife.bind(this, mHeaderView);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void showNum(int canUseNum, int disabledNum) {
        mTvCanUseNum.setText(String.valueOf(canUseNum));
        mTvDisabledNum.setText(String.valueOf(disabledNum));
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_can_use_num || id == R.id.iv_arrow_can_use_num) {
            mContext.startActivity(new Intent(mContext, HistoryActivity.class));
        } else if (id == R.id.ll_disabled_num || id == R.id.iv_arrow_disabled_num) {
            mContext.startActivity(new Intent(mContext, LockSignListActivity.class));
        } else if (id == R.id.btn_recharge) {
            mContext.startActivity(new Intent(mContext, ExpendActivity.class));
        } else if (id == R.id.tv_recharge_agreement) {
            H5Launcher.openUrl(mContext, BaseBizAppLike.getInstance().getH5Server() + "/agreement/recharge.html");
        }
    }
}
