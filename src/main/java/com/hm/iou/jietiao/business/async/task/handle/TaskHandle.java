/*
 * cancel only interrupts the thread; the task stops when its own code checks for the interrupt or
 * is woken by it.
 */
package com.hm.iou.jietiao.business.async.task.handle;

/** A running background task that its screen cancels when it closes. */
public class TaskHandle {

    private final Thread mThread;

    public TaskHandle(Thread thread) {
        mThread = thread;
    }

    public void cancel() {
        mThread.interrupt();
    }
}
