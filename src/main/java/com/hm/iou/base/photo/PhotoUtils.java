/*
 * Turns a picker result into a file path and makes smaller JPEG copies in the cache folder. Both
 * compress methods run synchronously on the calling thread and call their listener before
 * returning. The shared compress step returns null for anything it cannot read, and each public
 * method decides what to do with that.
 */
package com.hm.iou.base.photo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Picks photos from the album and shrinks them for upload. */
public class PhotoUtils {

    /**
     * The longest side, in pixels, that a decoded picture may keep.
     */
    private static final int MAX_SIDE = 1280;

    public interface OnCompressListener {
        void onCompress(List<File> files);
    }

    public interface CompressListener {
        void onCompressPicSuccess(File file);
    }

    /** Compresses each path; the list keeps the order and leaves out what could not be read. */
    public static void compressPhotos(Context context, List<String> paths, OnCompressListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = compress(context, path);
            if (file != null) {
                files.add(file);
            }
        }
        listener.onCompress(files);
    }

    /** Compresses one picture; a picture that cannot be read is passed on as it is. */
    public static void compressPic(Context context, String path, CompressListener listener) {
        File file = compress(context, path);
        listener.onCompressPicSuccess(file != null ? file : new File(stripScheme(path)));
    }

    public static void openAlbum(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The file path of a picked picture (content:// or file://), or null. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path. Anything else is looked up in the content resolver's
        // DATA column, and no matching row gives null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    private static String stripScheme(String path) {
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    private static File compress(Context context, String path) {
        String file = stripScheme(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; a file that is not a decodable picture leaves
        // outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while the longest side still exceeds 1280. For a 4000x3000 picture:
        // 4000/1 and 4000/2 are too large, 4000/4 = 1000 fits, so it decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled whether the write succeeded or failed, and out is returned
            // only when the write did not throw.
            bitmap.recycle();
        }
    }
}
