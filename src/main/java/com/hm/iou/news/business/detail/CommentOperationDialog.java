/*
 * Builds and runs the bottom-sheet menu that appears for a single comment, offering up-vote,
 * down-vote, and either report or delete. showOperations picks a role from the CommentInfo (2
 * whitelisted, 1 own comment, 0 anyone else) and uses it to decide the extra item, the title and
 * how each tap behaves. It fills OperationItem rows into a three-column grid adapter, and taps are
 * passed to the CommentPresenter. For role 2 the dialog stays open after voting, and updateCount
 * raises the shown count in place using the upCount and downCount fields.
 */
package com.hm.iou.news.business.detail;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hm.iou.news.dict.ThumbCommentStatusEnum;
import com.hm.iou.professional.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论操作Dialog 顶、踩、举报、删除
 */

public class CommentOperationDialog extends Dialog {
    private RecyclerView recyclerView;
    private TextView titleView;
    private int userRole;
    private OperationAdapter adapter;
    /**
     * Seeded from the CommentInfo in showOperations and only raised afterwards, by updateCount, so
     * the label can show the new total without reloading.
     */
    private int upCount;
    private int downCount;
    private Context context;

    public CommentOperationDialog(Context context) {
        super(context, R.style.UikitAlertDialogStyle_FromBottom);
        setContentView(R.layout.news_dialog_comment_operation);
        this.context = context;

        // Anchors the window at the bottom-left with zero offsets and stretches it to the full
        // screen width, so the dialog sits as a full-width sheet along the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);

        titleView = (TextView) findViewById(R.id.tv_comment_title);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_comment);
        // Three columns fit the up, down and report/delete items in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        adapter = new OperationAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Must be called before show(), because it fills the adapter and installs the click listener.
     * The whitelist check comes first, so a whitelisted user gets role 2 even on their own
     * comment.
     */
    public void showOperations(final long commentId, CommentInfo info, final CommentPresenter presenter) {
        List<OperationItem> list = new ArrayList<>();
        if (info.isWhiteNameUser()) {
            this.userRole = 2;
        } else if (info.isMyself()) {
            this.userRole = 1;
        } else {
            this.userRole = 0;
        }

        OperationItem item = new OperationItem();
        item.iconRes = info.isUp() ? R.mipmap.news_ic_ding_selected : R.drawable.news_sel_ic_ding;
        upCount = info.getUpCount();
        // Counts of 100 or more are capped in the label, so 99 gives "顶（99）" and 100 gives
        // "顶（99+）". The same rule is used for the down and report counts.
        item.label = String.format("顶（%s）", info.getUpCount() < 100 ? (info.getUpCount() + "") : "99+");
        item.actionType = 0;
        list.add(item);
        // For role 2 the vote items are never marked checked, so every tap reaches the presenter.
        // For other roles, a vote the user has already cast becomes a no-op in the click handler.
        if (this.userRole != 2 && info.isUp()) {
            item.checked = true;
        }

        item = new OperationItem();
        item.iconRes = info.isDown() ? R.mipmap.news_ic_cai_selected : R.drawable.news_sel_ic_cai;
        downCount = info.getDownCount();
        item.label = String.format("踩（%s）", info.getDownCount() < 100 ? (info.getDownCount() + "") : "99+");
        item.actionType = 1;
        list.add(item);
        if (this.userRole != 2 && info.isDown()) {
            item.checked = true;
        }

        if (this.userRole == 0) {
            item = new OperationItem();
            item.iconRes = R.drawable.news_sel_ic_report;
            item.label = "举报";
            item.actionType = 3;
            if (info.isReport()) {
                item.checked = true;
                item.iconRes = R.mipmap.news_ic_report_selected;
            }
            list.add(item);
            setTitle("关于评论");
        } else if (this.userRole == 1) {
            item = new OperationItem();
            item.iconRes = R.drawable.news_sel_ic_delete;
            item.label = "删除";
            item.actionType = 2;
            list.add(item);
            setTitle("自己的评论");
        } else if (this.userRole == 2) {
            // Shows the report count in the label, but actionType 2 sends a tap on it to
            // deleteComment.
            item = new OperationItem();
            item.iconRes = R.drawable.news_sel_ic_delete;
            item.label = String.format("举报（%s）", info.getReportCount() < 100 ? (info.getReportCount() + "") : "99+");
            item.actionType = 2;
            list.add(item);
            setTitle("内部名单用户");
        }

        adapter.setNewData(list);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                OperationItem item = (OperationItem) adapter.getItem(position);
                // Checked items, meaning a vote already cast or a report already sent, ignore taps
                // and leave the dialog open.
                if (item.checked) {
                    return;
                }
                // Roles 0 and 1 close the sheet before acting. Role 2 keeps it open for votes so
                // the changed count stays visible, and closes it only when deleting.
                if (userRole != 2) {
                    dismiss();
                }
                if (item.actionType == 1) {
                    presenter.thumbComment(commentId, ThumbCommentStatusEnum.UNLIKE.getStatusType());
                    if (userRole == 2) {
                        updateCount(1);
                    }
                } else if (item.actionType == 0) {
                    presenter.thumbComment(commentId, ThumbCommentStatusEnum.LIKE.getStatusType());
                    if (userRole == 2) {
                        updateCount(0);
                    }
                } else if (item.actionType == 2) {
                    if (userRole == 2) {
                        dismiss();
                    }
                    presenter.deleteComment(commentId);
                } else if (item.actionType == 3) {
                    //举报
                    presenter.thumbComment(commentId, ThumbCommentStatusEnum.REPORT.getStatusType());
                }
            }
        });
    }

    /**
     * Finds the first item whose actionType matches (0 up, 1 down), adds one to its counter,
     * switches to the selected icon and rebuilds the label with the same 99+ cap. For example, 7
     * down-votes become "踩（8）". If no item matches, nothing changes except the redraw.
     */
    private void updateCount(int actionType) {
        List<OperationItem> data = adapter.getData();
        if (data == null) {
            return;
        }
        for (OperationItem operationItem : data) {
            if (operationItem.actionType == actionType) {
                if (actionType == 1) {
                    downCount++;
                    operationItem.iconRes = R.mipmap.news_ic_cai_selected;
                    operationItem.label = String.format("踩（%s）", this.downCount < 100 ? (this.downCount + "") : "99+");
                } else if (actionType == 0) {
                    upCount++;
                    operationItem.iconRes = R.mipmap.news_ic_ding_selected;
                    operationItem.label = String.format("顶（%s）", this.upCount < 100 ? (this.upCount + "") : "99+");
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    class OperationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OperationItem, com.chad.library.adapter.base.BaseViewHolder> {

        public OperationAdapter() {
            super(R.layout.news_item_comment_operation);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, OperationItem item) {
            // Each grid cell only shows the item's icon and label. The checked flag is used only
            // by the click handler and is not drawn.
            helper.setImageResource(R.id.iv_comment_icon, item.iconRes);
            helper.setText(R.id.tv_comment_desc, item.label);
        }
    }

    class OperationItem {
        int iconRes;
        CharSequence label;
        boolean checked;
        /**
         * 0 -> 顶赞
         * 1 -> 踩
         * 2 -> 删除
         * 3 -> 举报
         */
        int actionType;
    }
}
