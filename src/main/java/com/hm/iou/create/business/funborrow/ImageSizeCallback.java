/*
 * Converts the int size from ImageLoader into floats for its listener.
 */
package com.hm.iou.create.business.funborrow;

import com.hm.iou.tools.ImageLoader;

/** Passes the size of a loaded image on to its listener as floats (for ratio arithmetic). */
public class ImageSizeCallback implements ImageLoader.SizeCallback {

    public interface ImageSizeListener {
        void onImageSize(float realWidth, float realHeight);
    }

    private final ImageSizeListener mListener;

    public ImageSizeCallback(ImageSizeListener listener) {
        mListener = listener;
    }

    @Override
    public void onImageSize(int width, int height) {
        // The ints widen to float, so a ratio like 750/1334 is not truncated by integer division.
        mListener.onImageSize(width, height);
    }
}
