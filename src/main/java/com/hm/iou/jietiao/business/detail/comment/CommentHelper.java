/*
 * Loads an IOU's comments into the shared adapter and keeps a header, built in code, in step with
 * their count. Sending a new comment posts it and then calls load again, so the list and the count
 * come only from the server. With no IouData, load and the dialog do nothing. getRootView hands
 * the header to the caller to place above the list.
 */
package com.hm.iou.jietiao.business.detail.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.IouComment;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

/**
 * The comment section of an IOU detail: a header with the count, the comments in the adapter,
 * and writing one (at most 200 characters) in a dialog.
 */
public class CommentHelper {

    /**
     * The dialog's LengthFilter cuts input off at this many characters, so longer text can never
     * be sent.
     */
    static final int MAX_LENGTH = 200;

    private final BaseActivity mActivity;
    private final BasePresenter<?> mPresenter;
    private final IouData mIouData;
    private final CommentAdapter mAdapter;
    private final TextView mHeader;

    public CommentHelper(BaseActivity activity, BasePresenter<?> presenter, IouData iouData, CommentAdapter adapter) {
        mActivity = activity;
        mPresenter = presenter;
        mIouData = iouData;
        mAdapter = adapter;
        mHeader = new TextView(activity);
        // Converts 15 dp to pixels: at a density of 3 this gives 45 px on the sides and top, and
        // 22 px at the bottom after integer halving.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        mHeader.setPadding(padding, padding, padding, padding / 2);
        mHeader.setTextColor(0xFF111111);
        mHeader.setText("评论");
    }

    public View getRootView() {
        return mHeader;
    }

    public void load() {
        if (mIouData == null) {
            return;
        }
        // Bound to activity destruction, so a late answer does not touch the views of a closed
        // screen.
        IouApi.getComments(mIouData.getIouId())
                .compose(mPresenter.getProvider().<BaseResponse<List<IouComment>>>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<List<IouComment>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<IouComment>>(mActivity) {
                    @Override
                    public void handleResult(List<IouComment> list) {
                        // For example, three comments give the header "评论（3）", and an empty list
                        // gives the no-comments text.
                        mHeader.setText(list.isEmpty() ? "评论（暂无评论）" : "评论（" + list.size() + "）");
                        mAdapter.setNewData(list);
                        // All comments arrive in one answer, so the adapter is told there is no
                        // further page.
                        mAdapter.loadMoreEnd();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }

    public void onAddComment(View view) {
        if (mIouData == null) {
            return;
        }
        final EditText input = new EditText(mActivity);
        input.setHint("写下你的评论");
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        new AlertDialog.Builder(mActivity)
                .setTitle("评论")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed before send, so blanks alone count as empty.
                        send(input.getText().toString().trim());
                    }
                })
                .show();
    }

    /** Comments are written in a dialog, so no screen result belongs to this section. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void send(String content) {
        // Empty text only shows a toast; no request is made.
        if (TextUtils.isEmpty(content)) {
            mActivity.toastMessage("请输入评论内容");
            return;
        }
        IouApi.addComment(mIouData.getIouId(), content)
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(mActivity) {
                    @Override
                    public void handleResult(Integer data) {
                        // Reloads the whole list, so both the new comment and the new count show.
                        load();
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }
}
