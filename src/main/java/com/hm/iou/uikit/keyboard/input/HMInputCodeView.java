/*
 * Shows a fixed-length code as a row of boxes and collects it from the docked KeyboardInputHelper
 * instead of the system keyboard. bindKeyboard must be called with the window and its
 * KeyboardWindowCallback before anything can be typed; until then, taps and showKeyboard do
 * nothing. Key presses edit mCode, refreshBoxes redraws every box from it, and after each accepted
 * edit the OnInputCodeListener is told whether the code is now full.
 */
package com.hm.iou.uikit.keyboard.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;

/**
 * Six boxes for a numeric code (or the tail of an ID number, which may end in X) typed on the
 * docked number keyboard; each character shows as a dot.
 */
public class HMInputCodeView extends LinearLayout {

    private static final int LENGTH = 6;

    private final TextView[] mBoxes = new TextView[LENGTH];
    /**
     * Holds the typed characters and never grows past LENGTH; the boxes are always redrawn from
     * it.
     */
    private final StringBuilder mCode = new StringBuilder();
    private KeyboardInputHelper mKeyboard;
    private OnInputCodeListener mListener;
    private boolean mAutoShowKeyboard;

    public HMInputCodeView(Context context) {
        this(context, null);
    }

    public HMInputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xFF111111);
            // Zero width with weight 1 makes the six boxes share the row's width equally.
            LayoutParams lp = new LayoutParams(0, size, 1);
            lp.setMargins(4, 0, 4, 0);
            addView(box, lp);
            mBoxes[i] = box;
        }
        // A tap anywhere on the row asks for the keyboard; before bindKeyboard this does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        refreshBoxes();
    }

    public void bindKeyboard(Window window, KeyboardWindowCallback callback) {
        bindKeyboard(window, callback, false);
    }

    /** offerX: the keyboard offers X too, for the last characters of an ID number. */
    public void bindKeyboard(Window window, KeyboardWindowCallback callback, boolean offerX) {
        mKeyboard = new KeyboardInputHelper(getContext(), window, callback, offerX);
        // The delete code is read from the same resource the keyboard uses, so the two always
        // agree.
        final int deleteCode = getResources().getInteger(R.integer.uikit_keyboard_delete);
        mKeyboard.setOnKeyListener(new KeyboardInputHelper.OnKeyListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (primaryCode == deleteCode) {
                    if (mCode.length() > 0) {
                        mCode.deleteCharAt(mCode.length() - 1);
                    }
                } else if ((primaryCode >= '0' && primaryCode <= '9' || primaryCode == 'X') && mCode.length() < LENGTH) {
                    mCode.append((char) primaryCode);
                } else {
                    // Any other code stops here, with no redraw and no callback.
                    return;
                }
                refreshBoxes();
                // Deleting also reports, so backspace on an empty code still calls
                // onInputIncomplete. Example: typing 1 to 6 calls onInputIncomplete five times,
                // then onInputComplete with 123456; one delete then calls onInputIncomplete again.
                if (mListener == null) {
                    return;
                }
                if (mCode.length() == LENGTH) {
                    mListener.onInputComplete(mCode.toString());
                } else {
                    mListener.onInputIncomplete();
                }
            }
        });
        // This honours a setAutoShowKeyboard(true) call made before binding.
        if (mAutoShowKeyboard) {
            mKeyboard.show();
        }
    }

    public void setOnInputCodeListener(OnInputCodeListener listener) {
        mListener = listener;
    }

    /** Shows the keyboard as soon as it is bound. */
    public void setAutoShowKeyboard(boolean auto) {
        mAutoShowKeyboard = auto;
        // If the keyboard is already bound, it is shown at once. Turning the flag off does not
        // hide a keyboard that is showing.
        if (auto && mKeyboard != null) {
            mKeyboard.show();
        }
    }

    public void showKeyboard() {
        if (mKeyboard != null) {
            mKeyboard.show();
        }
    }

    public void clearInput() {
        // Clears the code without calling the listener.
        mCode.setLength(0);
        refreshBoxes();
    }

    private void refreshBoxes() {
        // Example: with two characters typed, boxes 0 and 1 show a dot and box 2 gets the selected
        // background. With all six typed, no box is selected.
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < mCode.length() ? "●" : "");
            mBoxes[i].setBackgroundResource(i == mCode.length()
                    ? R.drawable.uikit_keyboard_input_code_bg_selected : R.drawable.uikit_keyboard_input_code_bg_normal);
        }
    }
}
