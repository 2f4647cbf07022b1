/*
 * Drives the travel panel of the home screen: showTravelInfo reveals a list of lines one per
 * second in a text view, then shows the next button a second after the last line. Clicking next
 * hands control back to the host view, which slides to the teaching step and shows the share
 * dialog. For users who have not opened home yet, it also opens the teaching view. The running
 * reveal is held in one Disposable, so a new call or onDestroy can stop it.
 */
package com.hm.iou.game.business.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.GameManager;
import com.hm.iou.game.base.BaseViewHelper;
import com.hm.iou.game.mvp.home.HomeView;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.tools.FastClickUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TravelViewHelper extends BaseViewHelper<HomeView, HomeActivity> {

    @BindView(R.id.tv_travelDesc)
    TextView mTvTravelDesc;

    @BindView(R.id.iv_next)
    HMGameImageView mIvNext;
    
    
    private Disposable disposable;

    /**
     * Text built up so far. Each showTravelInfo call replaces it, and the stream's second map
     * appends to it.
     */
    private StringBuilder travelText;

    public TravelViewHelper(HomeActivity hostContainer) {
        super(hostContainer, hostContainer);
    }

    @Override
    protected HomeView createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_travel;
    }

    @OnClick(R.id.iv_next)
    public void onClick() {
        // Repeated taps inside the FastClickUtil window are dropped, so the dialogs below are not
        // opened twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        view.slideToTeach();

        List<String> popWindows = GameManager.getInstance(mContext).getHomeInfo().getPopWindow();
        view.showShareDialog(popWindows);

        if (!GameManager.getInstance(mContext).getUserInfo().isHaveOpenHome()) {
            view.openTeachView();
        }

    }


    public void showTravelInfo(final List<String> list) {
        // A null or empty list leaves the current text, the button and any running reveal
        // untouched.
        if (list != null && !list.isEmpty()) {
            // The old stream must be stopped first: its map reads the travelText field, so if left
            // running it would append its lines into the new builder.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            travelText = new StringBuilder();
            mTvTravelDesc.setText("");
            mIvNext.setVisibility(View.INVISIBLE);
            LogUtil.log("旅游信息=" + list.toString());
            // one line per second, appended to the text shown so far
            disposable = io.reactivex.Flowable.interval(1L, TimeUnit.SECONDS).take(list.size()).map(new Function<Long, String>() {
                @Override
                public String apply(Long t) throws Exception {
                    return list.get(t.intValue());
                }
            }).map(new Function<String, String>() {
                @Override
                public String apply(String str) throws Exception {
                    str = str + "\n";
                    return travelText.append(str).toString();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The button appears one second after the last line. The null check
                            // covers the field having been cleared by unbind before the delay
                            // ends.
                            mIvNext.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mIvNext != null) {
                                        mIvNext.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 1000);
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String str) throws Exception {
                            mTvTravelDesc.setText(str);
                        }
                    });


        }
    }
}
