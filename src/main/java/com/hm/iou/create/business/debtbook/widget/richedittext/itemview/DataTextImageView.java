/*
 * Image view that also carries the address it shows, so a click handler given only the view can
 * tell which picture was tapped.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext.itemview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/** A picture of the rich-text reader that knows its address. */
public class DataTextImageView extends AppCompatImageView {

    private String src;

    public DataTextImageView(Context context) {
        super(context);
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
