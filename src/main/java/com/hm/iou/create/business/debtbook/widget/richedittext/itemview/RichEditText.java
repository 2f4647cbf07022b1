/*
 * Edit text type for an editor text block, built only from code and adding no behavior.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext.itemview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;

/** The text field of a rich-editor text block. */
public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context) {
        super(context);
    }
}
