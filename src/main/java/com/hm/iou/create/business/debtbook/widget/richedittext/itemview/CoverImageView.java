/*
 * Image view type for an editor image block, built only from code and adding no behavior of its
 * own.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext.itemview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/** The picture of a rich-editor image block. */
public class CoverImageView extends AppCompatImageView {

    public CoverImageView(Context context) {
        super(context);
    }
}
