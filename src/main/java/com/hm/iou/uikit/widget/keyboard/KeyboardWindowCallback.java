/*
 * Wraps an activity's window callback and intercepts Back while an attached KeyboardInputHelper is
 * visible. Every other event, and Back while the pad is hidden or unattached, goes on to the
 * activity.
 */
package com.hm.iou.uikit.widget.keyboard;

import android.content.Context;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.KeyEvent;
import android.view.Window;

import com.hm.iou.uikit.keyboard.input.KeyboardInputHelper;

/**
 * Window callback of an activity (the context) that closes the shown number keyboard on Back
 * instead of leaving the page.
 */
public class KeyboardWindowCallback extends WindowCallbackWrapper {

    private KeyboardInputHelper mKeyboard;

    public KeyboardWindowCallback(Context activity) {
        // The context must be an Activity or another Window.Callback; otherwise this cast throws.
        super((Window.Callback) activity);
    }

    /** Called by the keyboard it is installed for. */
    public void attach(KeyboardInputHelper keyboard) {
        mKeyboard = keyboard;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the pad shows, both the down and the up events are consumed and the pad hides on
        // up. The activity never sees that Back press, so the page stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mKeyboard != null && mKeyboard.isShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mKeyboard.hide();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
