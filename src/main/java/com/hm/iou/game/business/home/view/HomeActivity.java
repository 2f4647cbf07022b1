/*
 * Runs the game home screen. It fills the top, travel and bottom containers with helper views and
 * swaps five feature fragments inside the content container. It forwards taps and share results to
 * HomePresenter, which drives the screen back through the HomeView callbacks. Each fragment is
 * looked up by its tag in the fragment manager before a new one is made, so instances the system
 * restored are reused. currentFragment records which fragment is visible so that the next switch
 * can hide it. Two slide animations move the travel panel in or out against the content, bottom
 * bar and next button.
 */
package com.hm.iou.game.business.home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseFragment;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.GameNavigator;
import com.hm.iou.game.base.BaseGameActivity;
import com.hm.iou.game.business.appoinment.view.AppointmentFragment;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.business.buysell.view.BuyAndSellFragment;
import com.hm.iou.game.business.expense.view.ExpenseFragment;
import com.hm.iou.game.business.invest.view.InvestFragment;
import com.hm.iou.game.dialog.ShareDialog;
import com.hm.iou.game.model.GameUserInfo;
import com.hm.iou.game.model.HomeTopDataInfo;
import com.hm.iou.game.mvp.home.HomePresenter;
import com.hm.iou.game.mvp.home.HomeView;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;
import com.hm.iou.tools.FastClickUtil;

import java.util.List;

public class HomeActivity extends BaseGameActivity<HomePresenter> implements HomeView {

    @BindView(R.id.fl_top)
    FrameLayout mFlTop;

    @BindView(R.id.fl_travel)
    FrameLayout mFlTravel;

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;

    @BindView(R.id.fl_teach)
    FrameLayout mFlTeach;

    @BindView(R.id.iv_next)
    HMGameImageView mIvNext;

    /**
     * Three helpers are created in initEventAndData. teachHelper stays null until openTeachView
     * runs.
     */
    private TopViewHelper topHelper;
    private BottomViewHelper bottomHelper;
    private TravelViewHelper travelHelper;
    private TeachViewHelper teachHelper;

    /**
     * Cached fragment references stay null until their show method first runs. After that they
     * keep pointing at the same instance.
     */
    private BuyAndSellFragment buyAndSellFragment;
    private AppointmentFragment appointmentFragment;
    private BankStreetIndexFragment bankStreetFragment;
    private ExpenseFragment expenseFragment;
    private InvestFragment investFragment;

    /**
     * Holds the fragment last shown through a show method. It is null before the first switch, and
     * that null makes switchFragment hide every fragment in fl_content instead of one.
     */
    private BaseFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_game_home;
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        topHelper = new TopViewHelper(this);
        mFlTop.addView(topHelper.getContentView());

        travelHelper = new TravelViewHelper(this);
        mFlTravel.addView(travelHelper.getContentView());

        // The bottom helper must exist before showBuyAndSell, because that method first selects
        // its tab on bottomHelper.
        bottomHelper = new BottomViewHelper(this);
        mFlBottom.addView(bottomHelper.getContentView());

        showBuyAndSell();

        // Runs last so that the helpers used by the updateTopData and showTravelItems callbacks
        // already exist when the presenter is started.
        mPresenter.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code shareApp passes to GameNavigator.toShare; results for other
        // codes are ignored here. RESULT_OK reports success to the presenter, and any other result
        // shows the cancel toast.
        if (requestCode == 100) { //分享结果的回调
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.onShareSuccess();
            } else {
                toastErrorMessage("用户取消分享操作");
            }
        }
    }

    /**
     * When currentFragment is null, for example on the first switch after the activity was
     * recreated with restored fragments, every non-null fragment in fl_content other than the
     * target is hidden so they cannot overlap. When the target already is currentFragment, nothing
     * is hidden and the target is simply shown again.
     */
    private void switchFragment(Fragment to, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != to) {
            //隐藏当前的fragment
            transaction.hide(currentFragment);
        } else if (currentFragment == null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f != to && f.getId() == R.id.fl_content) {
                    transaction.hide(f);
                }
            }
        }
        // The first time, the fragment is added with its tag so that findFragmentByTag can find it
        // later. After that it is only shown.
        if (!to.isAdded()) {
            transaction.add(R.id.fl_content, to, tag);
        } else {
            transaction.show(to);
        }
        transaction.commit();
    }

    /**
     * super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回按钮
    }

    @Override
    public void showTravelItems(List<String> travelItems) {
        travelHelper.showTravelInfo(travelItems);
    }

    /**
     * Only the first text is used. A null or empty list shows no dialog.
     */
    public void showShareDialog(List<String> texts) {
        if (texts != null && texts.size() > 0) {
            ShareDialog.Builder shareDialogBuilder = new ShareDialog.Builder(mContext);
            shareDialogBuilder.setContent(texts.get(0));
            shareDialogBuilder.show();
        }
    }

    @OnClick(R.id.iv_next)
    public void onClick() {
        // Repeated taps within FastClickUtil's interval are dropped, so the presenter's next step
        // is not triggered twice by one quick double tap.
        if (FastClickUtil.isFastClick())
            return;

        mPresenter.onNextClick();
    }

    /**
     * Resolves the fragment in three steps: the cached field, then a tag lookup that finds an
     * instance the system restored, then newInstance(""). currentFragment is assigned only after
     * switchFragment, because switchFragment reads the previous value to know what to hide.
     */
    @Override
    public void showBuyAndSell() {
        bottomHelper.selectBuyAndSell();

        String tag = BuyAndSellFragment.class.getSimpleName();
        if (buyAndSellFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                buyAndSellFragment = (BuyAndSellFragment) fragment;
            } else {
                buyAndSellFragment = BuyAndSellFragment.newInstance("");
            }
        }

        switchFragment(buyAndSellFragment, tag);
        currentFragment = buyAndSellFragment;
    }

    /**
     * Follows the same select, resolve, switch and record steps as showBuyAndSell, for the
     * appointment tab.
     */
    public void showAppointment() {
        bottomHelper.selectAppointment();

        String tag = AppointmentFragment.class.getSimpleName();
        if (appointmentFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                appointmentFragment = (AppointmentFragment) fragment;
            } else {
                appointmentFragment = AppointmentFragment.newInstance("");
            }
        }

        switchFragment(appointmentFragment, tag);

        currentFragment = appointmentFragment;
    }

    /**
     * Same pattern for the bank street tab. TopViewHelper's coin dialog also calls this method.
     */
    public void showBankStreet() {
        bottomHelper.selectBankStreet();

        String tag = BankStreetIndexFragment.class.getSimpleName();
        if (bankStreetFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                bankStreetFragment = (BankStreetIndexFragment) fragment;
            } else {
                bankStreetFragment = BankStreetIndexFragment.newInstance("");
            }
        }

        switchFragment(bankStreetFragment, tag);
        currentFragment = bankStreetFragment;
    }

    /**
     * Same pattern for the expense tab.
     */
    public void showExpense() {
        bottomHelper.selectExpense();

        String tag = ExpenseFragment.class.getSimpleName();
        if (expenseFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                expenseFragment = (ExpenseFragment) fragment;
            } else {
                expenseFragment = ExpenseFragment.newInstance("");
            }
        }

        switchFragment(expenseFragment, tag);
        currentFragment = expenseFragment;
    }

    /**
     * Same pattern for the invest tab.
     */
    public void showInvest() {
        bottomHelper.selectInvest();

        String tag = InvestFragment.class.getSimpleName();
        if (investFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                investFragment = (InvestFragment) fragment;
            } else {
                investFragment = InvestFragment.newInstance("");
            }
        }

        switchFragment(investFragment, tag);
        currentFragment = investFragment;
    }

    /**
     * Uses request code 100 so that onActivityResult sends the outcome to the presenter.
     */
    public void shareApp() {
        GameNavigator.toShare(mContext, 100);
    }

    @Override
    public void updateTopData(HomeTopDataInfo data) {
        topHelper.updateData(data);
    }

    /**
     * Each call builds a new TeachViewHelper and adds its view to fl_teach. It then sets
     * haveOpenHome to true on the stored user info and saves it through GameManager.
     */
    public void openTeachView() {
        teachHelper = new TeachViewHelper(this);
        mFlTeach.addView(teachHelper.getContentView());

        GameUserInfo userInfo = GameManager.getInstance(mContext).getUserInfo();
        userInfo.setHaveOpenHome(true);
        GameManager.getInstance(mContext).saveUserInfo(userInfo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the travel helper receives a destroy call here.
        travelHelper.onDestroy();
    }

    /**
     * Takes the travel panel off to the right while content, teach, bottom and next slide in from
     * the left. For example, at a width of 1080 px, travel goes from 0 to 1080 and the other four
     * go from -1080 to 0, all together over 400 ms.
     */
    public void slideToTeach() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator oaTravel = ObjectAnimator.ofFloat(mFlTravel, "translationX", 0, screenWidth);
        ObjectAnimator oaContent = ObjectAnimator.ofFloat(mFlContent, "translationX", -screenWidth, 0);
        ObjectAnimator oaTeach = ObjectAnimator.ofFloat(mFlTeach, "translationX", -screenWidth, 0);
        ObjectAnimator oaBottom = ObjectAnimator.ofFloat(mFlBottom, "translationX", -screenWidth, 0);
        ObjectAnimator oaNext = ObjectAnimator.ofFloat(mIvNext, "translationX", -screenWidth, 0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(oaContent).with(oaNext).with(oaTeach).with(oaTravel).with(oaBottom);
        animSet.setDuration(400);
        animSet.start();
    }

    /**
     * Brings the travel panel back from the right edge to 0 and pushes content, bottom and next
     * out to the left. For example, at a width of 1080 px, those three go from 0 to -1080.
     * fl_teach is not animated here.
     */
    @Override
    public void slideToTravel() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator oaTravel = ObjectAnimator.ofFloat(mFlTravel, "translationX", screenWidth, 0);
        ObjectAnimator oaContent = ObjectAnimator.ofFloat(mFlContent, "translationX", 0, -screenWidth);
        ObjectAnimator oaBottom = ObjectAnimator.ofFloat(mFlBottom, "translationX", 0, -screenWidth);
        ObjectAnimator oaNext = ObjectAnimator.ofFloat(mIvNext, "translationX", 0, -screenWidth);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(oaBottom).with(oaNext).with(oaTravel).with(oaContent);
        animSet.setDuration(400);
        animSet.start();
    }
}
