/*
 * Static helpers for the liveness licence check. Two of them return the UTF-8 text of an app asset
 * or of a file under the app's private files directory, and null on any miss or I/O error, so
 * callers test for null rather than catch. The third counts whole days from today to a yyyyMMdd
 * day.
 */
package com.welvarex.liveness;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Reads the liveness licence (private file or asset) and compares its dates with today. */
class LFReadLicenseUtils {

    /** Days from today to the given yyyyMMdd day (negative when it is past). */
    static int getBetweenNowDays(String yyyyMMdd) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing makes an impossible day, such as month 13, throw ParseException instead
        // of rolling over.
        format.setLenient(false);
        Date day = format.parse(yyyyMMdd);
        // Today is formatted and parsed back, which drops the time of day, so both values sit at
        // local midnight.
        Date today = format.parse(format.format(Calendar.getInstance().getTime()));
        // Divides by the milliseconds in a day and truncates; tomorrow gives 1, yesterday gives
        // -1.
        return (int) ((day.getTime() - today.getTime()) / (24L * 3600 * 1000));
    }

    /** The asset's text, or null when there is no such asset. */
    static String getAssetResource(Context context, String name) {
        // A null name returns null before the asset manager is touched.
        if (name == null) {
            return null;
        }
        // A missing asset throws IOException, which ends in null; try-with-resources closes the
        // stream either way.
        try (InputStream in = context.getAssets().open(name)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of filesDir/licPath (where LFLiDownloadManager saves it), or null. */
    static String readPriviteDirFile(Context context, String licPath) {
        File file = new File(context.getFilesDir(), licPath);
        // A missing path or a directory both give null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
