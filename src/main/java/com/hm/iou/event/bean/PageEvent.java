/*
 * Carries a title and an untyped payload; receivers must cast the payload themselves, and either
 * field is null until set.
 */
package com.hm.iou.event.bean;

/** EventBus event about a page, with a title and any payload. */
public class PageEvent {

    private String title;
    private Object payload;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
