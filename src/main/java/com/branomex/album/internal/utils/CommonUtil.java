/*
 * Static helpers for media files: comparing an image's EXIF camera make, taking a base file name,
 * reading a video's duration and looking up a display name through the content resolver, plus
 * shared string keys. Read and parse failures in the first three are caught and printed and give
 * false, an empty string or 0.
 */
package com.branomex.album.internal.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * description: 通用工具类，方法便于多场景下使用
 */
public class CommonUtil {

    // 编辑界面，退出保存处理
    public static final String EDIT_ACTIVITY_EXIT_SAVE = "EDIT_ACTIVITY_EXIT_SAVE";
    // 相册相关页面 刷新
    public static final String REFRESH_ALBUM_PAGE = "REFRESH_ALBUM_PAGE";
    // 相册相关页面 加载框
    public static final String LOADING_SHOW = "LOADING_SHOW";
    public static final String LOADING_DISMISS = "LOADING_DISMISS";
    // 标签编辑 标签页面 刷新
    public static final String RENAME_FILENAME_REFRESH = "RENAME_FILENAME_REFRESH";

    private static final String TAG = "CommonUtil";


    /**
     * @param imageAbsolutePath 图片路径
     * @param productName       产品类型
     */
    public static boolean isImageEditable(String imageAbsolutePath, String productName) {

        // True only when the EXIF make is non-empty and exactly equals productName; an unreadable
        // file or a null or empty productName gives false.
        boolean isEditable = false;

        try {
            ExifInterface userExif = new ExifInterface(imageAbsolutePath);
            String strImgTagMake = userExif.getAttribute(ExifInterface.TAG_MAKE);

            if (!TextUtils.isEmpty(strImgTagMake) && !TextUtils.isEmpty(productName)) {

                if (productName.equals(strImgTagMake)) {
                    isEditable = true;
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return isEditable;
    }

    /**
     * 显示照片名称
     */
    public static String getFileNameFromPath(String FilePath) {
        File file = new File(FilePath);
        String strName = getFileNameFromFile(file);
        return strName;
    }

    /**
     * Keeps the text before the first dot: "a.b.jpg" gives "a", a name without a dot is returned
     * whole, and ".nomedia" gives "" because splitting yields an empty first element.
     */
    public static String getFileNameFromFile(File file) {
        String filePathName = file.getName();
        String strName = "";
        String[] splitStr = filePathName.split("\\.");
        if (splitStr != null && splitStr.length > 0) {
            strName = splitStr[0];
        }
        return strName;
    }

    /**
     * Returns the duration in milliseconds as stored in the media metadata, or 0 when it is
     * missing or any error occurs, including a non-numeric value.
     */
    public static long getVideoDuration(String videoPath) {
        long duration = 0;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();

            mmr.setDataSource(videoPath);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationStr)) {
                duration = Long.parseLong(durationStr);
            }
            // The finally block still runs after this return, so the retriever is released on the
            // success path as well.
            return duration;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 设备生产商
     */
    private static String getManufacturer() {
        // Lower-cased with the device's default locale.
        return Build.MANUFACTURER.toLowerCase();
    }

    /**
     * Returns the display name from the first row of the query, or null when the query gives no
     * cursor or no rows; the cursor is closed on every path.
     */
    public static String getFileName(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Files.FileColumns.DISPLAY_NAME};
        Cursor cursor = null;
        String fileDic = null;
        try {
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                // Throws if the column is missing; with no catch here, the exception reaches the
                // caller after the cursor is closed.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                fileDic = cursor.getString(columnIndex);
                Log.e("index-fileDic", String.valueOf(fileDic));
                return fileDic;
            }
        } finally {
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return null;
    }

}
