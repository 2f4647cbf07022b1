/*
 * Counts a progress value on the main looper while a PDF is made elsewhere. start resets it and
 * steps from 0 to 70 every 60 ms, and finish steps from whatever value is held up to 100 every 15
 * ms, so it picks up where start stopped. Both go through run, which cancels any pending ticker
 * first, so only one count is live at a time.
 */
package com.hm.iou.create.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The progress shown while the server makes a PDF, counted on the main thread: start runs 0 to
 * 70 % slowly and reports completion there; finish runs on quickly from where it is to 100 %.
 */
public class PdfComposer {

    public interface ComposeListener {
        void onProgress(int step);

        void onComplete();
    }

    static final int START_END = 70;
    static final long START_TICK_MS = 60;
    static final long FINISH_TICK_MS = 15;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTicker;
    /**
     * Last value reported; -1 means nothing yet, so the first tick reports 0.
     */
    private int mProgress = -1;

    /** Counts from 0 to 70 %, then calls onComplete. */
    public void start(ComposeListener listener) {
        mProgress = -1;
        run(START_END, START_TICK_MS, listener);
    }

    /** Counts from the current value to 100 %, then calls onComplete. */
    public void finish(ComposeListener listener) {
        run(100, FINISH_TICK_MS, listener);
    }

    /** Stops counting; no listener is called after this. */
    public void cancel() {
        if (mTicker != null) {
            mHandler.removeCallbacks(mTicker);
            mTicker = null;
        }
    }

    private void run(final int end, final long tickMs, final ComposeListener listener) {
        cancel();
        mTicker = new Runnable() {
            @Override
            public void run() {
                // Completion costs one more tick: start reports 70 at about 4200 ms and calls
                // onComplete at 4260 ms.
                if (mProgress >= end) {
                    mTicker = null;
                    listener.onComplete();
                    return;
                }
                mProgress++;
                listener.onProgress(mProgress);
                mHandler.postDelayed(this, tickMs);
            }
        };
        mHandler.post(mTicker);
    }
}
