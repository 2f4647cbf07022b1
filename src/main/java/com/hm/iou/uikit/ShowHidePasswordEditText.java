/*
 * Adds a show/hide toggle to a password field by drawing an eye icon at its end and switching the
 * input type when a tap ends over that icon. The field starts hidden, and the icon is dimmed to
 * alpha 96 while hidden and fully opaque while shown.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.hm.iou.professional.R;

/** Password EditText; tapping the eye at its end shows or hides the password. */
public class ShowHidePasswordEditText extends EditText {

    private final Drawable mEye;
    private boolean mShown;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        mEye = ContextCompat.getDrawable(context, R.drawable.uikit_ic_password_eye);
        // Bounds are set once from the intrinsic size; onTouchEvent uses their width as the width
        // of the tap zone.
        mEye.setBounds(0, 0, mEye.getIntrinsicWidth(), mEye.getIntrinsicHeight());
        setCompoundDrawables(null, null, mEye, null);
        applyShown();
    }

    private void applyShown() {
        // The selection end is saved before setInputType and set again afterwards, clamped to the
        // text length, so the cursor stays where it was.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (mShown
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mEye.setAlpha(mShown ? 255 : 96);
        if (selection >= 0) {
            setSelection(Math.min(selection, length()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger-up inside the right padding plus the icon width toggles. That event is
        // consumed, so the superclass never handles it.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mEye.getBounds().width()) {
            mShown = !mShown;
            applyShown();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
