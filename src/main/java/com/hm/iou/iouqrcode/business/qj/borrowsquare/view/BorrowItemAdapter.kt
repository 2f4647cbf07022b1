/*
 * Binds each BorrowItem into one row of the iouqrcode_item_borrow_item layout for a
 * BaseQuickAdapter list. convert sets every text, colour, background and visibility from the
 * item's getters in one chained call. It then adds a strikethrough to the title where the item
 * asks for one, and loads or hides the avatar. The context passed in is used only to reach the
 * image loader.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.view

import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader

class BorrowItemAdapter(private val context: Context)
    : BaseQuickAdapter<BorrowItem, BaseViewHolder>(R.layout.iouqrcode_item_borrow_item) {

    /**
     * A single span object reused for every struck-through title; each row wraps it in its own new
     * SpannableString.
     */
    private val strikethroughSpan = StrikethroughSpan()

    override fun convert(helper: BaseViewHolder?, item: BorrowItem?) {
        // Both may be null in the library's signature; with either missing the row is left
        // untouched.
        if (item != null && helper != null) {
            helper.setText(R.id.tv_borrow_money, item.getTitle())
                        .setText(R.id.tv_borrow_limit, item.getLimitText())
                        .setText(R.id.tv_borrow_interest, item.getInterestText())
                        .setText(R.id.tv_borrow_method, item.getMethodText())
                        .setVisible(R.id.tv_borrow_method, item.isMethodVisible)
                        .setTextColor(R.id.tv_borrow_method, item.getMethodTextColor())
                        .setBackgroundRes(R.id.tv_borrow_method, item.getMethodBackground())
                        .setText(R.id.tv_borrow_status, item.getStatusText())
                        .setTextColor(R.id.tv_borrow_status, item.getStatusColor())
                        .setVisible(R.id.iv_borrow_choose_me, item.isChosen())
            //中间借款数字是否加删除中划线
            val tvTitle: TextView = helper.getView(R.id.tv_borrow_money) as TextView
            // The title was already set by the chain above, so the span covers that text from
            // index 0 to its full length. When the flag is false the row keeps the plain text just
            // set, which carries no span even on a recycled view.
            if (item.isTitleStrikethrough()) {
                val content = SpannableString(tvTitle.text)
                content.setSpan(strikethroughSpan, 0, tvTitle.text.length, 0)
                tvTitle.text = content
            }
            val ivAvatar: ImageView = helper.getView(R.id.iv_borrow_avatar) as ImageView
            if (item.isAvatarVisible) {
                ivAvatar.visibility = View.VISIBLE
                // The same unknown-header drawable is passed as both placeholder and error image,
                // so a missing or failed avatar still shows a default head.
                ImageLoader.getInstance(context)
                        .displayImage(item.avatar,
                            ivAvatar, R.mipmap.uikit_icon_header_unknow,R.mipmap.uikit_icon_header_unknow)
            } else {
                // INVISIBLE rather than GONE keeps the avatar's space in the row layout.
                ivAvatar.visibility = View.INVISIBLE
            }
        }
    }
}
