/*
 * Keeps an ordered list of picked image paths for a grid, followed by one add-button entry while
 * more images may be added. Each entry's item type picks its layout: type 1 is the add button and
 * type 2 is a thumbnail loaded from its path. addImage, removeImages and resetItems edit the
 * shared items list in place and then refresh. The add button is only ever appended at the end,
 * and getImagePaths relies on that when it reads the first getImageCount entries as paths.
 */
package com.hm.iou.create.business.comm;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageUploadAdapter extends BaseMultiItemQuickAdapter<ImageUploadAdapter.ImageItem, BaseViewHolder> {

    private Context context;
    /**
     * This is the same list instance handed to the base adapter in the constructor, so edits here
     * change what is displayed once a refresh is notified.
     */
    private List<ImageItem> items = new ArrayList<>();
    /**
     * One shared instance, so contains and remove can find it. Its null path never equals a real
     * path.
     */
    private ImageItem addButtonItem;
    private int maxCount;

    public ImageUploadAdapter(Context context, int maxCount) {
        super(null);
        this.context = context;
        this.maxCount = maxCount;


        addButtonItem = new ImageItem() {

            @Override
            public int getItemType() {
                return 1;
            }

            @Override
            public String getPath() {
                return null;
            }
        };
        addItemType(1, R.layout.ioucreate_item_iou_image_upload_add);
        addItemType(2, R.layout.ioucreate_item_iou_image_upload);
        items.clear();
        items.add(addButtonItem);
        // Called after both item types are registered, so the grid starts with only the add
        // button.
        setNewData(items);
    }

    //移除图片
    public void removeImages(List<String> pathList) {
        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        for (String path : pathList) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // Every entry with a matching path is removed, so duplicates are all dropped. The add
            // button's null path never matches.
            Iterator<ImageItem> it = items.iterator();
            while (it.hasNext()) {
                ImageItem item = it.next();
                if (path.equals(item.getPath())) {
                    it.remove();
                }
            }
        }
        // Puts the add button back at the end if it was left out because the grid was full.
        if (!items.contains(addButtonItem)) {
            items.add(addButtonItem);
        }
        notifyDataSetChanged();
    }

    public String[] getImagePaths() {
        // Example: items [a, b, add] give a count of 2, so the array holds a and b. The add button
        // is excluded because it sits last.
        String[] paths = new String[getImageCount()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = items.get(i).getPath();
        }
        return paths;
    }

    public int getImageCount() {
        if (items.contains(addButtonItem)) {
            return items.size() - 1;
        }
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The rounded outline is applied only to type 1 holders, and only on API 21 or later,
        // where view outlines exist.
        if (viewType == 1) {
            if (Build.VERSION.SDK_INT >= 21) {
                applyRoundOutline(holder.itemView);
            }
        }

        return holder;
    }

    public void resetItems() {
        items.clear();
        items.add(addButtonItem);
        notifyDataSetChanged();
    }

    public void addImage(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The path is silently ignored when maxCount images are already present.
        if (getImageCount() >= maxCount) {
            return;
        }
        boolean exist = false;
        for (ImageItem item : items) {
            if (path.equals(item.getPath())) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            ImageItem item = new ImageItem() {

                @Override
                public int getItemType() {
                    return 2;
                }

                @Override
                public String getPath() {
                    return path;
                }
            };
            // Removing and then re-adding keeps the add button after the new image. It is put back
            // only while fewer than 3 images are present, so adding a third image to two leaves no
            // add button.
            items.remove(addButtonItem);
            items.add(item);
            if (getImageCount() < 3) {
                items.add(addButtonItem);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // Add-button rows need no binding because their layout is static.
        if (item.getItemType() == 2) {
            ImageView imageView = helper.getView(R.id.iv_iou_image);
            ImageLoader.getInstance(context).displayImage(item.getPath(), imageView);
        }
    }

    @TargetApi(21)
    private void applyRoundOutline(View view) {

        // The radius is 4dp converted to pixels. The outline follows the view's current width and
        // height each time it is queried, and clipping makes the content follow the rounded
        // corners.
        final int radius = DensityUtils.dip2px(context, 4.0F);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }


    public interface ImageItem extends MultiItemEntity {
        String getPath();
    }
}
