/*
 * Fills the name, time and content views of each comment row. BaseQuickAdapter calls convert for
 * every row it binds, and CommentHelper feeds the list through setNewData.
 */
package com.hm.iou.jietiao.business.detail.comment;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.jietiao.bean.IouComment;
import com.hm.iou.professional.R;

/** The comments of an IOU, under the detail headers. */
public class CommentAdapter extends BaseQuickAdapter<IouComment, BaseViewHolder> {

    public CommentAdapter(Context context) {
        super(R.layout.jietiao_item_iou_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, IouComment item) {
        helper.setText(R.id.tv_comment_name, item.getNickName());
        helper.setText(R.id.tv_comment_time, item.getCreateTime());
        helper.setText(R.id.tv_comment_content, item.getContent());
    }
}
