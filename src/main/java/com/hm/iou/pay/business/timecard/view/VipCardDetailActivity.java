package com.hm.iou.pay.business.timecard.view;

import android.os.Bundle;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.pay.api.PayApi;
import com.hm.iou.pay.bean.TimeCardHomeBean;
import com.hm.iou.pay.bean.VipCardUseInfo;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

import java.util.Locale;

/** The user's VIP card: name, validity and days used. */
public class VipCardDetailActivity extends BaseActivity<UserDataPresenter<TimeCardHomeBean>>
        implements UserDataContract.View<TimeCardHomeBean> {

    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvUsed;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_vip_card_detail;
    }

    @Override
    protected UserDataPresenter<TimeCardHomeBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topBar)).setTitle(getString(R.string.pay_vip_card_title));
        mTvName = findViewById(R.id.tv_card_name);
        mTvTime = findViewById(R.id.tv_card_timerange);
        mTvUsed = findViewById(R.id.tv_card_record);
        mPresenter.load(PayApi.getTimeCardHome());
    }

    @Override
    public void showData(TimeCardHomeBean home) {
        VipCardUseInfo info = home.getUseInfo();
        if (info == null) {
            closeCurrPage();
            return;
        }
        mTvName.setText(info.getContent());
        mTvTime.setText(getString(R.string.pay_vip_card_time, info.getBeginTime(), info.getEndTime()));
        mTvUsed.setText(String.format(Locale.CHINA, "%d/%d", info.getUsedCount(), info.getAllCount()));
    }

    @Override
    public void showLoadFailed(String msg) {
        closeCurrPage();
    }
}
