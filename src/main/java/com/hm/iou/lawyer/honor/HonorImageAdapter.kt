/*
 * Shows a lawyer's honor images in a list, one image per string item.
 */
package com.hm.iou.lawyer.honor

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader

class HonorImageAdapter(context: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.lawyer_item_lawyer_honor_img) {

    private val mContext = context


    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null || item == null) {
            return
        }

        // The string is passed to ImageLoader as the image source; the row's root view is used as
        // the ImageView, with a loading drawable while it loads and an error drawable if it fails.
        ImageLoader.getInstance(mContext)
                .displayImage(item, helper.itemView as ImageView, R.drawable.jietiao_bg_loading_progress, R.drawable.uikit_bg_pic_loading_error)
    }
}
