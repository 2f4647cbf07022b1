/*
 * An immutable key and value carried by the event; both are set once in the constructor and may be
 * any strings, including null.
 */
package com.hm.iou.user.event;

/** Posted on the EventBus to make the home page refresh; key says why. */
public class HomepageRefreshEvent {

    private final String key;
    private final String value;

    public HomepageRefreshEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
