/*
 * Shared helpers that keep the three-picture row of a backup form in step with an
 * ImageUploadAdapter. attach wires the row to the picker and preview screens. The form passes the
 * picker's answer to addPicked and the preview's deletions to the adapter, reads the row back with
 * files when saving, and fills it with show when loading a stored record.
 */
package com.hm.iou.create.business.comm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.photo.PhotoUtils;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.router.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture row of the backup forms (paper borrow and receive, credit card, rent and mortgage
 * contracts): up to three pictures kept as the IOU's image files; the add tile opens the picture picker,
 * a tap on one picture previews it.
 */
public final class BackupImages {

    private BackupImages() {
    }

    /**
     * Sets the row up; the picker answers pickCode (see {@link #addPicked}), the preview answers
     * requestCode with the "delete_urls" to remove.
     */
    public static ImageUploadAdapter attach(final Activity activity, RecyclerView list, final int pickCode, final int requestCode) {
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 3 is the row's capacity, the same number the picker limit is counted from.
        final ImageUploadAdapter adapter = new ImageUploadAdapter(activity, 3);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (a.getItemViewType(position) == 1) {
                    // The picker may take only what the row can still hold: with one picture
                    // already in the row, up to 2 more.
                    Router.getInstance().build("hmiou://m.54jietiao.com/select_pic/index")
                            .withString("enable_select_max_num", String.valueOf(3 - adapter.getImageCount()))
                            .navigation(activity, pickCode);
                } else if (a.getItemViewType(position) == 2) {
                    // The preview gets every path plus the tapped position, and answers under
                    // requestCode with the deletions.
                    CreateRouter.openImagePreview(activity, adapter.getImagePaths(), position, requestCode);
                }
            }
        });
        return adapter;
    }

    /** Adds the pictures the picker answered, compressed. */
    public static void addPicked(Activity activity, final ImageUploadAdapter adapter, Intent data) {
        PhotoUtils.compressPhotos(activity, data.getStringArrayListExtra("extra_result_selection_path"),
                new PhotoUtils.OnCompressListener() {
                    @Override
                    public void onCompress(List<File> files) {
                        for (File file : files) {
                            adapter.addImage("file://" + file.getAbsolutePath());
                        }
                    }
                });
    }

    /** The row's pictures as the IOU keeps them. */
    public static ArrayList<IouData.FileEntity> files(ImageUploadAdapter adapter) {
        ArrayList<IouData.FileEntity> files = new ArrayList<>();
        for (String path : adapter.getImagePaths()) {
            IouData.FileEntity file = new IouData.FileEntity();
            file.value = path;
            files.add(file);
        }
        return files;
    }

    /** Shows the IOU's pictures, if it has any. */
    public static void show(ImageUploadAdapter adapter, List<IouData.FileEntity> files) {
        // A record with no pictures may give null, which leaves the row untouched. Pictures are
        // appended and the row is never cleared first.
        if (files != null) {
            for (IouData.FileEntity file : files) {
                adapter.addImage(file.value);
            }
        }
    }
}
