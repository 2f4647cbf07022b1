/*
 * Draws a checkable button itself: a 20dp circle that is an outlined grey ring when unchecked and
 * a filled dark disc with a white two-line tick when checked. onDraw never calls the superclass,
 * so no text or default button drawable appears, and isChecked from CompoundButton drives every
 * draw.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** Round check box: a grey ring when unchecked, a filled circle with a tick when checked. */
public class SmoothCheckBox extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A 2dp stroke, used for both the ring and the tick.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 20dp size unless the parent spec forces another one; at density 2
        // that is 40 px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Pulling the radius in by the stroke width keeps the ring inside the view; at 40 px wide
        // with a 4 px stroke, r = 20 - 4 = 16.
        float r = Math.min(w, h) / 2f - mPaint.getStrokeWidth();
        mPaint.setStyle(isChecked() ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(isChecked() ? 0xFF111111 : 0xFFCCCCCC);
        canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
        if (isChecked()) {
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawLine(w * 0.28f, h * 0.52f, w * 0.44f, h * 0.68f, mPaint);
            canvas.drawLine(w * 0.44f, h * 0.68f, w * 0.74f, h * 0.36f, mPaint);
        }
    }
}
