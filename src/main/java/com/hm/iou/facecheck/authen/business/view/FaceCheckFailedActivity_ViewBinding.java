/*
 * Binds the six views that FaceCheckFailedActivity uses into its fields and sends taps on quit,
 * retry and the name line to its onClick. The view references are kept so that unbind can clear
 * the activity's fields and remove the listeners exactly once.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class FaceCheckFailedActivity_ViewBinding implements Unbinder {
    private FaceCheckFailedActivity target;

    private View quitView;
    private View retryView;
    private View userNameView;

    public FaceCheckFailedActivity_ViewBinding(FaceCheckFailedActivity target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public FaceCheckFailedActivity_ViewBinding(final FaceCheckFailedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it in one step, throwing if the id is
        // missing or the type does not match. These three views get no click handler.
        target.mTvFailedDesc = Utils.findRequiredViewAsType(source, R.id.tv_failedDesc, "field 'mTvFailedDesc'", TextView.class);
        target.mLlRemainderNumber = Utils.findRequiredViewAsType(source, R.id.ll_remainderNumber, "field 'mLlRemainderNumber'", LinearLayout.class);
        target.mTvRemainderNumber = Utils.findRequiredViewAsType(source, R.id.tv_remainderNumber, "field 'mTvRemainderNumber'", TextView.class);
        // A view that is both a field and a click target is found once, cast into the field, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'onClick'");
        target.mTvQuit = Utils.castView(view, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
        quitView = view;
        // The debouncing listener ignores rapid repeat taps, so quit or retry does not call the
        // presenter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onClick'");
        target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name-and-ID text view doubles as the edit-name button.
        view = Utils.findRequiredView(source, R.id.tv_fail_name, "field 'mTvUserNameAndId' and method 'onClick'");
        target.mTvUserNameAndId = Utils.castView(view, R.id.tv_fail_name, "field 'mTvUserNameAndId'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets unbind clear this.target first and still null out the activity's
        // fields.
        FaceCheckFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any use of these activity fields fails with a null reference.
        target.mTvFailedDesc = null;
        target.mLlRemainderNumber = null;
        target.mTvRemainderNumber = null;
        target.mTvQuit = null;
        target.mTvRetry = null;
        target.mTvUserNameAndId = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        quitView.setOnClickListener(null);
        quitView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
    }
}
