package com.branomex.album.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class IJpegInfoUtils {

    /**
     * Get ijpeg id "RAY" string.
     *
     * @return ijpeg id.
     */
    public static String getIjpeg_sign() {
        return "RAY";
    }

    /**
     * Get temp ijpeg id "RAY_TEMP" string.
     *
     * @return temp ijpeg id.
     */
    public static String getIjpeg_sign_temp() {
        return "RAY_TEMP";
    }

    /**
     * Get ijpeg version string.
     *
     * @return ijpeg version.
     */
    public static short[] getIjpeg_version() {
        return new short[]{0, 1, 0, 0};
    }


    /**
     * get image mark info.
     *
     * @param filePath file path
     * @return always an empty string
     */
    public static String getIJpegImageInfo(Context context, String filePath) {
        return "";
    }


    public static String strImgTagMake(String strImgPath) {
        String tag_make = "";

        // 接收到图片路径，图片编辑属性
        try {
            // Returns the EXIF Make tag. A missing or empty tag, or an IOException while reading,
            // gives "".
            ExifInterface userExif = new ExifInterface(strImgPath);
            tag_make = userExif.getAttribute(ExifInterface.TAG_MAKE);
            if (TextUtils.isEmpty(tag_make)) {
                tag_make = "";
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return tag_make;
    }

    // Maps a rotation in degrees to its quarter-turn index; other values give 0.
    public static short getImageRotate(int strImgRotate) {
        short images_rotate = 0;
        // Only these exact angles map to an index. Negative or larger equivalents such as -90 or
        // 450 are not reduced first.
        switch (strImgRotate) {
            case 0:
                break;
            case 90:
                images_rotate = 1;
                break;
            case 180:
                images_rotate = 2;
                break;
            case 270:
                images_rotate = 3;
                break;
            default:
                break;
        }
        return images_rotate;
    }
}
