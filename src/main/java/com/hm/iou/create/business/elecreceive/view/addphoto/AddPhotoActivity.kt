/*
 * Keeps a working list seeded from the intent. It adds picked images, drops the last one on
 * delete, and returns the whole list when OK is pressed. showCount refreshes the count label after
 * each change.
 */
package com.hm.iou.create.business.elecreceive.view.addphoto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.bean.ImageFileIdAndUrlBean
import com.hm.iou.professional.R

/**
 * The receipt's photos ("photo_list"): adds pictures from the gallery, removes the last one,
 * and returns the whole list. At most 9.
 */
class AddPhotoActivity : BaseActivity<BasePresenter<*>>() {

    /**
     * A separate list filled with the passed entries, so add and delete act only on this one.
     */
    private val photos = ArrayList<ImageFileIdAndUrlBean>()

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_receive_add_photo

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("photo_list") as? ArrayList<ImageFileIdAndUrlBean>)?.let { photos.addAll(it) }
        showCount()
        findViewById<Button>(R.id.btn_add_photo).setOnClickListener {
            // The limit is checked before the gallery opens: with 9 entries a tap only shows the
            // toast.
            if (photos.size >= MAX_COUNT) {
                toastMessage("最多添加${MAX_COUNT}张照片")
            } else {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_PICK)
            }
        }
        findViewById<Button>(R.id.btn_delete_photo).setOnClickListener {
            if (photos.isNotEmpty()) {
                // Deletes from the end only; with an empty list the tap does nothing.
                photos.removeAt(photos.size - 1)
                showCount()
            }
        }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // The full list is returned, including the unchanged entries that came in.
            setResult(Activity.RESULT_OK, Intent().putExtra("photo_list", photos))
            finish()
        }
    }

    private fun showCount() {
        findViewById<TextView>(R.id.tv_photo_count).text = "已添加${photos.size}张"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQ_PICK && resultCode == Activity.RESULT_OK && uri != null) {
            // A new entry gets null as its first value and the picked URI string as its second; a
            // cancelled pick or a null URI adds nothing.
            photos.add(ImageFileIdAndUrlBean(null, uri.toString()))
            showCount()
        }
    }

    companion object {
        private const val REQ_PICK = 100
        private const val MAX_COUNT = 9
    }
}
