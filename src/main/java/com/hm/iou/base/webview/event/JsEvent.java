/*
 * Immutable tag and value pair carried over the EventBus from a page's bridge call; both are
 * stored as given, null included.
 */
package com.hm.iou.base.webview.event;

/** Posted on the EventBus when a page calls the app: tag names the question, value the answer. */
public class JsEvent {

    private final String tag;
    private final String value;

    public JsEvent(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }
}
