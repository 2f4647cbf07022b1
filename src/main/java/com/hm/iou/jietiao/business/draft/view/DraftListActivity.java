/*
 * Shows the user's drafts in a scrolling list that DraftListPresenter fills and updates through
 * the DraftListView callbacks below. Those callbacks cover the loading state, clearing, appending,
 * the empty view, the end of paging and the end of a refresh. initEventAndData wires the adapter,
 * pull-to-refresh and item taps, then calls the presenter's init with a flag read from the intent.
 * Each onResume asks the presenter to load the list again. A tapped row passes its draft id to an
 * ImageGalleryLauncher method chosen by its item type. The empty view's button opens a three-entry
 * creation menu.
 */
package com.hm.iou.jietiao.business.draft.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.business.draftlist.DraftListView;
import com.hm.iou.jietiao.business.draftlist.presenter.DraftListPresenter;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.uikit.HMLoadMoreView;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子草稿箱主页
 */
public class DraftListActivity extends BaseActivity<DraftListPresenter> implements DraftListView {

    @BindView(R.id.topbar)
    HMTopBarView mTopBar;

    @BindView(R.id.smartrl_iou_list)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView_iou_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.lv_iou_loading)
    HMLoadingView mLoadingView;

    /**
     * Holds the rows shown; appendDrafts adds to it and clearList empties it.
     */
    private DraftListAdapter adapter;
    /**
     * Bottom gap between rows in pixels, computed once in initEventAndData and read by the item
     * decoration.
     */
    private int itemSpacing;
    /**
     * Raw intent extra; only the exact string "true" turns on the flag passed to the presenter's
     * init, so null or any other value means false.
     */
    private String ifCreate;

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_draft_list;
    }

    @Override
    protected DraftListPresenter initPresenter() {
        return new DraftListPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        ifCreate = getIntent().getStringExtra("if_create");

        // The load-more view is set before binding so the adapter's footer uses it from the start.
        adapter = new DraftListAdapter(this);
        adapter.setLoadMoreView(new HMLoadMoreView());
        adapter.bindToRecyclerView(mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // A pull-down asks the presenter for a fresh list; finishRefresh below stops the refresh
        // indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshDraftList();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // getItem can return null for a position outside the data, so such taps are
                // ignored.
                DraftItem item = (DraftItem) baseQuickAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                // Routing uses the type constants that DraftListAdapter also uses to pick layouts;
                // a row of any other type does nothing on tap.
                if (item.getItemType() == DraftListAdapter.TYPE_ELEC_BORROW) {

                    ImageGalleryLauncher.toElecBorrowDraft(DraftListActivity.this, item != null ? item.getDraftId() : "");

                } else if (item.getItemType() == DraftListAdapter.TYPE_ELEC_RECEIPT) {

                    ImageGalleryLauncher.toElecReceiptDraft(DraftListActivity.this, item != null ? item.getDraftId() : "");

                } else if (item.getItemType() == DraftListAdapter.TYPE_ELEC_QIANTIAO) {

                    ImageGalleryLauncher.toElecQiantiaoDraft(DraftListActivity.this, item != null ? item.getDraftId() : "");

                }

            }
        });

        // Converts 10 dp to pixels with DensityUtils, so the gap keeps the same physical size on
        // any screen density.
        itemSpacing = DensityUtils.dip2px(this, 10.0F);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom offset is set, so every row, the last included, gets the gap
                // below it and none above.
                outRect.set(0, 0, 0, itemSpacing);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });

        // Runs after all views and listeners are wired, so the presenter can call back into them
        // at once.
        mPresenter.init("true".equals(ifCreate));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after creation, so the list reflects
        // drafts changed on the screens opened from here.
        mPresenter.loadDraftList();

    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            mLoadingView.showLoading();
        } else {
            // Hiding uses GONE, so the loading view takes no space and the list below shows
            // through.
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearList() {
        // Passing null lets the adapter replace its data with an empty list.
        adapter.setNewData(null);
    }

    @Override
    public void showEmptyView() {
        mLoadingView.showDataEmpty("");

        // The button here is the only way this screen offers to open the creation menu.
        mLoadingView.showDataEmpty("\u5f53\u524d\u8349\u7a3f\u7bb1\u4e3a\u7a7a\u54e6\uff0c\u5feb\u53bb\u6253\u4e2a\u6761\u5427", 0, "\u521b\u5efa", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateMenu();
            }
        });
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter no more pages exist, so it stops asking for them and shows its end
        // footer.
        adapter.loadMoreEnd();
    }

    @Override
    public void appendDrafts(List<DraftItem> list) {
        // addData appends after the existing rows, so paging adds to the list without resetting
        // the scroll position.
        adapter.addData(list);
    }

    /**
     * 显示创建Menu
     */
    private void showCreateMenu() {

        // The order of these entries fixes the position numbers handled in the listener below, so
        // both must change together.
        List<String> menuList = new ArrayList<>();
        menuList.add("\u521b\u5efa\u501f\u6761");
        menuList.add("\u521b\u5efa\u6b20\u6761");
        menuList.add("\u521b\u5efa\u6536\u6761");

        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(DraftListActivity.this);

        builder.setItems(menuList);
        builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String content) {
                // The position maps to a create screen: 0 opens toCreateBorrow, 1 opens
                // toCreateQiantiao, 2 opens toCreateReceipt. This order differs from the adapter's
                // type constants, where receipt is 2 and qiantiao is 3.
                if (position == 0) {
                    ImageGalleryLauncher.toCreateBorrow(DraftListActivity.this);
                } else if (position == 1) {
                    ImageGalleryLauncher.toCreateQiantiao(DraftListActivity.this);
                } else if (position == 2) {
                    ImageGalleryLauncher.toCreateReceipt(DraftListActivity.this);
                }
            }
        });

        builder.create().show();

    }
}
