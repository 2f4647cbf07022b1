/*
 * Subclasses must take the result text, while failures by default are only logged as an info line
 * with their code and message.
 */
package com.welvarex.network;

import com.welvarex.utils.LFLog;

/** Answer of an LFGetRequestUtils request; both run on the network thread. */
public abstract class LFNetRequestCallback {

    public abstract void completed(String result);

    public void failed(int code, String msg) {
        LFLog.i("LFNetRequestCallback", "failed " + code + ": " + msg);
    }
}
