/*
 * Binds each consultation answer to a list row: the avatar is loaded from its address with a
 * generic head icon used both while it loads and if it fails, and the name, time and content go
 * into their text views. The bottom divider is shown under every row except the last one.
 */
package com.hm.iou.lawyer.consult

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader

class ConsultAnswerAdapter (context: Context) : BaseQuickAdapter<ConsultAnswerItem, BaseViewHolder>(R.layout.lawyer_item_consult_answer) {

    init {
        // The context is stored in the base adapter's inherited field, which convert later passes
        // to ImageLoader.
        mContext = context
    }

    override fun convert(helper: BaseViewHolder?, item: ConsultAnswerItem?) {
        if (helper == null || item == null) {
            return
        }

        ImageLoader.getInstance(mContext)
                .displayImage(item.getAvatar(), helper.getView<ImageView>(R.id.iv_answer_avatar), R.mipmap.uikit_icon_header_unknow, R.mipmap.uikit_icon_header_unknow)

        //姓名
        helper.setText(R.id.tv_answer_name, item.getName())
        // The time is shown exactly as the item returns it, with no formatting here.
        helper.setText(R.id.tv_answer_time, item.getTime())
        //内容
        helper.setText(R.id.tv_answer_content, item.getContent())

        //分割线
        helper.setVisible(R.id.view_bottom_divider, helper.adapterPosition != (mData?.size ?: 0) - 1)


    }
}
