/*
 * Two independent static paths around ZXing: createQRCode turns text into a black and white ARGB
 * bitmap, optionally stamping a logo square in the centre, and decodeImage reads an image file
 * back to text. decodeImage is the asynchronous wrapper: it runs syncDecode on the AsyncTask
 * thread pool and hands the result to a ScanCallback on the main looper. Both paths catch every
 * exception and report failure as null, which decodeImage turns into onScanFailed. Nothing is kept
 * between calls, so the class holds no state.
 */
package com.hm.iou.scancode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** Makes QR code bitmaps and reads QR codes from image files (ZXing). */
public class QRCodeEncoder {

    /**
     * Exactly one of the two methods runs per decodeImage call, always on the main thread;
     * onScanFailed gets no reason, so a missing file, an undecodable image and an image without a
     * QR code look the same.
     */
    public interface ScanCallback {
        void onScanSuccess(String result);

        void onScanFailed();
    }

    /**
     * A black-on-white QR code of content, width x height; logo (may be null) is drawn in the
     * middle at a fifth of the width. Null when content is empty or can't be encoded.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A centred logo hides modules, so with a logo the highest level H is used, which can
            // rebuild about 30% of the code; without one, M keeps the code less dense.
            hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
            // Quiet zone of one module instead of ZXing's default of four, so the code fills more
            // of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            // QRCodeWriter scales the modules up to the requested size, so the matrix is width by
            // height and can be read pixel for pixel below; a negative size, a zero-size bitmap or
            // content too long for the level throws, and the catch turns that into null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) sits at y * width + x, the layout setPixels
                    // reads with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // Worked example: a 500 x 500 code gets a 100 px logo square from (200, 200) to
                // (300, 300), and the logo is scaled into it whatever its own size.
                int size = width / 5;
                int left = (width - size) / 2;
                int top = (height - size) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the QR code in the image file off the main thread; the callback runs on the main thread. */
    public static void decodeImage(final String filePath, final ScanCallback callback) {
        // Bound to the main looper, not the caller's, so decodeImage can be called from any thread
        // and the callback still lands on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The blocking decode runs here, off the main thread, because the file read and
                // the TRY_HARDER search can take a while on large images.
                final String text = syncDecode(filePath);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            callback.onScanFailed();
                        } else {
                            callback.onScanSuccess(text);
                        }
                    }
                });
            }
        });
    }

    /** The text of the QR code in the image file, or null. */
    static String syncDecode(String filePath) {
        // A null path, a missing file or an unreadable image all give null here and end as
        // onScanFailed.
        Bitmap bitmap = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one int per pixel, so memory grows with the width times the height of the source
        // image.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // TRY_HARDER trades speed for finding codes that are small, rotated or low in contrast;
        // POSSIBLE_FORMATS above keeps the reader from trying other barcode types.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            // A NotFoundException, checksum or format error from the reader, meaning no readable
            // QR code, is caught and turned into null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
