/*
 * Keeps the grid of picked photos for a letter upload, with an "add" tile that stays last while
 * fewer than maxCount photos are present. addPath and removePaths change the private items list,
 * then call notifyDataSetChanged; the adapter's data was set from that list in init. getPaths and
 * getUploadCount read the same list, counting photos without the add tile. The two view types
 * choose between the add layout and a photo layout, and only photo rows load an image.
 */
package com.hm.iou.lawyer.consult

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.professional.R
import com.hm.iou.tools.DensityUtils
import com.hm.iou.tools.ImageLoader

/**
 * 描述：上传照片适配器
 *
 */
class LetterUploadAdapter(context: Context, maxCount: Int) : BaseMultiItemQuickAdapter<LetterUploadItem, BaseViewHolder>(null) {

    companion object {
        /**
         * View type ids for the two layouts registered in init.
         */
        private const val TYPE_ADD = 1
        private const val TYPE_PATH = 2
    }

    private val mContext = context
    private val maxCount = maxCount

    //图片列表数据
    private val items = mutableListOf<LetterUploadItem>()

    //添加按钮
    private val addButton = AddItem()


    /**
     * The grid starts with only the add tile, so an empty upload still shows the button.
     */
    init {
        addItemType(TYPE_ADD, R.layout.lawyer_item_letter_upload_add)
        addItemType(TYPE_PATH, R.layout.lawyer_item_letter_upload)
        items.clear()
        items.add(addButton)
        setNewData(items)
    }


    //获取所有已添加的图片路径
    fun getPaths(): Array<String> {
        // Items with a null or empty path are skipped, so only real photo paths are returned.
        val paths = mutableListOf<String>()
        for (item in items) {
            if (item.getPath().isNullOrEmpty()) {
                continue
            }
            paths.add(item.getPath()!!)
        }
        return paths.toTypedArray()
    }


    /**
     * The add tile is not a photo, so it is left out of the count when it is present.
     */
    fun getUploadCount(): Int {
        if (items.contains(addButton)) {
            return items.size - 1
        } else {
            return items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Only add tiles get rounded corners, and only on API 21 or later, where view outlines are
        // available.
        if (viewType == TYPE_ADD) {
            if (Build.VERSION.SDK_INT >= 21) {
                applyRoundedOutline(holder.itemView)
            }
        }
        return holder
    }

    @TargetApi(21)
    private fun applyRoundedOutline(view: View) {
        // A 4dp corner radius, converted to pixels for the screen density.
        val radius = DensityUtils.dip2px(mContext, 4f)
        val provider = RoundOutlineProvider(radius)
        view.outlineProvider = provider
        view.clipToOutline = true
    }

    fun removePaths(paths: List<String>?) {
        if (paths == null || paths.isEmpty()) {
            return
        }

        for (path in paths) {
            if (path.isNullOrEmpty()) {
                continue
            }

            // An iterator is used so items can be removed during the loop; every entry with a
            // matching path is removed, not just the first.
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                if (path == iterator.next().getPath()) {
                    iterator.remove()
                }
            }
        }
        //如果数据里面没有添加按钮，需要添加一个
        if (!items.contains(addButton)) {
            // Removing photos frees room, so the add tile comes back at the end if it had been
            // dropped at the limit.
            items.add(addButton)
        }
        notifyDataSetChanged()
    }

    fun addPath(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }

        // Once maxCount photos are present, new paths are ignored.
        if (getUploadCount() >= maxCount) {
            return
        }
        // Paths already in the list are not added again.
        var exists = false
        for (item in items) {
            if (path == item.getPath()) {
                exists = true
                break
            }
        }

        if (!exists) {
            val pathItem = PathItem(path!!)
            // The add tile is taken out and put back after the new photo so it stays last. With
            // maxCount 3 and two photos, adding a third makes the count 3, so the tile is not put
            // back.
            items.remove(addButton)
            items.add(pathItem)
            if (getUploadCount() < maxCount) {
                items.add(addButton)
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: LetterUploadItem?) {
        if (helper == null || item == null) {
            return
        }

        // The row's root view is the ImageView, and add tiles have nothing to load.
        if (item.getItemType() == TYPE_PATH) {
            ImageLoader.getInstance(mContext)
                    .displayImage(item.getPath(), helper.itemView as ImageView, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error)
        }
    }


}
