/*
 * Copies, writes and recursively deletes files, creating a missing parent folder before writing.
 * Failures of copy and write come back as false rather than as exceptions; deletion reports
 * nothing.
 */
package com.welvarex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers for the licence files. */
public class LFSDCardUtils {

    /** Copies src to dst, making dst's folder; false when src is missing or a write fails. */
    public static boolean copyFile(String src, String dst) {
        File from = new File(src);
        if (!from.isFile()) {
            return false;
        }
        File to = new File(dst);
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A copy that fails partway can leave a partial dst file; nothing here removes it.
            return false;
        }
    }

    /** Writes content (UTF-8) to file, making its folder. */
    public static boolean saveFile(File file, String content) {
        // A bare file name has no parent, so the folder step is skipped for it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable folder, so only folders are
        // recursed into; children go first because a folder must be empty before it can be
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The boolean result of delete is ignored, so a failure to delete gives no sign.
        file.delete();
    }
}
