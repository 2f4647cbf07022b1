/*
 * Draws a vertical wheel of rows and lets the user drag it. mSelectedIndex is the row at the
 * centre and mOffset is how far, in px, the rows are dragged from there. A drag changes only
 * mOffset. On release the offset becomes a new index, mOffset returns to 0 and the listener is
 * told. A new list keeps the index clamped but reports nothing.
 */
package com.hm.iou.uikit.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows 5 rows with the selected one in the middle; drag to scroll, it snaps to
 * the nearest row on release and reports it.
 */
public class PickerView extends View {

    public interface OnPickerItemSelectedListener {
        void onPickerItemSelected(int index, Object value);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private List<? extends PickerData.Item> mItems = new ArrayList<>();
    private int mSelectedIndex;
    /**
     * Positive values move rows down, so earlier rows come toward the centre.
     */
    private float mOffset;
    private float mLastY;
    private OnPickerItemSelectedListener mListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setPickerList(List<? extends PickerData.Item> items) {
        mItems = items == null ? new ArrayList<PickerData.Item>() : items;
        // For an empty list min gives -1 and max lifts it to 0, so the index is never negative.
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public List<? extends PickerData.Item> getDataList() {
        return mItems;
    }

    /** Selects a row and reports it to the listener. */
    public void setSelectedIndex(int index) {
        if (mItems.isEmpty()) {
            return;
        }
        // The listener fires even when the index did not change, so every drag release reports a
        // row.
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        mOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onPickerItemSelected(mSelectedIndex, mItems.get(mSelectedIndex).getValue());
        }
    }

    public void setOnPickerItemSelectedListener(OnPickerItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres each label vertically on its row's y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mItems.size(); i++) {
            // Rows sit (i - selected) rows from the centre plus the drag; with 80 px rows, row 3
            // selected and 40 px dragged, row 5 is at 2 × 80 + 40 = 200 px below centre.
            float y = centerY + (i - mSelectedIndex) * mRowHeight + mOffset;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + mRowHeight) {
                continue;
            }
            // The highlight follows whichever row is within half a row of the centre, so it moves
            // during a drag before the selection changes.
            boolean selected = distance < mRowHeight / 2f;
            mPaint.setColor(selected ? 0xFF111111 : 0xFF999999);
            mPaint.setFakeBoldText(selected);
            canvas.drawText(mItems.get(i).getDisplayText(), x, y + baseline, mPaint);
        }
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops the parent, such as a scrolling container, from taking the gesture while
                // the wheel is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // keep the offset within the list's ends
                float max = mSelectedIndex * mRowHeight;
                float min = -(mItems.size() - 1 - mSelectedIndex) * mRowHeight;
                mOffset = Math.max(min, Math.min(max, mOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the drag to whole rows: 130 px at 80 px rows is round(1.625) = 2, so the
                // index drops by 2.
                setSelectedIndex(mSelectedIndex - Math.round(mOffset / mRowHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
