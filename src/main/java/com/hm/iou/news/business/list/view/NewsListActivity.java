/*
 * Shows the news list: the first load goes through a full-screen loading view, pull-to-refresh
 * reloads it, and a tapped row opens its detail page. The activity is both the presenter's view
 * and its owner, and NewsListPresenter calls showNewsList, showInitFail and finishRefresh back.
 * mLoadingInit covers the list until the first non-empty result. It comes back for an empty list
 * or a failed first load.
 */
package com.hm.iou.news.business.list.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.news.business.list.NewsListPresenter;
import com.hm.iou.news.business.list.NewsListView;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/** 资讯列表：下拉刷新；点开一条标为已读（变灰）并打开资讯详情。 */
public class NewsListActivity extends BaseActivity<NewsListPresenter> implements NewsListView {

    private SmartRefreshLayout mRefreshLayout;
    private HMLoadingView mLoadingInit;
    private NewsListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.news_activity_news_list;
    }

    @Override
    protected NewsListPresenter initPresenter() {
        return new NewsListPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.news_list_title));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mLoadingInit = findViewById(R.id.loading_init);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new NewsListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside the data, so such a
                // tap is ignored.
                NewsItem item = mAdapter.getItem(position);
                if (item != null) {
                    openDetail(item.getId());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false means a failed refresh does not take over the loading view; only
                // the spinner stops.
                mPresenter.getNewsList(false);
            }
        });
        // The first request goes out while the page is built, without any refresh gesture.
        loadInit();
    }

    private void loadInit() {
        mLoadingInit.setVisibility(View.VISIBLE);
        mLoadingInit.showLoading();
        // loadInit is also the retry path from showInitFail, so a retry counts as a first load
        // again.
        mPresenter.getNewsList(true);
    }

    /** The article page is the H5 server's news page of the id. */
    private void openDetail(long newsId) {
        // The row is marked before navigating, so the list already shows the change when the user
        // comes back, without a reload.
        mAdapter.markRead(newsId);
        // The detail page gets the id as a string plus an address built from the app's H5 server.
        // For example, id 42 gives <h5server>/news/detail.html?newsId=42.
        Router.getInstance().build("hmiou://m.54jietiao.com/news/detail")
                .withString("news_id", String.valueOf(newsId))
                .withString("url", BaseBizAppLike.getInstance().getH5Server() + "/news/detail.html?newsId=" + newsId)
                .navigation(this);
    }

    @Override
    public void showNewsList(List<NewsItem> list) {
        // setNewData replaces every row, so a refresh never appends to the old list.
        mAdapter.setNewData(list);
        // list is never null here, because the presenter turns a null result into an empty list.
        if (list.isEmpty()) {
            mLoadingInit.setVisibility(View.VISIBLE);
            mLoadingInit.showDataEmpty(getString(R.string.news_list_empty));
        } else {
            // The animation is stopped before hiding, so it does not keep running behind the list.
            mLoadingInit.stopLoadingAnim();
            mLoadingInit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInitFail(String msg) {
        // The retry tap runs loadInit, which shows the spinner again and repeats the first load.
        mLoadingInit.showDataFail(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInit();
            }
        });
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }
}
