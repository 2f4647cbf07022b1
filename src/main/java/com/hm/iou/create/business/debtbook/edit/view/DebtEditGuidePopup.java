/*
 * Shows a full-screen overlay that guides the user through the debt edit screen in two steps. The
 * first tap on the text mask hides it and shows the image mask, and a tap on the image mask closes
 * the popup. Callers pass the toolbar height to setMaskTopOffset so both masks sit below the
 * toolbar.
 */
package com.hm.iou.create.business.debtbook.edit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;

public class DebtEditGuidePopup extends PopupWindow {

    private Context context;
    private View contentView;
    private View textMaskLayout;
    private View imageMaskLayout;

    public DebtEditGuidePopup(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ioucreate_popwindow_debt_edit_guide_text, null);
        setContentView(contentView);
        // With clipping off, the popup can extend over areas such as the status bar instead of
        // being kept inside the screen's usable frame.
        setClippingEnabled(false);

        //获取实际屏幕的高度和宽度
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size, system bars included, so the overlay covers
        // the whole screen.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        //宽度铺满整个屏幕
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        setWidth(screenWidth);
        setHeight(screenHeight);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup gets key events such as back while it is shown.
        setFocusable(true);

        textMaskLayout = contentView.findViewById(R.id.ll_mask_text);
        imageMaskLayout = contentView.findViewById(R.id.ll_mask_image);

        ImageView ivDel = (ImageView) contentView.findViewById(R.id.iv_del);
        ivDel.setColorFilter(Color.WHITE);

        textMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textMaskLayout.setVisibility(View.GONE);
                imageMaskLayout.setVisibility(View.VISIBLE);
            }
        });
        imageMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Places the text mask 14dp and the image mask 73dp below the toolbar; at density 3 with a
     * 150px toolbar, the top margins come to about 192px and 369px. Both casts assume each mask's
     * direct parent is a RelativeLayout.
     */
    public void setMaskTopOffset(int toolbarHeight) {
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) textMaskLayout.getLayoutParams();
        lp1.topMargin = DensityUtils.dip2px(this.context, 14.0F) + toolbarHeight;
        textMaskLayout.setLayoutParams(lp1);
        int top2 = toolbarHeight + DensityUtils.dip2px(this.context, 73.0F);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) imageMaskLayout.getLayoutParams();
        lp2.topMargin = top2;
        imageMaskLayout.setLayoutParams(lp2);
    }
}
