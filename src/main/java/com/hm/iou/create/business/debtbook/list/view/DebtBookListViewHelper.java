/*
 * Owns a small overlay for the debt book list that shows loading progress, a reload control for
 * failures and an empty-state prompt. The activity builds it on the first presenter result. It
 * calls hideLoadingViews when rows arrive and showEmptyState when none do.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.create.business.debtbook.mvp.presenter.DebtBookListPresenter;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;

public class DebtBookListViewHelper {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_data_loading)
    LinearLayout mLlDataLoading;
    @BindView(R.id.load_failed)
    HMLoadingView mLoadingView;
    Context mContext;
    private View mRootView;

    public DebtBookListViewHelper(Context context, final DebtBookListPresenter presenter) {
        mContext = context;
        // The layout is inflated without a parent; the activity attaches the root to its own
        // layout later through getRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ioucreate_item_debt_list_data_init, null);
        ButterKnife.bind(this, mRootView);

        mLoadingView.setOnReloadClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Reload repeats the presenter's initial load, the same call the activity makes
                // when it starts.
                presenter.init();
            }
        });


    }

    public View getRootView() {
        return mRootView;
    }

    void hideLoadingViews() {
        mLlDataLoading.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    void showEmptyState() {
        // The button opens the edit route through H5Launcher. The loading container is hidden
        // afterwards, so only the empty message stays visible.
        mLoadingView.showDataEmpty("当前记债本为空哦，快去新建吧", 0, "新建", new android.view.View.OnClickListener() {
            public void onClick(View v) {
                H5Launcher.openUrl(
                        mContext,
                        "hmiou://m.app.example/iou_create/debt_edit");
            }
        });
        mLlDataLoading.setVisibility(View.GONE);
    }

}
