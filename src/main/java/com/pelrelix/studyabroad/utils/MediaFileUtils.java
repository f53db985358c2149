/*
 * Decides whether a path names a video by the text after its last dot, matched against a fixed
 * extension list regardless of case.
 */
package com.pelrelix.studyabroad.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells media kinds apart by file extension.
 */
public final class MediaFileUtils {

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "ts", "avi", "mov", "wmv", "flv", "mpg", "mpeg");

    private MediaFileUtils() {
    }

    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // A path with no dot fails, and so does one that ends in a dot; "clip.MP4" yields "mp4"
        // and passes.
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
