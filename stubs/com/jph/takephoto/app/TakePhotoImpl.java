/*
 * Stand-in for TakePhoto's TakePhotoImpl: sends an ACTION_GET_CONTENT intent for an image, copies
 * the picked content to a file in the cache folder and hands that file's path to the listener.
 * Options and compression are taken and left unused: the picture is handed back as it is.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    static final int REQUEST_PICK = 1003;

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            listener.takeFail(null, "no picture picked");
            return;
        }
        try {
            TResult result = TResult.of(new TImage(copyToCache(uri)));
            listener.takeSuccess(result);
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private String copyToCache(Uri uri) throws IOException {
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * TakePhoto applies these options, such as its own gallery or rotation correction, to later
     * picks; this stub ignores them.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    /**
     * TakePhoto compresses later picks by this config before takeSuccess; this stub passes on the
     * picture at full size.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }
}
