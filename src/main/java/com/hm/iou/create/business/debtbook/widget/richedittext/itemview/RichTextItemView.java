package com.hm.iou.create.business.debtbook.widget.richedittext.itemview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hm.iou.create.dict.DebtEditContentTypeEnum;
import com.hm.iou.create.dict.DebtEditTextTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.tools.DensityUtils;

/**
 * One text row of the rich editor: a type icon on the left and a RichEditText filling the rest.
 * setTextType and toggleTextType switch the editor between a plain gray 16sp style and a bold
 * black 20sp heading style, changing the icon to match and recording the type in itemData. A tap
 * on the icon goes to OnRevEditTextListener, and getRichItemData copies the current editor text
 * into itemData before returning it.
 */
public class RichTextItemView extends LinearLayout {

    private Context context;
    private ImageView typeIcon;
    private RichEditText editText;
    private OnRevEditTextListener revEditTextListener;  //类型图标的点击监听器
    private RichItemData itemData;

    /**
     * The default text color, also used by the plain style in setTextType; both must change
     * together.
     */
    private static final int GRAY_TEXT_COLOR = Color.parseColor("#ff9b9b9b");

    public RichTextItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Views first, then a fresh RichItemData with the text content type.
     */
    private void init() {
        initViews();
        initData();
    }

    private void initData() {
        itemData = new RichItemData();
        itemData.setContentType(DebtEditContentTypeEnum.TypeText.getType());
    }

    /**
     * Horizontal layout: a 34x40dp icon with a 4dp top margin, then an editor with no background,
     * a minimum size of 100x50dp and 4dp of extra line spacing.
     */
    private void initViews() {
        context = getContext();
        setOrientation(LinearLayout.HORIZONTAL);

        //设置组件的宽高和上边距
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp1.topMargin = DensityUtils.dip2px(context, 5);
        RichTextItemView.this.setLayoutParams(lp1);

        typeIcon = new ImageView(context);
        typeIcon.setScaleType(ImageView.ScaleType.CENTER);
        typeIcon.setImageResource(R.mipmap.ioucreate_icon_debt_book_text_a);
        typeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (revEditTextListener != null){
                    revEditTextListener.onItemClick(RichTextItemView.this);
                }
            }
        });
        //设置类型图标的宽度和高度
        int iconWidth = DensityUtils.dip2px(context, 34);
        int iconHeight = DensityUtils.dip2px(context, 40);
        LayoutParams lp = new LayoutParams(iconWidth, iconHeight);
        lp.topMargin = DensityUtils.dip2px(context, 4);
        addView(typeIcon, lp);

        editText = new RichEditText(context);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_VERTICAL;
        editText.setLayoutParams(lp2);
        editText.setBackground(null);
        editText.setMinHeight(DensityUtils.dip2px(context, 50));
        editText.setMinWidth(DensityUtils.dip2px(context, 100));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(GRAY_TEXT_COLOR);

        editText.setLineSpacing(DensityUtils.dip2px(context, 4), 1);
        addView(editText);
    }

    public RichEditText getDataEditText() {
        return editText;
    }

    /**
     * Copies the edit text into itemData on every call, so the returned model holds the latest
     * typed text even if setText was never called; empty text is stored as "".
     */
    public RichItemData getRichItemData() {
        String s = editText.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        itemData.setText(s);
        return itemData;
    }

    public void setOnRevEditTextListener(OnRevEditTextListener listener){
        revEditTextListener = listener;
    }

    /**
     * Writes the normalized text to both the editor and itemData, so the two agree even before the
     * next getRichItemData call.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        editText.setText(text);
        itemData.setText(text);
    }

    /**
     * 设置文字的排版类型
     * @param type
     */
    public void setTextType(DebtEditTextTypeEnum type) {
        // Every branch resets gravity, typeface, color and size, so switching back and forth
        // leaves no style from the other type behind.
        if (DebtEditTextTypeEnum.TypeA.equals(type)) {
            typeIcon.setImageResource(R.mipmap.ioucreate_icon_debt_book_text_a);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            editText.setTextColor(GRAY_TEXT_COLOR);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (DebtEditTextTypeEnum.TypeH.equals(type)) {
            typeIcon.setImageResource(R.mipmap.ioucreate_icon_debt_book_text_h);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            editText.setTextColor(Color.BLACK);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        // The type is recorded even if it matches neither style branch.
        itemData.setTextType(type.getType());
    }

    /**
     * Flips between the plain and heading types based on the stored type; if that value maps to
     * neither, nothing changes.
     */
    public void toggleTextType() {
        int type = itemData.getTextType();
        if (DebtEditTextTypeEnum.TypeA.equals(DebtEditTextTypeEnum.getInstance(type))) {
            setTextType(DebtEditTextTypeEnum.TypeH);
        } else if (DebtEditTextTypeEnum.TypeH.equals(DebtEditTextTypeEnum.getInstance(type))) {
            setTextType(DebtEditTextTypeEnum.TypeA);
        }
    }

    public interface OnRevEditTextListener {
        public void onItemClick(RichTextItemView richTextItemView);
    }

}
