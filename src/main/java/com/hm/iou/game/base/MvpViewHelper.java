/*
 * Base for a panel inside a fragment that owns its inflated root view, its ButterKnife binding and
 * an optional MvpPresenter. The constructor runs inflate, bind, createPresenter and initViews in
 * that order, all inside the super constructor. Because of this, mFragment and mContext are
 * already set when createPresenter runs. onDestroy ends the presenter before releasing the
 * binding.
 */
package com.hm.iou.game.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A panel inside a fragment: inflates getLayoutId(), binds its views, makes its presenter (may be
 * null), then calls initViews.
 */
public abstract class MvpViewHelper<P extends MvpPresenter, F> {

    protected Context mContext;
    protected F mFragment;
    protected P mPresenter;
    private final View mRootView;
    private final Unbinder mUnbinder;

    public MvpViewHelper(Context context, F fragment) {
        mContext = context;
        mFragment = fragment;
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mPresenter = createPresenter();
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    public View getRootView() {
        return mRootView;
    }

    public void onDestroy() {
        // createPresenter may return null, so the presenter is ended only if one exists; for
        // BankListPresenter and ReceiptListPresenter this is where they unregister from EventBus.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Unbinding comes after the presenter is ended, so the presenter's onDestroy can still
        // touch bound views.
        mUnbinder.unbind();
    }
}
