/*
 * Draws an amount as a row of images. setNumber formats the integer with thousands separators,
 * prefixes the ￥ sign and splits the result into one-character strings. onDraw looks each one up
 * in two maps, one giving its drawable and one its width-to-height ratio, and lays them out left
 * to right at textSize height. onMeasure and updateLayoutSize compute the same total size from
 * those ratios, letterSpace and the paddings, and each setter only stores its value and posts an
 * invalidate.
 */
package com.hm.iou.game.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hm.iou.professional.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：用图片绘制带￥和千分位的金额数字
 */
public class HMGameNumber extends View {

    /**
     * Single-character strings with ￥ first, rebuilt by each setNumber call.
     */
    private CharSequence[] characters;

    // 单个文本的尺寸
    private int textSize;

    private int number;

    /**
     * 文本间的空格
     */
    private int letterSpace;

    /**
     * Keys are the ten digits, the comma and ￥; any other character is skipped by onDraw and adds
     * no width when measuring.
     */
    private Map<CharSequence, Drawable> drawables;

    // 各个文本的长度，对应drawables
    private Map<CharSequence, Float> charWidths;

    // 左右padding
    private int paddingHorizontal;

    // 上下padding
    private int paddingVertical;

    public HMGameNumber(Context context) {
        this(context, null);
    }

    public HMGameNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMGameNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position within the HMGameNumber styleable; the text size
        // defaults to 12 dp converted to pixels through the display density.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.hm.iou.game.R.styleable.HMGameNumber);
        int number = typedArray.getInteger(2, 0);
        int textSize = typedArray.getDimensionPixelSize(4, (int) (context.getResources().getDisplayMetrics().density * 12f));
        int letterSpace = typedArray.getDimensionPixelSize(1, 0);
        int paddingVertical = typedArray.getDimensionPixelOffset(0, 0);
        int paddingHorizontal = typedArray.getDimensionPixelOffset(3, 0);
        typedArray.recycle();

        // 各字符对应的图片
        Resources res = context.getResources();
        drawables = new HashMap<>();
        drawables.put("0", res.getDrawable(R.mipmap.game_number_0));
        drawables.put("1", res.getDrawable(R.mipmap.game_number_1));
        drawables.put("2", res.getDrawable(R.mipmap.game_number_2));
        drawables.put("3", res.getDrawable(R.mipmap.game_number_3));
        drawables.put("4", res.getDrawable(R.mipmap.game_number_4));
        drawables.put("5", res.getDrawable(R.mipmap.game_number_5));
        drawables.put("6", res.getDrawable(R.mipmap.game_number_6));
        drawables.put("7", res.getDrawable(R.mipmap.game_number_7));
        drawables.put("8", res.getDrawable(R.mipmap.game_number_8));
        drawables.put("9", res.getDrawable(R.mipmap.game_number_9));
        drawables.put(",", res.getDrawable(R.mipmap.game_number_comma));
        drawables.put("\uffe5", res.getDrawable(R.mipmap.game_number_rmb));


        // 各字符宽高比
        charWidths = new HashMap<>();
        charWidths.put("0", 57f / 72);
        charWidths.put("1", 26f / 47);
        charWidths.put("2", 54f / 72);
        charWidths.put("3", 37f / 48);
        charWidths.put("4", 52f / 64);
        charWidths.put("5", 37f / 47);
        charWidths.put("6", 57f / 72);
        charWidths.put("7", 38f / 47);
        charWidths.put("8", 37f / 47);
        charWidths.put("9", 57f / 72);
        charWidths.put(",", 23f / 25);
        charWidths.put("\uffe5", 40f / 47);

        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;

        setNumber(number);
        setTextSize(textSize);
        setLetterSpace(letterSpace);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        postInvalidate();
    }

    public void setNumber(int number) {
        this.number = number;
        // For example, 1234567 becomes "1,234,567" and then "￥1,234,567", giving ten entries.
        String format = new DecimalFormat("#,###").format(number);
        String num = "\uffe5" + format;
        characters = new CharSequence[num.length()];
        for (int i = 0; i < num.length(); i++) {
            characters[i] = num.substring(i, i + 1);
        }
        postInvalidate();
    }

    public void setLetterSpace(int space) {
        this.letterSpace = space;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (characters == null || characters.length == 0) {
            return;
        }
        int left = 0;
        for (CharSequence s : characters) {
            Drawable drawable = getCharDrawable(s);
            Float width = charWidths.get(s);
            if (drawable == null) {
                continue;
            }
            // 计算坐标,调整padding
            if (s.equals("\uffe5")) {
                int drawWidth = (int) (textSize * width + 0.5);
                int left1 = left;
                int right = left1 + drawWidth;
                int height = textSize;
                drawable.setBounds(left1, 0, right, height);

                left = left1 + drawWidth + letterSpace + paddingHorizontal;
            } else if (s.equals(",")) {
                int left1 = left;
                // A comma takes half its ratio width and sits in the lower half of the line,
                // shifted down by paddingVertical. With textSize 48 and ratio 23/25 it is 22 px
                // wide (48*0.92/2 = 22.08, plus 0.5, truncated) and spans 24 to 48 when
                // paddingVertical is 0.
                int drawWidth = (int) (textSize * width / 2f + 0.5);
                int right = left1 + drawWidth;
                int top = textSize / 2 + paddingVertical;
                int bottom = textSize + paddingVertical;
                drawable.setBounds(left1, top, right, bottom);
                left = left1 + drawWidth + letterSpace;
            } else {
                // Digits are drawn from the top at full height, with the width rounded to the
                // nearest pixel. For "1" at textSize 48, 48*26/47 is 26.55, giving 27.
                int drawWidth = (int) (textSize * width + 0.5);
                int left1 = left;
                int right = left1 + drawWidth;
                int height = textSize;
                drawable.setBounds(left1, 0, right, height);
                left = left1 + drawWidth + letterSpace;
            }
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by the super call is replaced below by one computed from the characters
        // alone, without regard to the measure specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 计算width和height
        int width = 0;
        int height = textSize;
        if (characters != null && characters.length > 0) {
            for (int i = 0; i < characters.length; i++) {
                CharSequence s = characters[i];
                Float charWidth = charWidths.get(s);
                if (charWidth != null) {
                    // Each width is rounded the same way as in onDraw and halved for the comma, so
                    // the measured width matches the drawn one. For "￥5" at textSize 48 this gives
                    // 41 + 38, plus one letterSpace, plus paddingHorizontal below.
                    width += (int) ((s.equals(",") ? (charWidth * textSize / 2f) : charWidth * textSize) + 0.5);
                }
            }

            width += letterSpace * (characters.length - 1);
        }
        // The height adds paddingVertical to textSize, which leaves room for commas pushed down by
        // that padding.
        setMeasuredDimension(width + paddingHorizontal, height + paddingVertical);
    }

    /**
     * Writes the same computed size into the layout params instead of waiting for measurement.
     * getLayoutParams must already return params, as it does once the view is in a parent.
     */
    public void updateLayoutSize() {
        // 计算width和height
        int width = 0;
        int height = textSize;
        if (characters != null && characters.length > 0) {
            for (int i = 0; i < characters.length; i++) {
                CharSequence s = characters[i];
                Float charWidth = charWidths.get(s);
                if (charWidth != null) {
                    width += (int) ((s.equals(",") ? (charWidth * textSize / 2f) : charWidth * textSize) + 0.5);
                }
            }

            width += letterSpace * (characters.length - 1);
        }

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = width + paddingHorizontal;
        layoutParams.height = height + paddingVertical;
        setLayoutParams(layoutParams);
    }

    private Drawable getCharDrawable(CharSequence c) {
        return drawables.get(c);
    }
}
