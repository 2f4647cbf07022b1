/*
 * Shows images in ImageViews through one Picasso instance built on the application context, so the
 * singleton keeps no screen's context. The display methods share request(), which turns an empty
 * url into a null path and sets the placeholder and error drawables. loadImageWithCallback also
 * reports the shown drawable's size, and loadBitmap fetches a bitmap synchronously.
 */
package com.hm.iou.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

/**
 * Loads images into views through Picasso (one instance over the application context).
 */
public class ImageLoader {

    /** Told the size of an image once it is shown. */
    public interface SizeCallback {
        void onImageSize(int width, int height);
    }

    /**
     * Created by the first getInstance call and reused by every later one.
     */
    private static ImageLoader sInstance;

    private final Picasso mPicasso;

    private ImageLoader(Context context) {
        mPicasso = new Picasso.Builder(context).build();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, 0, 0);
    }

    /**
     * Shows the image at url; placeholderRes and errorRes are drawables, 0 for none.
     * An empty url shows the error drawable (or nothing).
     */
    public void displayImage(String url, ImageView imageView, int placeholderRes, int errorRes) {
        request(url, placeholderRes, errorRes).into(imageView);
    }

    public void displayResource(int resId, ImageView imageView) {
        mPicasso.load(resId).into(imageView);
    }

    /**
     * On failure the callback is never called; only a successful load that leaves a drawable
     * reports its intrinsic width and height.
     */
    public void loadImageWithCallback(String url, final ImageView imageView, int errorRes, final SizeCallback callback) {
        request(url, 0, errorRes).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    callback.onImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /** Loads the image at url on the calling thread (not the main thread). */
    public Bitmap loadBitmap(String url) throws IOException {
        return mPicasso.load(url).get();
    }

    private RequestCreator request(String url, int placeholderRes, int errorRes) {
        // An empty url becomes a null path, for which Picasso makes no request and shows only the
        // placeholder; that is why the error drawable is moved into the placeholder slot below.
        RequestCreator creator = mPicasso.load(TextUtils.isEmpty(url) ? null : url);
        if (TextUtils.isEmpty(url) && errorRes != 0) {
            placeholderRes = errorRes;
        }
        if (placeholderRes != 0) {
            creator.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            creator.error(errorRes);
        }
        return creator;
    }
}
