/*
 * Fragment counterpart of BaseActivity. It inflates and binds the layout in onCreateView, creates
 * the presenter once the view exists, and releases both in onDestroyView. It shows no toasts or
 * dialogs itself: every BaseView call is forwarded to the host activity, which must implement
 * BaseView.
 */
package com.hm.iou.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.mvp.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutId(), binds the views, makes the presenter, then calls
 * initViews. Toasts and loading go through its BaseActivity.
 */
public abstract class BaseFragment<P> extends Fragment implements BaseView {

    protected Activity mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // The host is stored as an Activity. host() later casts it to BaseView, so a host that is
        // not a BaseView throws ClassCastException at the first toast or loading call.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseActivity, there is no check for 0 here, so getLayoutId must return a real
        // layout.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter is made on every onViewCreated, so a fragment whose view is recreated gets a
        // fresh one. This pairs with the onDestroy call in onDestroyView.
        mPresenter = createPresenter();
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?>) mPresenter).onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    private BaseView host() {
        return (BaseView) mContext;
    }

    @Override
    public void toastMessage(String msg) {
        host().toastMessage(msg);
    }

    @Override
    public void toastMessage(int resId) {
        host().toastMessage(resId);
    }

    @Override
    public void toastErrorMessage(String msg) {
        host().toastErrorMessage(msg);
    }

    @Override
    public void toastErrorMessage(int resId) {
        host().toastErrorMessage(resId);
    }

    @Override
    public void showLoadingView() {
        host().showLoadingView();
    }

    @Override
    public void dismissLoadingView() {
        host().dismissLoadingView();
    }

    @Override
    public void closeCurrPage() {
        mContext.finish();
    }
}
