/*
 * Defines the contract one row of the borrow list must meet: each implementation supplies the id,
 * avatar, title, limit, interest, method and status texts and colours that BorrowItemAdapter binds
 * into a row. The TagIcons companion exposes three drawable ids through getters, and setTagIcon
 * has an empty default body, so implementations that ignore tags need not override it.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.view

import com.hm.iou.professional.R

/**
 * 借款列表接口
 */
interface BorrowItem {

    /**
     * 获取投标项目的ID
     */
    val id: String

    /**
     * Declared without a default, so every implementation must supply its own value.
     */
    val borrowType : Int

    /**
     * 是否显示头像
     */
    val isAvatarVisible: Boolean

    /**
     * 获取用户头像地址
     */
    val avatar: String

    /**
     * 设置标签图标
     */
    fun setTagIcon(icons: Int) {
    }

    /**
     * icon标签图片资源
     */
    companion object TagIcons {
        private val SINCERE_ICON = R.drawable.iouqrcode_bg_tag_sincere_borrow
        /**
         * Each public getter returns the private drawable id fixed when the companion is
         * initialised, so callers read the tag resources only through these properties.
         */
        val sincereIcon: Int
            get() = SINCERE_ICON

        private val AA_ICON = R.drawable.iouqrcode_bg_tag_aa_borrow
        val aaIcon: Int
            get() = AA_ICON

        private val RANDOM_ICON = R.drawable.iouqrcode_bg_tag_random_borrow
        val randomIcon: Int
            get() = RANDOM_ICON
    }

    /**
     * 标题文案
     */
    fun getTitle(): String?

    /**
     * 标题是否加中划线
     */
    fun isTitleStrikethrough(): Boolean

    /**
     * 额度文案
     */
    fun getLimitText(): String

    /**
     * 息费文案
     */
    fun getInterestText(): String

    /**
     *是否显示借款方式
     */
    val isMethodVisible : Boolean

    /**
     * 借款方式文案
     */
    fun getMethodText(): String

    /**
     * 借款方式背景
     */
    fun getMethodBackground(): Int

    /**
     * 借款方式字体颜色
     */
    fun getMethodTextColor() : Int

    /**
     * 状态的文案
     */
    fun getStatusText(): String

    /**
     * 状态的文案颜色
     */
    fun getStatusColor(): Int

    /**
     * 是否是我投的标，即是否展示选中的view
     */
    fun isChosen(): Boolean

}
