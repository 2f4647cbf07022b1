/*
 * Shows the contract messages in a list under a pull-down refresh, with a loading view covering
 * the first load, an empty result or a failure. Taps go to ContractMsgPresenter, and its callbacks
 * change the adapter. Every change recounts the red dot from the adapter's data. The first load
 * runs through loadInit, while pulls call the presenter directly, so only the first load can fail
 * onto the loading view.
 */
package com.hm.iou.msg.business.contractmsg.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.msg.business.contractmsg.ContractMsgPresenter;
import com.hm.iou.msg.business.contractmsg.ContractMsgView;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMDotTextView;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.PullDownRefreshImageView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

/** 合同消息：下拉刷新，点开一条标为已读，可删除；底部“更多”可全部标为已读，红点是未读数。 */
public class ContractMsgActivity extends BaseActivity<ContractMsgPresenter> implements ContractMsgView {

    HMTopBarView mTopBarView;
    PullDownRefreshImageView mIvMsgRefresh;
    RecyclerView mRvMsgList;
    SmartRefreshLayout mRefreshLayout;
    HMLoadingView mLoadingInit;
    TextView mTvMore;
    HMDotTextView mTvRedDot;

    private ContractMsgAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msgcenter_activity_contract_msg;
    }

    @Override
    protected ContractMsgPresenter initPresenter() {
        return new ContractMsgPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBarView.setTitle("合同消息");
        mAdapter = new ContractMsgAdapter(this);
        mRvMsgList.setLayoutManager(new LinearLayoutManager(this));
        mRvMsgList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContractMsgItem item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.rl_content) {
                    // Tapping a message's content marks it read; markRead skips items that are
                    // already read.
                    mPresenter.markRead(item);
                } else if (view.getId() == R.id.btn_delete) {
                    mPresenter.delete(item.getId());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // false keeps refresh failures on the usual error path instead of the loading
                // view.
                mPresenter.getMsgList(false);
            }
        });
        loadInit();
    }

    private void loadInit() {
        // Shows the loading view again on every call, so the retry from showInitFail goes back
        // through the spinner.
        mLoadingInit.setVisibility(View.VISIBLE);
        mLoadingInit.showLoading();
        // true makes a failure land in showInitFail, whose retry button calls loadInit again.
        mPresenter.getMsgList(true);
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_bottom_more) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            // The sheet has a single item, so any selection marks all messages read.
            builder.setItems(Collections.singletonList("全部标为已读"));
            builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int itemIndex, String itemText) {
                    mPresenter.markAllRead();
                }
            });
            builder.create().show();
        } else if (id == R.id.ll_bottom_back) {
            finish();
        }
    }

    @Override
    public void showMsgList(List<ContractMsgItem> list) {
        mAdapter.setNewData(list);
        // An empty list reuses the loading view as the empty state; otherwise its animation stops
        // before it is hidden.
        if (list.isEmpty()) {
            mLoadingInit.setVisibility(View.VISIBLE);
            mLoadingInit.showDataEmpty("暂无合同消息");
        } else {
            mLoadingInit.stopLoadingAnim();
            mLoadingInit.setVisibility(View.GONE);
        }
        updateRedDot();
    }

    @Override
    public void showInitFail(String msg) {
        mLoadingInit.showDataFail(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInit();
            }
        });
    }

    @Override
    public void finishRefresh() {
        // Called on every load result, even when no pull started the load, as with the first one.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void updateItem(ContractMsgItem item) {
        mAdapter.updateItem(item);
        updateRedDot();
    }

    @Override
    public void removeItem(String id) {
        // Removes the row whose message id matches, so the unread count drops if that row was
        // unread.
        mAdapter.removeById(id);
        updateRedDot();
    }

    @Override
    public void markAllRead() {
        // Marks the loaded items in place and redraws all rows, to match what the server did for
        // all messages.
        for (ContractMsgItem item : mAdapter.getData()) {
            item.setRead(true);
        }
        mAdapter.notifyDataSetChanged();
        updateRedDot();
    }

    /** The red dot counts the unread messages. */
    private void updateRedDot() {
        int count = 0;
        for (ContractMsgItem item : mAdapter.getData()) {
            if (!item.isRead()) {
                count++;
            }
        }
        mTvRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Same rule as the friend-request dot: a count over 99 shows the overflow form, and zero
        // hides the dot.
        if (count > 99) {
            mTvRedDot.showOverflow();
        } else {
            mTvRedDot.setText(String.valueOf(count));
        }
    }
}
