/*
 * Presenter base for a panel hosted in a fragment: the framework presenter gets the fragment's
 * activity as its context and the panel as its view, and the fragment is kept so subclasses can
 * drive the host's other panels.
 */
package com.hm.iou.game.base;

import android.support.v4.app.Fragment;

import com.hm.iou.base.mvp.BasePresenter;

/**
 * Presenter of a panel (MvpViewHelper) inside a fragment: its view is the panel, the fragment
 * hosts the panels, and the context is the fragment's activity.
 */
public class MvpPresenter<V, F extends Fragment> extends BasePresenter<V> {

    protected F mFragment;

    public MvpPresenter(V view, F fragment) {
        // getActivity() is read once, here, so the fragment must already be attached when the
        // panel builds its presenter.
        super(fragment.getActivity(), view);
        mFragment = fragment;
    }
}
