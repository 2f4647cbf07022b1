/*
 * Drives the home screen's bottom bar of five tabs plus a settings button. A tap on a tab is
 * passed to the matching show method of HomeActivity, while settings opens through GameNavigator
 * instead. Highlighting is separate from navigation. The select methods clear all five tabs and
 * then mark one, so calling them keeps a single tab selected.
 */
package com.hm.iou.game.business.home.view;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.base.BaseViewHelper;
import com.hm.iou.game.widget.HMGameTabImageView;
import com.hm.iou.professional.R;

public class BottomViewHelper extends BaseViewHelper<MvpPresenter,HomeActivity> {

    @BindView(R.id.buyAndSell)
    HMGameTabImageView mTabBuyAndSell;
    @BindView(R.id.invest)
    HMGameTabImageView mTabInvest;
    @BindView(R.id.expense)
    HMGameTabImageView mTabExpense;
    @BindView(R.id.bankStreet)
    HMGameTabImageView mTabBankStreet;
    @BindView(R.id.appointment)
    HMGameTabImageView mTabAppointment;


    /**
     * The activity serves both as the context and as the view the helper reports to.
     */
    public BottomViewHelper(HomeActivity view) {
        super(view, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_game_home_bottom_tab;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter: every action goes straight to the activity or to the navigator.
        return null;
    }

    @Override
    protected void initViews() {
        // Buy-and-sell starts highlighted.
        mTabBuyAndSell.setSelected(true);
    }

    @OnClick({R.id.buyAndSell,R.id.invest, R.id.expense, R.id.bankStreet, R.id.appointment,R.id.setting})
    public void onClick(View v) {
        // Taps do not change the highlight here; it changes only through the select methods.
        int viewId = v.getId();
        if(R.id.buyAndSell == viewId){
            view.showBuyAndSell();
        }else if(R.id.invest == viewId){
            view.showInvest();
        }else if(R.id.expense == viewId){
            view.showExpense();
        }else if(R.id.bankStreet == viewId){
            view.showBankStreet();
        }else if(R.id.appointment == viewId){
            view.showAppointment();
        }else if(R.id.setting == viewId){
            GameNavigator.toSetting(mContext);
        }

    }

    /**
     * Settings is not a tab, so it is never part of the selection.
     */
    private void resetTabs() {
        mTabBuyAndSell.setSelected(false);
        mTabInvest.setSelected(false);
        mTabExpense.setSelected(false);
        mTabBankStreet.setSelected(false);
        mTabAppointment.setSelected(false);
    }

    public void selectBuyAndSell() {
        resetTabs();
        mTabBuyAndSell.setSelected(true);
    }

    public void selectInvest(){
        resetTabs();
        mTabInvest.setSelected(true);
    }

    public void selectExpense(){
        resetTabs();
        mTabExpense.setSelected(true);
    }

    public void selectBankStreet(){
        resetTabs();
        mTabBankStreet.setSelected(true);
    }

    public void selectAppointment() {
        resetTabs();
        mTabAppointment.setSelected(true);
    }


}
