/*
 * Picks a pictures folder, writes a bitmap there as a JPEG, and announces the file to the media
 * scanner so gallery apps can list it.
 */
package com.hm.iou.base.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves pictures into the app's picture folder and tells the gallery. */
public class ImageSaver {

    public static String getSaveDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage can be unavailable, which gives null; the app's internal files folder
        // is then used instead, and mkdirs creates either folder if needed.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap as a JPEG and returns its path; throws IllegalStateException if it cannot. */
    public static String saveImage(Context context, Bitmap bitmap) {
        File file = new File(getSaveDirectory(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save image", e);
        }
        // Runs only after the stream is closed, so the scanner sees the finished file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
