/*
 * A RelativeLayout that switches between three states: loading, failure with retry, and empty.
 * Each state's child view is inflated and centered only the first time it is needed; after that,
 * visibility is toggled so the chosen view shows and any others already created are hidden. Each
 * show method also makes the container itself visible. The loading state runs a frame animation on
 * its image, which showLoading starts and which is stopped whenever the fail or empty state
 * replaces it.
 */
package com.hm.iou.game.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hm.iou.professional.R;

public class HMGameLoadingView extends RelativeLayout {

    private Context context;

    private View emptyView;

    private View failView;

    private View loadingView;

    /**
     * Read when the retry icon is clicked, not when the fail view is built, so each showFail call
     * replaces the action taken on retry.
     */
    private View.OnClickListener retryListener;

    /**
     * Set only by initLoadingView. startAnimation and stopAnimation dereference it and cast its
     * drawable to AnimationDrawable, so they need the loading view to exist first.
     */
    private ImageView loadingImage;
    public HMGameLoadingView(Context context) {
        this(context, null);
    }

    public HMGameLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMGameLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.game_view_data_empty, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(emptyView, layoutParams);
    }

    private void initFailView() {
        failView = LayoutInflater.from(context).inflate(R.layout.game_view_data_fail, null);
        failView.findViewById(R.id.iv_again).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(failView, layoutParams);
    }

    private void initLoadingView() {
        loadingView = LayoutInflater.from(context).inflate(R.layout.game_view_data_loading, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(loadingView, layoutParams);
        loadingImage=loadingView.findViewById(R.id.iv_loading);
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }

        if (failView != null) {
            failView.setVisibility(GONE);
        }

        // Inflating here also sets loadingImage, which the startAnimation call below depends on.
        if (loadingView == null) {
            initLoadingView();
        }
        loadingView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        startAnimation();
    }


    public void showFail(View.OnClickListener retryListener) {
        // Stored before the fail view is created; it may be null, in which case retry clicks do
        // nothing.
        this.retryListener = retryListener;

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (failView == null) {
            initFailView();
        }
        failView.setVisibility(VISIBLE);

        // The animation is stopped only if loading was ever shown, because loadingImage is null
        // until then.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            stopAnimation();
        }
        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        if (emptyView == null) {
            initEmptyView();
        }

        emptyView.setVisibility(VISIBLE);

        if (failView != null) {
            failView.setVisibility(GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            stopAnimation();
        }

        setVisibility(VISIBLE);
    }

    public void startAnimation(){
        AnimationDrawable anim = (AnimationDrawable)(loadingImage).getDrawable();
         anim.start();//启动动画
    }

    public void stopAnimation(){
        AnimationDrawable anim = (AnimationDrawable)(loadingImage).getDrawable();
        anim.stop();//停止动画
    }
}
