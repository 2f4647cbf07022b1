/*
 * Shows the home screen's top status bar: place name, in-game month and day, coins, total assets,
 * health and credit, all refreshed by updateData. Tapping a stat opens a matching explanation
 * dialog, and each dialog is built on its first tap and then reused. The coin dialog's share and
 * bank street buttons call back into HomeActivity through view.
 */
package com.hm.iou.game.business.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.base.BaseViewHelper;
import com.hm.iou.game.dialog.DialogBuilder;
import com.hm.iou.game.dialog.GameDialog;
import com.hm.iou.game.model.HomeTopDataInfo;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.TimeUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TopViewHelper extends BaseViewHelper<MvpPresenter, HomeActivity> {

    @BindView(R.id.tv_positionName)
    TextView mTvPositionName;
    @BindView(R.id.tv_timeMonth)
    TextView mTvTimeMonth;
    @BindView(R.id.tv_timeDay)
    TextView mTvTimeDay;
    @BindView(R.id.tv_goldCoinNum)
    TextView mTvGoldCoinNum;
    @BindView(R.id.tv_propertyNum)
    TextView mTvPropertyNum;
    @BindView(R.id.tv_healthNum)
    TextView mTvHealthNum;
    @BindView(R.id.tv_creditNum)
    TextView mTvCreditNum;

    /**
     * All four dialogs start null and are filled on the first tap, so later taps show the same
     * instance again.
     */
    private GameDialog warnNeedMoneyDialog; //金币不足提示对话框
    private DialogBuilder creditDialog; //积分说明对话框
    private DialogBuilder healthDialog; //健康对话框提示框
    private DialogBuilder totalPropertyDialog; //总资产的对话框说明

    /**
     * Groups digits in threes, for example 1234567 becomes "1,234,567".
     */
    NumberFormat numberFormat = new DecimalFormat("#,###");

    public TopViewHelper(HomeActivity activity) {
        super(activity, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_game_home_top;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        int margin = DensityUtils.dip2px(mContext, 10f);
        getContentView().setPadding(margin, margin, margin, margin);
    }

    /**
     * The first call inflates the layout and keeps the dialog that builder.show() returns. The
     * button listeners are attached after that assignment, so warnNeedMoneyDialog is set by the
     * time either of them runs.
     */
    private void showGoldCoinDialog() {
        if (warnNeedMoneyDialog != null) {
            warnNeedMoneyDialog.show();
        } else {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.game_dialog_warn_need_money, null);
            GameDialog.Builder builder = new GameDialog.Builder(mContext);
            builder.setView(contentView);
            warnNeedMoneyDialog = builder.show();

            contentView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first. A share event is then tracked, and
                    // HomeActivity.shareApp starts the share flow whose result HomeActivity
                    // handles.
                    warnNeedMoneyDialog.dismiss();
                    //埋点，记录一次分享
                    EventTracker.trackEvent(mContext, "hmcl_app_share");
                    view.shareApp();
                }
            });

            contentView.findViewById(R.id.ll_bankStreet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warnNeedMoneyDialog.dismiss();
                    // Switches the home content to the bank street fragment and selects its tab.
                    view.showBankStreet();
                }
            });
        }
    }

    /**
     * Built once as a non-cancelable message dialog from a string resource, then reused on later
     * taps.
     */
    private void showCreditDialog() {
        if (creditDialog != null) {
            creditDialog.show();
        } else {
            String credit = mContext.getString(R.string.game_home_dialog_credit);
            DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
            builder.setMessage(credit);
            builder.setCancelable(false);
            creditDialog = builder.show();
        }
    }

    /**
     * Same lazy build-and-reuse pattern, for the health explanation.
     */
    private void showHealthDialog() {
        if (healthDialog != null) {
            healthDialog.show();
        } else {
            String message = mContext.getString(R.string.game_home_dialog_health);
            DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
            builder.setMessage(message);
            builder.setCancelable(false);
            healthDialog = builder.show();
        }
    }

    /**
     * Same lazy build-and-reuse pattern, for the total assets explanation.
     */
    private void showPropertyDialog() {
        if (totalPropertyDialog != null) {
            totalPropertyDialog.show();
        } else {
            String message = mContext.getString(R.string.game_home_dialog_total_property_desc);
            DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
            builder.setCancelable(false);
            builder.setMessage(message);
            totalPropertyDialog = builder.show();
        }
    }

    @OnClick({R.id.rl_goldCoinNum, R.id.rl_propertyNum, R.id.rl_healthNum, R.id.rl_creditNum, R.id.rl_game_country})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.rl_goldCoinNum == id) { //显示金币提示弹窗
            showGoldCoinDialog();
        } else if (R.id.rl_propertyNum == id) { //显示总资产说明弹窗
            showPropertyDialog();
        } else if (R.id.rl_healthNum == id) { //显示健康说明弹窗
            showHealthDialog();
        } else if (R.id.rl_creditNum == id) { //显示积分说明弹窗
            showCreditDialog();
        } else if (R.id.rl_game_country == id) {
            GameNavigator.toGameCountry(mContext);
        }
    }

    public void updateData(HomeTopDataInfo data) {
        // Null data leaves every field as it was.
        if (data == null) {
            return;
        }
        LogUtil.log("首页顶部信息=" + data.toString());
        String village = data.getVillage(); //村镇名称
        try {
            String day = data.getDay();
            // Parses day as yyyyMMdd, for example "20190305" gives month "03" and day "05". If
            // parsing fails, the exception is only printed and the month and day texts keep their
            // old values, but the remaining fields are still updated.
            Date date = TimeUtil.createFormat("yyyyMMdd").parse(day);
            String month = new SimpleDateFormat("MM").format(date);
            String mDay = new SimpleDateFormat("dd").format(date);
            mTvTimeMonth.setText(month);
            mTvTimeDay.setText(mDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long cash = data.getCash(); //现金数

        long total = data.getAssets(); //总资产
        int health = data.getHealth(); //健康
        int credit = data.getCredit(); //积分

        mTvPositionName.setText(village);
        // Cash and total assets use the grouping format, for example 1500000 is shown as
        // "1,500,000".
        mTvGoldCoinNum.setText(numberFormat.format(cash));
        mTvPropertyNum.setText(numberFormat.format(total));
        // Health is shown out of a fixed 100, for example 75 becomes "75/100". Credit is shown
        // without grouping.
        mTvHealthNum.setText(new StringBuffer().append(health).append("/").append(100).toString());
        mTvCreditNum.setText(String.valueOf(credit));
    }
}
