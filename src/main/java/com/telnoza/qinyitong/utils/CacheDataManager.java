/*
 * Sums and clears the internal cache folder and, only while external storage reports
 * MEDIA_MOUNTED, the external one as well. Sizes come from a recursive walk over the files and are
 * turned into text with two decimals. Clearing empties the folders but leaves the folders
 * themselves in place.
 */
package com.telnoza.qinyitong.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache folders (internal and, when mounted, external): their total size as text, and
 * clearing them.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // Even when mounted, getExternalCacheDir can return null, which getFolderSize counts as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        // A null folder, or one whose listing fails, leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Subfolders are emptied first because File.delete does not remove a folder that still
            // holds files.
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /** e.g. 0 → "0K", 2048 → "2.00KB", 3 MB → "3.00MB". */
    private static String getFormatSize(double size) {
        double kilo = size / 1024;
        // Anything under 1024 bytes, including 0, shows as "0K".
        if (kilo < 1) return "0K";
        double mega = kilo / 1024;
        if (mega < 1) return scale(kilo) + "KB";
        double giga = mega / 1024;
        if (giga < 1) return scale(mega) + "MB";
        return scale(giga) + "GB";
    }

    /**
     * Going through Double.toString keeps the double's binary tail out of the BigDecimal. Rounding
     * is half-up, so 1.235 becomes "1.24".
     */
    private static String scale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
