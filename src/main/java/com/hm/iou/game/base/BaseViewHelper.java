/*
 * Base for a self-contained panel that owns its inflated layout and its ButterKnife binding. The
 * constructor runs a fixed order: inflate, bind, createPresenter, initViews. These abstract hooks
 * run inside the super constructor, before the subclass's own field initializers. A subclass field
 * that has an initializer is therefore reset after any value initViews writes to it.
 */
package com.hm.iou.game.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A panel of a screen or fragment (its view V): inflates getLayoutId(), binds its views, makes its
 * presenter (may be null), then calls initViews.
 */
public abstract class BaseViewHelper<P, V> {

    protected Context mContext;
    protected V view;
    protected P presenter;
    private final View mContentView;
    private final Unbinder mUnbinder;

    public BaseViewHelper(Context context, V view) {
        mContext = context;
        this.view = view;
        // Inflating with no parent means the root's layout_ attributes get no parent to apply to;
        // the host decides the layout params when it adds getContentView().
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Binding must come before createPresenter and initViews so that both can use the bound
        // views.
        mUnbinder = ButterKnife.bind(this, mContentView);
        presenter = createPresenter();
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    public View getContentView() {
        return mContentView;
    }

    /**
     * Only releases the view binding; the presenter is not told of the destroy here.
     */
    public void onDestroy() {
        mUnbinder.unbind();
    }
}
