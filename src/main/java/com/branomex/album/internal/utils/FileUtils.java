package com.branomex.album.internal.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * Return the extension of file.
     *
     * @param filePath The path of file.
     * @return the extension of file
     */
    public static String getFileExtension(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // There is an extension only when the last dot comes after the last separator. "a.tar.gz"
        // gives "gz", "dir.v2/file" gives "", and "file." gives "".
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return "";
        }
        return filePath.substring(lastPoi + 1);
    }


    /**
     * 从路径中获取文件
     *
     * @param filePath The path of file.
     * @return file
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /**
     * Rename the file.
     *
     * @param filePath The path of file.
     * @param newName  The new name of file.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean rename(String filePath, String newName) {
        return rename(getFileByPath(filePath), newName);
    }

    /**
     * Rename the file.
     *
     * @param file    The file.
     * @param newName The new name of file.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean rename(File file, String newName) {
        // file is null then return false
        if (file == null) return false;
        // file doesn't exist then return false
        if (!file.exists()) return false;
        // the new name is empty then return false
        if (TextUtils.isEmpty(newName)) return false;
        // the new name equals old name then return false
        if (newName.equals(file.getName())) return false;
        // The new file stays in the same parent directory. The rename is refused when the target
        // already exists, and otherwise the result of renameTo is returned.
        File newFile = new File(file.getParent() + File.separator + newName);
        // the new name of file exists then return false
        return !newFile.exists()
                && file.renameTo(newFile);
    }
}
