/*
 * Base for the app's screens. onCreate runs a fixed start-up order, each lifecycle callback is
 * mirrored into an RxLifecycle subject so presenters can end their requests, and the BaseView
 * toasts and one shared loading dialog come from here. The presenter receives this activity as its
 * context, and BasePresenter.getProvider casts it back to a lifecycle provider. onDestroy signals
 * DESTROY, closes the dialog, destroys the presenter and unbinds the views.
 */
package com.hm.iou.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.professional.R;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base screen: sets the layout (0 = none), binds the views (ButterKnife), makes the presenter,
 * then calls initEventAndData. It is its presenter's view and lifecycle provider.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements BaseView, LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * CREATE still knows the activity's current state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycle = BehaviorSubject.create();

    protected Activity mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onNext(ActivityEvent.CREATE);
        mContext = this;
        // With 0, no layout is set and nothing is bound, so mUnbinder stays null; onDestroy checks
        // for that.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);
        }
        initStatusBarDarkFont(true);
        // The presenter is made after the views are bound and before initEventAndData, which may
        // use both.
        mPresenter = initPresenter();
        initEventAndData(savedInstanceState);
    }

    /** Status bar with dark text; screens with a dark top override it. */
    protected void initStatusBarDarkFont(boolean dark) {
        // The light status bar flag exists only from API 23, so below that the call does nothing.
        // Only that one bit changes; the other flags are kept.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are signalled before super, so bound streams end while the
        // activity is still intact.
        mLifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Emitting DESTROY first ends every stream bound with bindUntilEvent(DESTROY), so no
        // callback reaches the view while it is torn down. The dialog is closed before super so
        // its window does not stay attached.
        mLifecycle.onNext(ActivityEvent.DESTROY);
        dismissLoadingView();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?>) mPresenter).onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    @NonNull
    @CheckResult
    public Observable<ActivityEvent> lifecycle() {
        return mLifecycle.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycle, event);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(mLifecycle);
    }

    @Override
    public void toastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastMessage(int resId) {
        toastMessage(getString(resId));
    }

    @Override
    public void toastErrorMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastErrorMessage(int resId) {
        toastErrorMessage(getString(resId));
    }

    @Override
    public void showLoadingView() {
        // The dialog is made once and reused. The user cannot cancel it, so every showLoadingView
        // needs a matching dismissLoadingView. A finishing activity shows nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.base_loading));
            mLoadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void closeCurrPage() {
        finish();
    }

    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
