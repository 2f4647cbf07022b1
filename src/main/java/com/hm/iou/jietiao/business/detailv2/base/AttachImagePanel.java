/*
 * Shows a collapsible panel of attached images with an edit button, built as a detached view that
 * the caller places through getView. setImages hides the panel for an empty list, or rebuilds one
 * full-width ImageView per URL. Tapping an image opens the gallery on that image's position in the
 * same list. The edit icon's clicks go to the single OnEditClickListener, and recycleImages
 * cancels pending Picasso loads on the built images.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.professional.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AttachImagePanel implements View.OnClickListener {

    private Context context;
    private View rootView;
    private OnEditClickListener listener;
    private LinearLayout imageContainer;


    public AttachImagePanel(Context context) {
        this.context = context;
        // Inflated with a null parent, so the view is not attached here and the caller must add
        // getView() to its own hierarchy.
        rootView = LayoutInflater.from(context).inflate(R.layout.jietiao_layout_detail_attach_image, null);
        rootView.findViewById(R.id.iv_iou_image_edit).setOnClickListener(this);
        imageContainer = (LinearLayout) rootView.findViewById(R.id.ll_iou_image_container);
    }


    /**
     * Walks the current children and cancels any pending Picasso request on each ImageView,
     * skipping other child types; does nothing when the container was not found.
     */
    public void recycleImages() {
        if (imageContainer != null) {
            int count = imageContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = imageContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    Picasso.get().cancelRequest((ImageView) imageContainer.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the edit icon are dropped silently until setListener has supplied a listener.
        if (v.getId() == R.id.iv_iou_image_edit && listener != null) {
            listener.onEditClick();
        }
    }

    public View getView() {
        return rootView;
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list only hides the panel and returns, so the image views from an earlier
     * call stay in the container, just not visible.
     */
    public void setImages(final List<String> images) {
        if (images == null || images.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // The container is rebuilt from scratch on every non-empty call, so calling this
        // repeatedly does not stack duplicate images.
        imageContainer.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(context);

            String url = images.get(i);
            // The position is stored as a view tag under the R.string.app_name key, so the shared
            // click handler can read it back. For the third image it reads 2 and opens the gallery
            // on images at index 2.
            imageView.setTag(R.string.app_name, i);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) v.getTag(R.string.app_name);
                    ImageGalleryLauncher.launch(context, images, index);
                }
            });
            // Each image is the screen width minus 60dp. For example, on a 1080px-wide screen
            // where 60dp is 180px, every image is 900px wide.
            int imageWidthPx = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 60);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidthPx, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DensityUtils.dip2px(context, 15), 0, 0);
            imageView.setLayoutParams(lp);
            // With a fixed width and WRAP_CONTENT height, adjustViewBounds lets the height follow
            // the picture's aspect ratio.
            imageView.setAdjustViewBounds(true);
            // The loading placeholder shows until the URL resolves, and the error drawable
            // replaces it if the load fails.
            ImageLoader.getInstance(context)
                    .displayImage(url, imageView, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error);
            imageContainer.addView(imageView);
        }
    }

    public interface OnEditClickListener {
        void onEditClick();
    }
}
