/*
 * Holds the context and the view handed in by the screen. BaseActivity and BaseFragment call
 * onDestroy, an empty hook, when their view goes away.
 */
package com.hm.iou.base.mvp;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Base presenter: holds the context (the view's activity) and the view. */
public class BasePresenter<V> {

    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }

    /** Lifecycle of the view's activity, for bindUntilEvent(ActivityEvent.DESTROY). */
    @SuppressWarnings("unchecked")
    public LifecycleProvider<ActivityEvent> getProvider() {
        // An unchecked cast: the context must implement LifecycleProvider, as BaseActivity does,
        // or this throws ClassCastException.
        return (LifecycleProvider<ActivityEvent>) mContext;
    }

    public void onDestroy() {
    }
}
