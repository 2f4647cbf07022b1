/*
 * Builds the report-user form. A loading state shows while ReportUserPresenter fetches the
 * reasons; then come a single-choice reason list, a description box with a live counter, and an
 * optional picture chosen through the picture-picker route. The top bar's 提交 passes the selected
 * index, the typed text and the picked file path to the presenter, which does all the checks. The
 * choice lives in ReasonAdapter.selected and the picture in mImagePath, and both are read only at
 * submit time.
 */
package com.hm.iou.msg.business.friend.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.msg.business.friend.ReportUserPresenter;
import com.hm.iou.msg.business.friend.ReportUserView;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;

import java.util.List;

/** 举报用户：extra "userId"；选原因、写说明（n/200）、可附一张图片，顶栏“提交”。 */
public class ReportUserActivity extends BaseActivity<ReportUserPresenter> implements ReportUserView {

    public static final String EXTRA_KEY_USER_ID = "userId";
    /**
     * Request code that ties the picker's answer back to this page in onActivityResult.
     */
    private static final int REQ_PICK_IMAGE = 10;

    HMTopBarView mTopBar;
    RecyclerView mRvReasonList;
    EditText etContent;
    TextView tvNumber;
    ImageView mIvReportImg;
    HMLoadingView mHmLoadingView;
    View mLayoutContent;

    private String mUserId;
    /**
     * Local path of the picked picture. It stays null until a pick succeeds and is then sent with
     * the report as it is.
     */
    private String mImagePath;
    private ReasonAdapter mReasonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msgcenter_activity_report_user;
    }

    @Override
    protected ReportUserPresenter initPresenter() {
        return new ReportUserPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mUserId = getIntent().getStringExtra(EXTRA_KEY_USER_ID);
        mTopBar.setTitle("举报");
        mTopBar.setRightText("提交");
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                // selected stays -1 until a reason is tapped, and the presenter rejects that with
                // a prompt.
                mPresenter.report(mUserId, mReasonAdapter.selected, etContent.getText().toString(), mImagePath);
            }

            @Override
            public void onClickImageMenu() {
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, while the presenter checks the trimmed
                // text, so the counter can read over 200 when the report would still pass.
                tvNumber.setText(s.length() + "/200");
            }
        });
        mReasonAdapter = new ReasonAdapter();
        mReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list is redrawn, so the previous row loses its check mark as the new
                // row gains one.
                mReasonAdapter.selected = position;
                mReasonAdapter.notifyDataSetChanged();
            }
        });
        mRvReasonList.setLayoutManager(new LinearLayoutManager(this));
        mRvReasonList.setAdapter(mReasonAdapter);
        loadReasons();
    }

    private void loadReasons() {
        // Hides the form while loading, so a reason cannot be picked or submitted before the list
        // arrives; this method is also the retry action.
        mLayoutContent.setVisibility(View.GONE);
        mHmLoadingView.setVisibility(View.VISIBLE);
        mHmLoadingView.showLoading();
        mPresenter.getReasons();
    }

    @Override
    public void showReasons(List<String> reasons) {
        mHmLoadingView.stopLoadingAnim();
        mHmLoadingView.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.VISIBLE);
        // Replaces the list data, which redraws every row against the current selection.
        mReasonAdapter.setNewData(reasons);
    }

    @Override
    public void showReasonsFail(String msg) {
        // The retry button reruns the same load, which restarts the loading animation.
        mHmLoadingView.showDataFail(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReasons();
            }
        });
    }

    void onClick(View view) {
        if (view.getId() == R.id.iv_report_img) {
            // a new pick replaces the picture
            Router.getInstance().build("hmiou://m.54jietiao.com/select_pic/index")
                    .withString("enable_select_max_num", "1")
                    .navigation(this, REQ_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result intent.
        if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            if (paths != null && !paths.isEmpty()) {
                mImagePath = paths.get(0);
                ImageLoader.getInstance(this).displayImage("file://" + mImagePath, mIvReportImg);
            }
        }
    }

    /** The reasons, one of them checked. */
    static class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Index, in the current list, of the checked reason; -1 means none.
         */
        int selected = -1;

        ReasonAdapter() {
            super(R.layout.msgcenter_item_report_reason);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_reason, item);
            // Finds this row's position by looking its text up in the list, then compares that
            // position to selected.
            helper.setImageResource(R.id.iv_check, mData.indexOf(item) == selected
                    ? R.mipmap.uikit_icon_check_green : R.mipmap.uikit_icon_check_default);
        }
    }
}
