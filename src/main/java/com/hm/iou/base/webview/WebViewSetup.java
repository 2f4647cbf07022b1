/*
 * Gives every WebView the same setup: JavaScript and DOM storage on, plus a bridge object named
 * HMJsBridge whose postEvent calls become JsEvents on the default EventBus.
 */
package com.hm.iou.base.webview;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hm.iou.base.webview.event.JsEvent;

import org.greenrobot.eventbus.EventBus;

/** Settings shared by the webview screen and fragment, and the page-to-app bridge. */
class WebViewSetup {

    /** Pages call window.HMJsBridge.postEvent(tag, value); it becomes a JsEvent on the EventBus. */
    static class JsBridge {
        @JavascriptInterface
        public void postEvent(String tag, String value) {
            // Runs on a WebView background thread; a subscriber's MAIN thread mode moves delivery
            // to the UI thread.
            EventBus.getDefault().post(new JsEvent(tag, value));
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    static void setup(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "HMJsBridge");
    }
}
