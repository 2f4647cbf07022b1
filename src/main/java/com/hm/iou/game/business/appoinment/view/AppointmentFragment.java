/*
 * Shows the appointment list and turns row button taps into presenter calls (makeAppointment or
 * makePartner). The presenter answers through the view methods: a new list, a tip, a callback
 * dialog, or a success dialog. The list is fetched when views are created and again each time the
 * fragment becomes visible. Both success paths share one pattern: pause background music, start a
 * 3-second timer that resumes it, play a sound, and show a non-cancelable image dialog. Dismissing
 * that dialog cancels the timer, stops the sound and resumes the music. The timer handle and sound
 * id are fields shared with onPause.
 */
package com.hm.iou.game.business.appoinment.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hm.iou.game.GameImageManager;
import com.hm.iou.base.BaseFragment;
import com.hm.iou.game.dialog.DialogCallback;
import com.hm.iou.game.dialog.ImageDialog;
import com.hm.iou.game.dialog.DialogBuilder;
import com.hm.iou.game.mvp.appointment.AppointmentView;
import com.hm.iou.game.mvp.appointment.presenter.AppointmentPresenter;
import com.hm.iou.game.toast.GameAudioController;
import com.hm.iou.professional.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description:约会模块
 */

public class AppointmentFragment extends BaseFragment<AppointmentPresenter> implements AppointmentView {

    /**
     * Filled by AppointmentFragment_ViewBinding from the layout's recyclerView id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRvAppointment;

    private AppointmentAdapter adapter;

    /**
     * The most recent music-resume timer, replaced on every success call; the dismiss listeners
     * and onPause dispose it.
     */
    private Disposable disposable;
    /**
     * Sound id returned by playSound for the latest success sound, passed to stopSound on dismiss
     * and in onPause; 0 until a sound has played.
     */
    private int eventId;

    public static AppointmentFragment newInstance(String arg) {
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle bundle = new Bundle();
        // The argument is stored under the "label" key.
        bundle.putString("label", arg);
        fragment.setArguments(bundle);
        return fragment;
    }


    //关闭弹框的事件
    private void startCloseTimer() {
        // Emits a single 0, delivered after 3000 ms on the main thread (observeOn), then
        // resumes background music. The handle is kept so a dialog dismissal or onPause can cancel
        // it before it fires.
        disposable = Flowable.just(Integer.valueOf(0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .delay(3000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        GameAudioController.resumeBackgroundMusic(mContext);
                    }
                });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading only when the fragment becomes shown keeps the list current after switching
        // between hidden fragments.
        if (!hidden) {
            mPresenter.getAppointmentList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_fragment_appointment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new AppointmentAdapter(getActivity());
        // BaseQuickAdapter treats null as an empty list, so the list starts empty until the
        // presenter delivers data.
        adapter.setNewData(null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The position comes from the adapter, so the item matches the row whose button
                // was tapped.
                AppointmentItem item = (AppointmentItem) baseAdapter.getItem(position);
                // Only the two registered child ids reach this listener; any other id does
                // nothing.
                if (R.id.iv_appointment == view.getId()) {
                    //约会
                    mPresenter.makeAppointment(item);
                } else if (R.id.iv_makePartner == view.getId()) {
                    //立即结婚
                    mPresenter.makePartner(item);
                }
            }
        });

        mRvAppointment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAppointment.setAdapter(adapter);

        // Initial load; later loads come from onHiddenChanged.
        mPresenter.getAppointmentList();
    }

    @Override
    protected AppointmentPresenter createPresenter() {
        return new AppointmentPresenter(getActivity(), this);
    }


    @Override
    public void setAppointments(List<AppointmentItem> list) {
        // Replaces the whole list and refreshes every row.
        adapter.setNewData(list);
    }

    @Override
    public void showTip(String info) {
        //弹框提示
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setTitle(info);
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void showAppointmentSuccess(String date) {

        // Music is paused before the timer starts, so even if the dialog stays open the music
        // returns after 3 seconds.
        GameAudioController.pauseBackgroundMusic(mContext);
        //启动停止倒计时
        startCloseTimer();
        //缓存音乐id
        eventId = GameAudioController.getInstance(mContext).playSound("game_appointment_success");
        ImageDialog.Builder builder = new ImageDialog.Builder(mContext);
        // Neither the back key nor an outside touch closes this dialog.
        builder.setCancelable(false).setCanceledOnTouchOutside(false);
        // The image path is looked up by the DATE type, the given date and the "date" key; the
        // partner dialog uses "marry" instead.
        builder.setImageUrl("file://" + GameImageManager.getInstance(getActivity()).getImagePath(GameImageManager.ImageType.DATE, date, "date"));
        builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The timer may have fired already; it is disposed only if still pending, then the
                // sound is stopped and the music resumed at once.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                //停止音乐
                GameAudioController.getInstance(mContext).stopSound(eventId);
                GameAudioController.resumeBackgroundMusic(mContext);
            }
        });
    }

    @Override
    public void showPartnerSuccess(String date) {


        GameAudioController.pauseBackgroundMusic(mContext);
        //启动停止倒计时
        startCloseTimer();
        //缓存音乐id
        eventId = GameAudioController.getInstance(mContext).playSound("game_partner_success");

        ImageDialog.Builder builder = new ImageDialog.Builder(mContext);
        builder.setCancelable(false).setCanceledOnTouchOutside(false);
        // Same lookup as the appointment dialog but with the "marry" key.
        builder.setImageUrl("file://" + GameImageManager.getInstance(getActivity()).getImagePath(GameImageManager.ImageType.DATE, date, "marry"));
        builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                //停止音乐
                GameAudioController.getInstance(mContext).stopSound(eventId);
                GameAudioController.resumeBackgroundMusic(mContext);
            }
        });

    }

    @Override
    public void showDialog(String title, String desc, DialogCallback callback) {
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(desc);
        // The presenter's callback is handed through unchanged to the dialog.
        builder.setCallback(callback);
        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen cancels the pending resume and stops the success sound; the
        // background music is not resumed here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        GameAudioController.getInstance(mContext).stopSound(eventId);
    }
}
