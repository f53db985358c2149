/*
 * Returns the directory under the app cache path for compressed images, creating it on first use.
 */
package com.pelrelix.studyabroad.utils;

import java.io.File;

/**
 * 压缩图片存贮路径
 */
public class LubanHelp {
    public static String getPath() {
        String path = AppUtils.getCacheFilePath()+"/Luban/image/";
        File file = new File(path);
        // mkdirs is false both when the directory already exists and when creation fails, and the
        // path is returned either way.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
