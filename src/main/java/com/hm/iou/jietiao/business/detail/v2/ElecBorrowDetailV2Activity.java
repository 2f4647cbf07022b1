package com.hm.iou.jietiao.business.detail.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detail.comment.CommentAdapter;
import com.hm.iou.jietiao.business.detail.comment.CommentHelper;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.jietiao.business.detailv2.base.RemindDialog;
import com.hm.iou.jietiao.business.detailv2.base.SignLogDialog;
import com.hm.iou.jietiao.business.detailv2.transfer.IouTransferActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * Detail of an electronic borrow IOU (extra "iou_id"): the contract, the bar of an unsigned one,
 * reminders, the sign log, sharing its link, comments, moving it to finished and deleting it.
 */
public class ElecBorrowDetailV2Activity extends BaseActivity<ElecBorrowDetailV2Presenter> implements ElecBorrowDetailV2View, IouDetailCallback {

    @BindView(R.id.rv_iou_detail)
    RecyclerView mRvIouDetail;
    @BindView(R.id.ll_iou_contract_status)
    LinearLayout mLlContractBottomStatus;
    @BindView(R.id.tv_iou_status_label)
    TextView mTvStatusLabel;
    @BindView(R.id.tv_iou_countdown)
    TextView mTvCountDown;
    @BindView(R.id.btn_iou_action)
    Button mBtnAction;
    @BindView(R.id.iv_iou_remind)
    ImageView mIvRemind;
    @BindView(R.id.ll_iou_comment)
    LinearLayout mLlComment;

    private String mIouId;
    private IouDetailHeaderViewHelper mHeader;
    private CommentAdapter mAdapter;
    private ElecBorrowVoucherView mVoucherView;
    private CommentHelper mCommentHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_elec_borrow_detail;
    }

    @Override
    protected ElecBorrowDetailV2Presenter initPresenter() {
        return new ElecBorrowDetailV2Presenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mIouId = savedInstanceState != null ? savedInstanceState.getString("iou_id") : getIntent().getStringExtra("iou_id");
        mHeader = new IouDetailHeaderViewHelper(this);
        mAdapter = new CommentAdapter(this);
        mAdapter.addHeaderView(mHeader.getRootView());
        mRvIouDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvIouDetail.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, after a refusal or a move to finished.
        mPresenter.loadIou(mIouId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("iou_id", mIouId);
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_iou_back) {
            finish();
        } else if (id == R.id.btn_iou_action) {
            mPresenter.onActionClick();
        } else if (id == R.id.iv_iou_remind) {
            mPresenter.switchRemind();
        } else if (id == R.id.iv_iou_sign_log) {
            mPresenter.loadSignLog();
        } else if (id == R.id.iv_iou_share) {
            mPresenter.share();
        } else if (id == R.id.iv_iou_more) {
            showMoreMenu();
        } else if (id == R.id.tv_iou_addcomment && mCommentHelper != null) {
            mCommentHelper.onAddComment(view);
        }
    }

    private void showMoreMenu() {
        final IouData data = mPresenter.getIouData();
        if (data == null) {
            return;
        }
        final boolean finished = data.getIouStatus() == IOUStatusEnum.Finish.getValue();
        new ActionSheetDialog.ActionSheetBuilder(this)
                .setItems(Arrays.asList(finished ? "转出已结清" : "转入已结清", "删除借条"))
                .setOnItemSelectListener((position, content) -> {
                    if (position == 0) {
                        startActivity(new Intent(this, IouTransferActivity.class)
                                .putExtra("iou_id", data.getIouId())
                                .putExtra("to_finish", !finished));
                    } else {
                        mPresenter.deleteIou(data.getIouId());
                    }
                })
                .create().show();
    }

    @Override
    public void showIouHeader(IouData data) {
        mHeader.bindData(data);
        // The contracts-and-evidence panel and the comments sit under the header; loaded once, the panel
        // again when an unseen item was opened.
        if (mVoucherView == null) {
            mVoucherView = new ElecBorrowVoucherView(this, this);
            mAdapter.addHeaderView(mVoucherView.getView());
            mVoucherView.refresh(false);
            mCommentHelper = new CommentHelper(this, mPresenter, data, mAdapter);
            mAdapter.addHeaderView(mCommentHelper.getRootView());
            mCommentHelper.load();
        } else {
            mVoucherView.refreshIfNeeded();
        }
    }

    @Override
    public String getIouId() {
        return mIouId;
    }

    @Override
    public IouData getIouData() {
        return mPresenter.getIouData();
    }

    @Override
    public void removeContract() {
        mPresenter.deleteIou(mIouId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mVoucherView != null) {
            mVoucherView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVoucherView != null) {
            mVoucherView.onDestroy();
        }
    }

    @Override
    public void showContractStatus(String label, String countdown, String action) {
        if (label == null) {
            mLlContractBottomStatus.setVisibility(View.GONE);
            return;
        }
        mLlContractBottomStatus.setVisibility(View.VISIBLE);
        mTvStatusLabel.setText(label);
        mTvCountDown.setText(countdown);
        mBtnAction.setText(action);
    }

    @Override
    public void showSignLog(List<ContractListItem> list) {
        SignLogDialog dialog = new SignLogDialog(this);
        dialog.setSignLogs(list);
        dialog.show();
    }

    @Override
    public void showConfirmChoice() {
        new ActionSheetDialog.ActionSheetBuilder(this)
                .setItems(Arrays.asList("确认出借，签署借条", "拒绝签署"))
                .setOnItemSelectListener((position, content) -> {
                    if (position == 0) {
                        mPresenter.confirm();
                    } else {
                        mPresenter.refuse();
                    }
                })
                .create().show();
    }

    @Override
    public void shareLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(send, "分享合同"));
    }

    @Override
    public void setRemindIcon(int resId) {
        mIvRemind.setImageResource(resId);
    }

    @Override
    public void showRemindDialog(int type) {
        RemindDialog dialog = new RemindDialog.Builder(this).setSelectedIndex(type).build();
        dialog.setListener(index -> mPresenter.setRemindOption(index));
        dialog.show();
    }

    @Override
    public void onRemindOpened() {
        toastMessage("已打开提醒");
    }

    @Override
    public void onRemindClosed() {
        toastMessage("已关闭提醒");
    }
}
