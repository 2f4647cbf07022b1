/*
 * A text watcher keeps the end compound drawable in step with the text, and onTouchEvent turns a
 * release over that drawable into clearing.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.hm.iou.professional.R;

/** EditText with a clear mark at its end while it has text; tapping the mark empties it. */
public class ClearEditText extends EditText {

    private final Drawable mClear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the usual EditText look even though this constructor is
        // called directly.
        super(context, attrs, android.R.attr.editTextStyle);
        mClear = ContextCompat.getDrawable(context, R.drawable.uikit_ic_clear);
        // Bounds must be set here because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses the drawable's bounds as given.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        // Covers text set from XML attributes in the superclass constructor, before the watcher
        // existed.
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is x at or past width minus right padding minus mark width, e.g. 600 − 20 −
        // 48 = 532. Returning true keeps the release from the normal EditText handling.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
