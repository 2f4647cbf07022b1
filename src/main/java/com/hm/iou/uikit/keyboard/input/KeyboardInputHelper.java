/*
 * Builds a twelve-key number pad in code, adds it hidden to the bottom of the window's content
 * frame, and installs the given KeyboardWindowCallback as the window's callback so that Back can
 * close the pad. Each key click goes to the single OnKeyListener, while show, hide and isShowing
 * only toggle the pad's visibility. Every constructor call adds another pad and replaces the
 * window callback again.
 */
package com.hm.iou.uikit.keyboard.input;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;

/**
 * Number keyboard docked at the bottom of a window. Digit keys send their character code, the
 * other keys R.integer.uikit_keyboard_point (or 'X' where it offers X) and R.integer.uikit_keyboard_delete.
 */
public class KeyboardInputHelper {

    public interface OnKeyListener {
        void onKey(int primaryCode, int[] keyCodes);
    }

    private final LinearLayout mKeyboardView;
    private OnKeyListener mListener;

    public KeyboardInputHelper(Context context, Window window, KeyboardWindowCallback callback) {
        this(context, window, callback, false);
    }

    /** offerX: X (the last character of some ID numbers) takes the point key's place. */
    public KeyboardInputHelper(Context context, Window window, KeyboardWindowCallback callback, boolean offerX) {
        int deleteCode = context.getResources().getInteger(R.integer.uikit_keyboard_delete);
        int pointCode = context.getResources().getInteger(R.integer.uikit_keyboard_point);
        // Key order, three keys per row: 1 2 3 / 4 5 6 / 7 8 9 / X-or-point 0 delete.
        int[] codes = {'1', '2', '3', '4', '5', '6', '7', '8', '9', offerX ? 'X' : pointCode, '0', deleteCode};
        mKeyboardView = new LinearLayout(context);
        mKeyboardView.setOrientation(LinearLayout.VERTICAL);
        mKeyboardView.setBackgroundColor(0xFFD2D5DB);
        // Because the pad is clickable, it consumes touches that land between keys instead of
        // passing them to the views beneath it.
        mKeyboardView.setClickable(true);
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                context.getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < codes.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, which gives four rows; row is therefore
            // never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                mKeyboardView.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, keyHeight);
            }
            final int code = codes[i];
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(22);
            key.setTextColor(0xFF111111);
            key.setBackgroundColor(0xFFFFFFFF);
            // Every key except delete is labelled with its own code read as a character.
            key.setText(code == deleteCode ? "⌫" : String.valueOf((char) code));
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The keyCodes array always holds just this same code.
                        mListener.onKey(code, new int[]{code});
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
        // The pad stays hidden until show() is called.
        mKeyboardView.setVisibility(View.GONE);
        FrameLayout content = window.getDecorView().findViewById(android.R.id.content);
        // Bottom gravity in the content FrameLayout lays the pad over the page's lower edge
        // instead of resizing the page.
        content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The callback has to know this pad before it becomes the window's callback; until then
        // its keyboard is null and Back passes straight through. The new callback replaces
        // whatever callback the window had, and it wraps the activity.
        callback.attach(this);
        window.setCallback(callback);
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mListener = listener;
    }

    public void show() {
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mKeyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }
}
