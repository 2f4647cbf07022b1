/*
 * Wires StartActivity to its layout. It fills five view fields and gives four buttons debouncing
 * click listeners that forward to the activity's onClick. The start button is both a field and a
 * click source, so it is looked up once and then cast. unbind clears the fields, removes the
 * listeners and can run only once.
 */
package com.hm.iou.game.business.launch.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.game.widget.HMGameProgress;
import com.hm.iou.professional.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
    /**
     * Set to null in unbind, so a second unbind throws.
     */
    protected T target;

    /**
     * Stored only so unbind can detach their listeners.
     */
    private View viewStart;
    private View viewShare;
    private View viewSetting;
    private View viewRankList;

    public StartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        View view;
        // One lookup serves both the field and the click listener. castView throws if the view is
        // not an HMGameImageView.
        view = Utils.findRequiredView(source, R.id.iv_start, "field 'mIvStart' and method 'onClick'");
        target.mIvStart = Utils.castView(view, R.id.iv_start, "field 'mIvStart'", HMGameImageView.class);
        viewStart = view;
        // Debouncing drops further clicks until the main thread has handled the current one, so a
        // double tap on start does not launch two status checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each required lookup throws if its id is missing or has the wrong type, so the activity
        // never runs with a null bound field.
        target.mHMGameProgress = Utils.findRequiredViewAsType(source, R.id.launchProgress, "field 'mHMGameProgress'", HMGameProgress.class);
        target.mTvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progressDesc, "field 'mTvProgressDesc'", TextView.class);
        target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottomBtn, "field 'mLlBottomBtn'", LinearLayout.class);
        // Share, setting and rank-list are bound only for clicks and have no fields on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rankList, "method 'onClick'");
        viewRankList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against clearing twice, since the stored views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity stop holding its views once bindings are cleared.
        target.mIvHeader = null;
        target.mIvStart = null;
        target.mHMGameProgress = null;
        target.mTvProgressDesc = null;
        target.mLlBottomBtn = null;

        // Each removed listener captured the activity, so detaching it cuts the link from view to
        // activity.
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewRankList.setOnClickListener(null);
        viewRankList = null;

        this.target = null;
    }
}
