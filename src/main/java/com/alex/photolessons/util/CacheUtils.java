package com.alex.photolessons.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache directory: the Glide disk cache with the downloaded lesson images and the
 * downloaded lessons archive.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
