/*
 * Binds CommentItem rows and keeps them in step with comment actions done elsewhere: a successful
 * like marks its row and raises the count, and a delete removes the row. The click and long-press
 * targets are only registered here; the page's listeners decide what happens.
 */
package com.hm.iou.news.business.detail;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.news.dict.ThumbCommentStatusEnum;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;

import java.util.List;

/**
 * 评论列表：头像、昵称、时间、内容和点赞（iv_like 点击、头像与内容长按交给界面）。
 */
public class CommentAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {

    public CommentAdapter(Context context) {
        super(R.layout.news_item_comment);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItem item) {
        ImageLoader.getInstance(mContext).displayImage(item.getAvatarUrl(), (ImageView) helper.getView(R.id.iv_comment_avatar),
                R.mipmap.uikit_icon_header_unknow, R.mipmap.uikit_icon_header_unknow);
        helper.setText(R.id.tv_comment_name, item.getNickName());
        helper.setText(R.id.tv_comment_time, item.getTime());
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_like_count, String.valueOf(item.getUpCount()));
        helper.setImageResource(R.id.iv_like, item.isUp() ? R.mipmap.news_ic_ding_selected : R.drawable.news_sel_ic_ding);
        // Registered on every bind, so recycled rows still report the like click and the long
        // presses.
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnLongClickListener(R.id.tv_comment_content);
        helper.addOnLongClickListener(R.id.iv_comment_avatar);
    }

    /** 顶成功后更新该评论的点赞状态；踩和举报不在列表行上显示。 */
    public void updateCommentStatus(long commentId, int status) {
        if (status != ThumbCommentStatusEnum.LIKE.getStatusType()) {
            return;
        }
        List<CommentItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCommentId() == commentId) {
                // markUp never counts twice, and setData refreshes only that row: a row with 4
                // likes, not liked, becomes 5 and liked, and a second call leaves it at 5.
                data.get(i).markUp();
                setData(i, data.get(i));
                return;
            }
        }
    }

    /**
     * Removes the first row with that id; an id not in the list changes nothing.
     */
    public void removeComment(long commentId) {
        List<CommentItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCommentId() == commentId) {
                remove(i);
                return;
            }
        }
    }
}
