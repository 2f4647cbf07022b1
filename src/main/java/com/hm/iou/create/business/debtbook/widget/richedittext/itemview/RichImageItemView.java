/*
 * Builds one image row of a rich editor and keeps a RichItemData in step with what the row shows.
 * The row puts a delete icon, a fixed-size image, a hidden cursor line and a tap area side by
 * side, with a cover badge over the image's top-right corner. Taps on the delete icon and the
 * image go to an OnRevImageListener. The tap area works in two steps and calls an OnCursorListener
 * only on the second tap. setImageInfo, setCoverPic and setImageType load or mark the image and
 * record the same values in itemData.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hm.iou.create.dict.DebtEditContentTypeEnum;
import com.hm.iou.create.dict.DebtEditImageTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.ImageLoader;

public class RichImageItemView extends RelativeLayout {

    private Context context;

    private CoverImageView imageView;
    private ImageView deleteIcon;
    private ImageView cursorLine;
    private TextView cursorText;
    /**
     * Package-visible model for this row; initData replaces it during construction, so callers
     * should fetch it through getRichItemData.
     */
    RichItemData itemData = new RichItemData();

    private TextView coverLabel;

    /**
     * Set by the first tap on cursorText and cleared by the second; it decides whether a tap arms
     * the cursor or fires cursorListener.
     */
    private boolean cursorEditing = false;

    //删除按钮和图片的点击监听器
    private OnRevImageListener revImageListener;
    private OnCursorListener cursorListener;

    /**
     * Lets the owning editor remove this row or react to a tap on its picture; both callbacks pass
     * the row itself.
     */
    public interface OnRevImageListener {
        void onDeleteClick(RichImageItemView RichImageItemView);

        void onImageClick(RichImageItemView richImageItemView);
    }

    public interface OnCursorListener {
        void onCursorClick(View v);
    }


    public RichImageItemView(Context context) {
        super(context);

        init();
    }

    public RichItemData getRichItemData() {
        return itemData;
    }

    /**
     * A null or empty url becomes "" before loading, so the loader always gets a non-null string
     * and srcCover is never null.
     */
    public void setCoverPic(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance(context).displayImage(url, imageView, R.drawable.uikit_bg_pic_loading_place, R.mipmap.ioucreate_ic_img_error);
        itemData.setSrcCover(url);
    }

    /**
     * A null type returns early and changes nothing; a content image hides the cover badge, a
     * cover image shows it, and any other non-null type keeps the badge as it was but is still
     * recorded.
     */
    public void setImageType(DebtEditImageTypeEnum imageType) {
        if (imageType == null) {
            return;
        }
        if (DebtEditImageTypeEnum.TypeContentImage.equals(imageType)) {
            coverLabel.setVisibility(INVISIBLE);
        } else if (DebtEditImageTypeEnum.TypeCoverImage.equals(imageType)) {
            coverLabel.setVisibility(VISIBLE);
        }
        itemData.setImageType(imageType.getType());
    }


    public void setOnCursorListener(OnCursorListener listener) {
        cursorListener = listener;
    }

    public void setOnRevImageListener(OnRevImageListener listener) {
        revImageListener = listener;
    }

    /**
     * Views are built first; initData then swaps in a fresh RichItemData whose content type marks
     * it as an image.
     */
    private void init() {
        initViews();
        initData();
    }

    private void initData() {
        itemData = new RichItemData();
        itemData.setContentType(DebtEditContentTypeEnum.TypeImage.getType());
    }

    private void initViews() {
        context = getContext();

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.topMargin = DensityUtils.dip2px(context, 10);
        // Built as LinearLayout params with a 10dp top margin, which spaces this row from the one
        // above it.
        setLayoutParams(lp1);

        deleteIcon = new ImageView(context);
        // The id must be set before the image's RIGHT_OF rule reads it, or the image could not be
        // placed beside the icon.
        deleteIcon.setId(R.id.ioucreate_debt_image_group_image_delete);
        LayoutParams lpDeleteParams = new LayoutParams(DensityUtils.dip2px(context, 34), DensityUtils.dip2px(context, 20));
        deleteIcon.setLayoutParams(lpDeleteParams);
        deleteIcon.setScaleType(ImageView.ScaleType.CENTER);
        deleteIcon.setImageResource(R.mipmap.ioucreate_ic_debt_edit_del_gray);
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (revImageListener != null) {
                    revImageListener.onDeleteClick(RichImageItemView.this);
                }
            }
        });
        this.addView(deleteIcon);

        int imageHeight = DensityUtils.dip2px(context, 124);
        // Raw density scales the margins that follow; at density 3, the 5dp image margin becomes
        // 15px, and the int cast truncates fractional results.
        final float density = getResources().getDisplayMetrics().density;
        imageView = new CoverImageView(context);
        imageView.setId(R.id.ioucreate_debt_image_group_edit_image_view);
        LayoutParams lpEditImage = new LayoutParams(DensityUtils.dip2px(context, 220), imageHeight);
        lpEditImage.addRule(RelativeLayout.RIGHT_OF, deleteIcon.getId());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (revImageListener != null) {
                    revImageListener.onImageClick(RichImageItemView.this);
                }
            }
        });
        lpEditImage.leftMargin = (int) (5 * density);
        addView(imageView, lpEditImage);

        cursorLine = new ImageView(context);
        // One density unit wide and as tall as the image, so it looks like a text cursor just
        // right of the picture.
        LayoutParams lpCursorLine = new LayoutParams((int) (1 * density), imageHeight);
        cursorLine.setBackgroundResource(R.drawable.ioucreate_bg_edit_cursor);
        lpCursorLine.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        lpCursorLine.leftMargin = (int) (6 * density);
        addView(cursorLine, lpCursorLine);
        cursorLine.setVisibility(INVISIBLE);

        cursorText = new TextView(context);
        cursorText.setId(R.id.ioucreate_debt_image_group_iv_cursor);
        // Fills the width left over to the right of the image and acts as the tap target for
        // inserting text after this image.
        LayoutParams lpEditImageCursor = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
        lpEditImageCursor.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        cursorText.setGravity(Gravity.CENTER);
        cursorText.setTextColor(0xFFCFCFD6);
        cursorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        cursorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second tap: it disarms the cursor and clears the prompt before notifying the
                // listener, so the row is idle again when the caller reacts.
                if (cursorEditing) {
                    cursorEditing = false;
                    cursorText.setText("");
                    cursorLine.setVisibility(INVISIBLE);
                    if (cursorListener != null) {
                        cursorListener.onCursorClick(v);
                    }
                } else {
                    // First tap: it shows the cursor line and a prompt asking for another tap to
                    // add text, without notifying anyone yet.
                    cursorEditing = true;
                    cursorText.setText("再点\n添加文字");
                    cursorLine.setVisibility(VISIBLE);
                }
            }
        });

        this.addView(cursorText, lpEditImageCursor);

        coverLabel = new TextView(context);
        coverLabel.setId(R.id.ioucreate_debt_image_group_tv_cover);
        LayoutParams lp4 = new LayoutParams(DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 22));
        lp4.topMargin = DensityUtils.dip2px(context, 10);
        // Aligned to the image's right edge, 10dp from the top, so the badge sits over the
        // picture's corner.
        lp4.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
        coverLabel.setText("封面");
        coverLabel.setGravity(Gravity.CENTER);
        coverLabel.setTextColor(Color.WHITE);
        coverLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        coverLabel.setPadding(DensityUtils.dip2px(context, 2), 0, 0, 0);
        coverLabel.setBackgroundResource(R.mipmap.ioucreate_icon_debt_book_cover_flag);
        // Stays hidden until setImageType is given the cover type.
        coverLabel.setVisibility(INVISIBLE);
        addView(coverLabel, lp4);

    }


    /**
     * Clears the stored cover source, then reloads the main source using the width and height
     * already stored.
     */
    public void refresh() {
        itemData.setSrcCover("");
        setImageInfo(itemData.getWidth(), itemData.getHeight(), itemData.getSrc());
    }


    /**
     * Loads the image with a placeholder and error drawable, then records the size and normalized
     * url; the size is stored only and plays no part in the fixed 220x124dp view.
     */
    public void setImageInfo(float width, float height, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        //配置图片网址，宽高
        ImageLoader.getInstance(context).displayImage(url, imageView, R.drawable.uikit_bg_pic_loading_place, R.mipmap.ioucreate_ic_img_error);
        itemData.setWidth(width);
        itemData.setHeight(height);
        itemData.setSrc(url);
    }

}
