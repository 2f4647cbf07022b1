/*
 * Shows the user's debt books in a pull-to-refresh list, filtered by a type chosen from a
 * drop-down under the title bar. A click on the title builds a SelectDebtTypePopWindow on first
 * use. Picking a type stores it in mCurrentTabType and starts a refresh, and the refresh listener
 * asks the presenter to reload the list for that type. The presenter reports back through the
 * DebtBookListView methods, which fill the adapter and create a DebtBookListViewHelper overlay
 * once, for the loading and empty states. Tapping a row opens that book's detail route, while the
 * text menu or an empty store opens the edit route.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.business.debtbook.mvp.DebtBookListView;
import com.hm.iou.create.business.debtbook.mvp.presenter.DebtBookListPresenter;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.util.DebtBookCounter;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.PullDownRefreshImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DebtBookListActivity extends BaseActivity<DebtBookListPresenter> implements DebtBookListView {

    @BindView(R.id.topBar)
    HMTopBarView mTopBarView;
    @BindView(R.id.iv_refresh)
    PullDownRefreshImageView mIvRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;

    DebtBookListViewHelper mDataViewHelper;

    private DebtDataListAdapter mAdapter;

    /**
     * Starts as TabAll, which matches the popup's initial checkmark at index 0. It is sent both
     * with refreshes and with detail navigation, so the list and the detail page agree on the
     * filter.
     */
    private DebtTabTypeEnum mCurrentTabType = DebtTabTypeEnum.TabAll;

    private SelectDebtTypePopWindow mTypePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_debt_record_list;
    }

    @Override
    protected DebtBookListPresenter initPresenter() {
        return new DebtBookListPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        final Drawable arrowDown = getResources().getDrawable(R.mipmap.ioucreate_icon_debt_book_list_arrow_down);
        final Drawable arrowUp = getResources().getDrawable(R.mipmap.ioucreate_icon_debt_book_list_arrow_up);
        // setCompoundDrawables draws each drawable at its own bounds, so both arrows need bounds
        // set first: here 6 by 4 dp, converted to pixels for the screen density.
        arrowDown.setBounds(0, 0, DensityUtils.dip2px(this, 6.0f), DensityUtils.dip2px(this, 4.0f));
        arrowUp.setBounds(0, 0, DensityUtils.dip2px(this, 6.0f), DensityUtils.dip2px(this, 4.0f));
        mTopBarView.getTitleView().setCompoundDrawablePadding(DensityUtils.dip2px(this, 4.0f));
        mTopBarView.getTitleView().setCompoundDrawables(null, null, arrowDown, null);
        mTopBarView.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the popup is open. The dismiss listener below is the
                // only place that restores it, so every way of closing the popup, by selection or
                // by the close view, resets the arrow.
                mTopBarView.getTitleView().setCompoundDrawables(null, null, arrowUp, null);
                // The popup is created and wired once and then reused, so it keeps its checkmark
                // between openings.
                if (mTypePopWindow == null) {
                    mTypePopWindow = new SelectDebtTypePopWindow(mContext);
                    mTypePopWindow.setOnTypeSelectedListener(new SelectDebtTypePopWindow.OnTypeSelectedListener() {
                        @Override
                        public void onTypeSelected(SelectDebtTypePopWindow popWindow, DebtTabTypeEnum typeEnum) {
                            mCurrentTabType = typeEnum;
                            mTopBarView.setTitle(typeEnum.getDesc());
                            // autoRefresh runs the refresh listener registered below, which calls
                            // refreshList with the stored type, so mCurrentTabType must be set
                            // before this call.
                            mRefreshLayout.autoRefresh();
                            popWindow.dismiss();
                        }
                    });
                    mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mTopBarView.getTitleView().setCompoundDrawables(null, null, arrowDown, null);
                        }
                    });
                    mTypePopWindow.showAsDropDown(mTopBarView);
                } else {
                    mTypePopWindow.showAsDropDown(mTopBarView);
                }
            }
        });

        mTopBarView.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                RouteBuilder routeBuilder = Router.getInstance().build("hmiou://m.app.example/iou_create/debt_edit");
                // Opens the edit page preset to the TabHumanFeel type, the same target used by the
                // empty-store check at the end of this method.
                routeBuilder.withString("debt_book_type", "" + DebtTabTypeEnum.TabHumanFeel.getValue());
                routeBuilder.navigation(mContext);
            }

            @Override
            public void onClickImageMenu() {

            }
        });

        mAdapter = new DebtDataListAdapter(mContext);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which the presenter replaces on
                // each showDebtBookList.
                List<DebtListItem> itemList = adapter.getData();
                RouteBuilder routeBuilder = Router.getInstance().build("hmiou://m.app.example/iou_create/debt_text");
                routeBuilder.withString("debt_book_id", itemList.get(position).getBookId());
                // The type travels as its numeric value converted to text; for example, a value of
                // 2 is sent as "2".
                routeBuilder.withString("debt_book_type", String.valueOf(mCurrentTabType.getValue()));
                routeBuilder.navigation(mContext);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remark icon inside a row reacts here. The presenter handles the click
                // and can redraw that row through notifyItemChanged.
                if (R.id.iv_remark == view.getId()) {
                    mPresenter.onRemarkClick(position);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every reload after a type change goes through this callback, always with the
                // type currently stored.
                mPresenter.refreshList(mCurrentTabType);
            }
        });
        //设置分割线
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ioucreate_shape_debtbook_divider));
        mRvList.addItemDecoration(dividerItemDecoration);

        // init runs before the emptiness check, which reads DebtBookCounter right away. If no
        // books exist under TabAll, the activity leaves for the edit page at once.
        mPresenter.init();
        if (DebtBookCounter.countByType(DebtTabTypeEnum.TabAll) == 0) {//判断记账本是否为空，跳转到新建页面
            RouteBuilder routeBuilder = Router.getInstance().build("hmiou://m.app.example/iou_create/debt_edit");
            routeBuilder.withString("debt_book_type", "" + DebtTabTypeEnum.TabHumanFeel.getValue());
            routeBuilder.navigation(mContext);
        }
    }

    @Override
    public void showDebtBookList(List<DebtListItem> list) {
        mAdapter.setNewData(list);
        // The overlay is built and added to mRelativeLayout on the first result of either kind.
        // This method and showEmptyState share the same null check, so the overlay is added only
        // once.
        if (mDataViewHelper == null) {
            mDataViewHelper = new DebtBookListViewHelper(mContext, mPresenter);
            mRelativeLayout.addView(mDataViewHelper.getRootView());
        }
        mDataViewHelper.hideLoadingViews();
    }

    @Override
    public void showEmptyState() {
        // Passing null clears all rows before the overlay shows its empty message.
        mAdapter.setNewData(null);
        if (mDataViewHelper == null) {
            mDataViewHelper = new DebtBookListViewHelper(mContext, mPresenter);
            mRelativeLayout.addView(mDataViewHelper.getRootView());
        }
        mDataViewHelper.showEmptyState();
    }

    @Override
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRefreshSuccess() {
        // Both refresh callbacks end the refresh header. The success path passes true explicitly,
        // while the error path uses the no-argument form.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void onRefreshError() {
        mRefreshLayout.finishRefresh();
    }
}
