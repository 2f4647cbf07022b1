/*
 * Shows a vertical list of modules and lets the user pick one. The activity builds the
 * RecyclerView and adapter, then calls the presenter's init, which is expected to call back
 * showList with the modules. A tap marks the module as selected in the adapter and passes the same
 * bean to the presenter.
 */
package com.hm.iou.environmentswitch.business.view;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.environmentswitch.bean.ModuleBean;
import com.hm.iou.environmentswitch.business.EnvironmentContract;
import com.hm.iou.environmentswitch.business.EnvironmentSwitchPresenter;
import com.hm.iou.professional.R;

import java.util.List;

/***
 * 环境切换页面
 */
public class EnvironmentSwitchActivity extends BaseActivity<EnvironmentSwitchPresenter> implements EnvironmentContract.View {

    private RecyclerView mRecyclerView;
    private EnvironmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.environment_switcher_activity;
    }

    @Override
    protected EnvironmentSwitchPresenter initPresenter() {
        return new EnvironmentSwitchPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new EnvironmentAdapter(mContext);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it refers to the list last
                // passed to setNewData.
                ModuleBean bean = mAdapter.getData().get(position);
                mAdapter.setSelectModuleName(bean.getName());
                mPresenter.setSelectModule(bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Runs only after mAdapter is assigned and attached, because showList uses mAdapter
        // directly and would fail if the presenter called it earlier.
        mPresenter.init();
    }

    @Override
    public void showList(List<ModuleBean> datas) {
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(datas);
    }
}
