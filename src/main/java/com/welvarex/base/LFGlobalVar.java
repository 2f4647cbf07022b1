/*
 * Keeps a single process-wide card Bitmap in a static field; setting a new one recycles the old
 * one first.
 */
package com.welvarex.base;

import android.graphics.Bitmap;

public class LFGlobalVar {

    public static Bitmap sCardBitmap;

    /**
     * 回收bitmap
     */
    public static void releaseBitmap(){
        if(sCardBitmap != null && !sCardBitmap.isRecycled()){
            sCardBitmap.recycle();
            // Cleared after recycling, so a later release or set does not touch a recycled bitmap.
            sCardBitmap = null;
        }
    }

    /**
     * 设置卡片的bitmap
     */
    public static void setCardBitmap(Bitmap bitmap){
        releaseBitmap();
        sCardBitmap = bitmap;
    }
}
