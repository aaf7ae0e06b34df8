/*
 * Walks the app's internal and external cache directories recursively, either summing file sizes
 * or deleting their contents; a null external directory counts as empty.
 */
package zennono.com.cn.pqc.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小和清理（内部和外部缓存目录）。
 */
public class DataCleanManagerUtil {

    /** 如 "0K"、"12.50KB"、"3.20MB" */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Anything under one kilobyte, including zero, reports as "0K".
        if (size < 1024) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or reaches GB; for example, 5,242,880
        // bytes gives 5120 KB, then "5.00MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }

    /** 删除目录里的所有文件，目录本身保留 */
    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            delete(child);
            // Children are emptied first because File.delete fails on a non-empty directory.
            child.delete();
        }
    }
}
