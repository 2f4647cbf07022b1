/*
 * Loads the bank list, attaches a local logo path to every bank and moves the panel between
 * loading, empty, list and failed states. getQuota claims a bank's quota, shows the result in a
 * toast and reloads the list. The presenter registers with EventBus in its constructor and reloads
 * whenever a RefreshEvent arrives, such as after a repayment, a signed receipt or a hospital stay.
 * onDestroy, called from MvpViewHelper.onDestroy, must run to end that registration.
 */
package com.hm.iou.game.business.bankstreet.banklist;

import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.game.GameImageManager;
import com.hm.iou.game.GameManager;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.event.RefreshEvent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/** The banks with the player's quota at each; a quota is claimed once. Reloads on RefreshEvent. */
public class BankListPresenter extends MvpPresenter<BankListView, BankStreetIndexFragment> {

    public BankListPresenter(BankListView view, BankStreetIndexFragment fragment) {
        super(view, fragment);
        // From here on the presenter receives every RefreshEvent until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void loadBankList() {
        // The loading state stays until the reply picks showEmpty, showBankList or showLoadFailed.
        mView.showLoading();
        GameApi.getBanks(GameManager.getInstance(mContext).getJwd())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<List<BankBean>>(mFragment) {
                    @Override
                    public void handleResult(List<BankBean> list) {
                        // A null list and an empty list both lead to the empty state, and no bank
                        // is passed to the view.
                        if (list == null || list.isEmpty()) {
                            mView.showEmpty();
                            return;
                        }
                        GameImageManager images = GameImageManager.getInstance(mContext);
                        for (BankBean bank : list) {
                            // The logo path is looked up locally by bank id under the key "logo"
                            // and written into each bean before the view sees the list.
                            bank.setBankLogo(images.getImagePath(GameImageManager.ImageType.BANK, bank.getBankId(), "logo"));
                        }
                        // The data is set first so that showBankList shows the new banks, not the
                        // old ones.
                        mView.setBankList(list);
                        mView.showBankList();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.showLoadFailed();
                    }
                });
    }

    public void getQuota(String bankId) {
        GameApi.getQuota(GameManager.getInstance(mContext).getJwd(), bankId)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mFragment) {
                    @Override
                    public void handleResult(Integer quota) {
                        // A quota of 3 gives the toast "恭喜您获得3万额度"; 0 or any smaller number gives
                        // the no-quota message.
                        mFragment.toastMessage(quota > 0 ? "恭喜您获得" + quota + "万额度" : "很抱歉，您暂时没有额度！");
                        // Reloaded so the bank's row shows its newly claimed quota in place of the
                        // unclaimed -1.
                        loadBankList();
                    }

                    // When the claim fails, the list is not reloaded.
                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Delivered on the main thread because loadBankList changes views straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        loadBankList();
    }

    @Override
    public void onDestroy() {
        // Pairs with the constructor's register, so a destroyed panel no longer reloads on events.
        EventBus.getDefault().unregister(this);
    }
}
