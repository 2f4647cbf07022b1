/*
 * Shows cloud storage use: one request fills a summary line, a percentage bar and a file list.
 * formatSize turns byte counts into megabytes for both the summary and each list row. The adapter
 * is set up before the request, so results can be bound as soon as they arrive.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.CloudSpaceBean;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

import java.util.Locale;

/** The cloud space: used of total, as text and bar, and the files kept there. */
public class CloudSpaceActivity extends BaseActivity<UserDataPresenter<CloudSpaceBean>>
        implements UserDataContract.View<CloudSpaceBean> {

    TextView mTvCloudSpace;
    ProgressBar mPbCloudSpace;
    RecyclerView mRecyclerView;

    private BaseQuickAdapter<CloudSpaceBean.FileBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_cloud_space;
    }

    @Override
    protected UserDataPresenter<CloudSpaceBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_cloud_space));
        mAdapter = new BaseQuickAdapter<CloudSpaceBean.FileBean, BaseViewHolder>(R.layout.person_item_cloud_file) {
            @Override
            protected void convert(BaseViewHolder helper, CloudSpaceBean.FileBean item) {
                helper.setText(R.id.tv_file_name, item.getName());
                helper.setText(R.id.tv_file_size, formatSize(item.getSize()));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.load(PersonApi.getCloudSpace());
    }

    /**
     * Divides by 1024 twice and keeps two decimals; for example, 1572864 bytes gives 1.50MB. The
     * fixed locale keeps a dot as the decimal mark whatever the device language.
     */
    static String formatSize(long bytes) {
        return String.format(Locale.CHINA, "%.2fMB", bytes / 1024.0 / 1024.0);
    }

    @Override
    public void showData(CloudSpaceBean space) {
        mTvCloudSpace.setText(getString(R.string.person_cloud_space_used,
                formatSize(space.getUsedSize()), formatSize(space.getTotalSize())));
        // Percent used, as a whole number: 30 MB used of 100 MB gives 30. A total of zero or less
        // gives 0 instead of dividing by zero.
        mPbCloudSpace.setProgress(space.getTotalSize() <= 0 ? 0 : (int) (space.getUsedSize() * 100 / space.getTotalSize()));
        // Replaces the whole list with the files in the reply.
        mAdapter.setNewData(space.getFiles());
    }

    @Override
    public void showLoadFailed(String msg) {
    }
}
