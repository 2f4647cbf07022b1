/*
 * One add-button cell and any number of picture cells share the grid; getItemType tells them
 * apart, and only PathItem carries a path.
 */
package com.hm.iou.lawyer.consult

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 律师函上传列表的一格：添加按钮（类型1，无路径）或一张图片（类型2）。
 */
interface LetterUploadItem : MultiItemEntity {

    fun getPath(): String?
}

/**
 * getPath is always null here, so callers can test for null to find the add cell.
 */
class AddItem : LetterUploadItem {

    override fun getItemType(): Int = 1

    override fun getPath(): String? = null
}

class PathItem(private val path: String) : LetterUploadItem {

    override fun getItemType(): Int = 2

    override fun getPath(): String? = path
}
