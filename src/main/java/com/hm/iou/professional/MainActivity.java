package com.hm.iou.professional;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.jietiao.business.comm.HomeIouListAdapter;
import com.hm.iou.jietiao.business.comm.IouListItem;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.router.Router;
import com.hm.iou.userinfo.leftmenu.HomeLeftMenuView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The home page (route main/index): the user's IOUs, the left menu in a drawer and the entry to
 * write an IOU. A row opens the IOU's detail; a borrow request's share link on the clipboard opens
 * that request.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    static final String URL_SELECT_TYPE = "hmiou://m.54jietiao.com/iou_create/select_type";
    static final String URL_SEARCH = "hmiou://m.54jietiao.com/search/index";

    private DrawerLayout mDrawerLayout;
    private HomeLeftMenuView mLeftMenu;
    private SmartRefreshLayout mRefreshLayout;
    private HomeIouListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_main;
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mDrawerLayout = findViewById(R.id.drawer_home);
        mLeftMenu = findViewById(R.id.left_menu_home);
        mRefreshLayout = findViewById(R.id.refresh_home);
        findViewById(R.id.tv_home_menu).setOnClickListener(v -> mDrawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.tv_home_search).setOnClickListener(v ->
                Router.getInstance().build(URL_SEARCH).navigation(mContext));
        findViewById(R.id.btn_home_create).setOnClickListener(v ->
                Router.getInstance().build(URL_SELECT_TYPE).navigation(mContext));

        RecyclerView recyclerView = findViewById(R.id.rv_home_iou);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HomeIouListAdapter(mContext);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ImageGalleryLauncher.toIouDetail(mContext, mAdapter.getItem(position).getIouId(),
                        mAdapter.getItem(position).getKind()));
        TextView empty = new TextView(mContext);
        empty.setText(R.string.home_iou_empty);
        empty.setPadding(0, 120, 0, 0);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);
        mAdapter.setEmptyView(empty);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.loadIouList());

        mPresenter.loadIouList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLeftMenu.showUserInfo();
        mPresenter.checkClipboard();
    }

    @Override
    public void showIouList(List<IouListItem> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }
}
