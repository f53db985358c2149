package com.pelrelix.studyabroad.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files for saving and sharing.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Saves the bitmap as a JPEG at quality 100 under path (an existing file is replaced) and
     * returns the file; if it could not be written, the returned file does not exist.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Bitmap could not be written to " + path);
            }
        } catch (IOException e) {
            AppLogger.d(e, e.getMessage());
            file.delete();
        }
        return file;
    }
}
