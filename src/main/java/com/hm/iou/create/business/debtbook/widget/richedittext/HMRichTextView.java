/*
 * Lays rich content blocks out top to bottom as child views: texts become styled TextViews and
 * images become DataTextImageViews loaded through ImageLoader. Call setImageWidth before showData
 * so images get a fixed width and a height that keeps their ratio. All images share one list of
 * every image address, and a click passes that list to the RichImageListener.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.DataTextImageView;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.create.dict.DebtEditContentTypeEnum;
import com.hm.iou.create.dict.DebtEditTextTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows a record's rich content read-only: texts in their style, pictures at the image width. */
public class HMRichTextView extends LinearLayout {

    /**
     * Receives the addresses of all images in content order, plus the view that was tapped; that
     * view's getSrc tells which image it was.
     */
    public interface RichImageListener {
        void onImageClick(List<String> imageUrlList, DataTextImageView imageView);
    }

    /**
     * Pixel width of each image. At 0, the default, images are MATCH_PARENT wide with WRAP_CONTENT
     * height.
     */
    private int mImageWidth;
    private RichImageListener mListener;

    public HMRichTextView(Context context) {
        this(context, null);
    }

    public HMRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageWidth(int width) {
        mImageWidth = width;
    }

    public void setOnRtImageListener(RichImageListener listener) {
        mListener = listener;
    }

    /**
     * Null data is ignored. Views are appended after any children already present, each with an
     * 8dp top margin. Image items without src and text items without text add nothing.
     */
    public void showData(List<RichItemData> data) {
        if (data == null) {
            return;
        }
        // The list is built first so every click handler holds the full list, including images
        // that come after the tapped one.
        final List<String> urls = new ArrayList<>();
        for (RichItemData item : data) {
            if (item.getContentType() == DebtEditContentTypeEnum.TypeImage.getType() && !TextUtils.isEmpty(item.getSrc())) {
                urls.add(item.getSrc());
            }
        }
        int gap = DensityUtils.dip2px(getContext(), 8);
        for (RichItemData item : data) {
            if (item.getContentType() == DebtEditContentTypeEnum.TypeImage.getType()) {
                if (TextUtils.isEmpty(item.getSrc())) {
                    continue;
                }
                final DataTextImageView image = new DataTextImageView(getContext());
                image.setSrc(item.getSrc());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The height keeps the item's ratio: an image width of 900 px with an item of 1200
                // by 800 gives 900 * 800 / 1200 = 600, cast down to int. A width of 0 on either
                // side falls back to WRAP_CONTENT.
                int width = mImageWidth > 0 ? mImageWidth : LayoutParams.MATCH_PARENT;
                int height = mImageWidth > 0 && item.getWidth() > 0
                        ? (int) (mImageWidth * item.getHeight() / item.getWidth()) : LayoutParams.WRAP_CONTENT;
                LayoutParams lp = new LayoutParams(width, height);
                lp.topMargin = gap;
                addView(image, lp);
                ImageLoader.getInstance(getContext()).displayImage(item.getSrc(), image,
                        R.drawable.uikit_bg_pic_loading_place, R.mipmap.ioucreate_ic_img_error);
                // The listener is read at click time, so setOnRtImageListener also works when
                // called after showData.
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onImageClick(urls, image);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(item.getText())) {
                TextView text = new TextView(getContext());
                text.setText(item.getText());
                // Header texts are bold, black and 20sp; every other text type is gray at 16sp.
                if (item.getTextType() == DebtEditTextTypeEnum.TypeH.getType()) {
                    text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    text.setTextColor(Color.BLACK);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    text.setTextColor(0xff9b9b9b);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = gap;
                addView(text, lp);
            }
        }
    }
}
