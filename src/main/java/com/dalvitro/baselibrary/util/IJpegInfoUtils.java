/*
 * Static helpers for IJpeg files: fixed header constants, header parsing, the EXIF Make tag, a
 * localized info string, saving a bitmap as a JPEG in the save directory, and mapping degrees to a
 * rotation enum. The class holds no state, so each method stands alone. getIJpegImageInfo is the
 * one that combines sources: it merges the parsed header, the MediaStore name and size, and the
 * EXIF original date into one formatted resource string.
 */
package com.dalvitro.baselibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.branomex.album.internal.utils.PathUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.IJpeg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class IJpegInfoUtils {


    public static String getIjpeg_sign() {
        return "IJPEG";
    }

    public static short[] getIjpeg_version() {
        // A new array is built on each call, so a caller may change it without affecting others.
        short[] version = {0, 1, 0, 0};
        return version;
    }

    public static CommonParams.ImageOrgType getImage_org_type() {
        return CommonParams.ImageOrgType.IR_AND_TEMP_AND_VL;
    }

    public static CommonParams.ImageDisType getImage_disp_type() {
        return CommonParams.ImageDisType.IR_AND_VL;
    }

    /**
     * Returns the same text as getIjpeg_sign.
     */
    public static String getIjpeg_sign_temp() {
        return "IJPEG";
    }

    public static IJpeg getIJpegBean(String path) {
        // A fresh 5-byte buffer is passed on each call; its contents are not read here.
        byte[] dstArray = new byte[5];
        // Returns null when the file does not unpack, and the log then prints "NULL".
        IJpeg iJpeg = IJpegUtils.unPackIJpegWithoutImg(path, dstArray);

        LogUtils.d("IMAGE_PATH = " + path + "\n" + "iJpegBean = " + (iJpeg == null ? "NULL" : iJpeg.toString()));
        return iJpeg;
    }


    /**
     * 获取图片厂家信息
     */
    public static String strImgTagMake(String imagePath) {
        // Stays "" when the file cannot be read or has no Make tag; TextUtils.isEmpty also covers
        // a null attribute.
        String strMarke = "";
        ExifInterface exif;
        String strTag="";
        try {
            exif = new ExifInterface(imagePath);
            strTag = exif.getAttribute("Make");
            if (!TextUtils.isEmpty(strTag)){
                strMarke = strTag;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strMarke;
    }




    /**
     * Expects the file to unpack as an IJpeg header (an older IJpegBean is read as an
     * IJpegBean0210), since its fields are read without a null check.
     * The cursor is closed whether or not it had rows. The date is null when DateTimeOriginal is
     * absent.
     */
    public static String getIJpegImageInfo(Context context, String imagePath) {
        String formatStr = "";
        IJpeg unpacked = IJpegUtils.unPackIJpegWithoutImg(imagePath, new byte[5]);
        // An older IJpegBean is converted, so every field below is read from the single
        // IJpegBean0210 type.
        IJpegBean0210 iJpegBean = unpacked instanceof IJpegBean ? File2Gallery.toIJpegBean0210((IJpegBean) unpacked) : (IJpegBean0210) unpacked;
        String fileName = "";
        String fileSize = "";
        // The MediaStore URI is looked up from the path; when several rows come back, the last
        // row's name and size win.
        Uri imageUri = PathUtils.getMediaUriByPath(context, imagePath);
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(imageUri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    fileSize = PathUtils.FormetFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String date = "";
        ExifInterface exif;
        try {
            exif = new ExifInterface(imagePath);
            date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String photoModeInfo = context.getResources().getString(R.string.image_info);
        // Converted from Celsius into the current unit, then formatted with decimalFormat00, not
        // the decimalFormat0 used by the details dialog.
        final float envTemp = Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(iJpegBean.getEnv_temp())));
        // The order is date, pseudocolor, getEms value, temperature with its unit, distance in
        // metres, size, name and path, and it must match image_info; no mix type hides the
        // pseudocolor name here.
        formatStr = String.format(Locale.US, photoModeInfo, date,
                SpiPseudoclorModeTable2.getPseudocolorName(context, iJpegBean.getImage_cur_color()),
                String.valueOf(iJpegBean.getEms()),
                DecimalFormatUtils.getInstance().decimalFormat00.format(envTemp) + BaseTempUtil.getCurrentTempUnitStr(),
                String.valueOf(iJpegBean.getDist() + "m"),
                fileSize,
                fileName,
                imagePath);

        return formatStr;
    }

    /**
     * Names the file after the current time in milliseconds under Constant.DALVITRO_SAVE_DIR,
     * writes the bitmap there as a JPEG and hands that path to the media scanner. The success toast
     * and sound follow unless the write or scanFile throws. mkdir creates only the last directory
     * level.
     */
    public static String saveIJpeg2PublicGallery(Context context, Bitmap bitmap, byte[] bmpBuf, byte[] relImgBuf) {
        File destDir = new File(Constant.DALVITRO_SAVE_DIR);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File imageFile = null;
        String strPath = "";
        try {
            // Two saves in the same millisecond would get the same name.
            imageFile = new File(destDir, System.currentTimeMillis() + ".jpg");
            strPath = imageFile.toString();
        } catch (Exception e) {
            e.getStackTrace();
        }

        try {
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                // Quality 100 is the highest JPEG quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            MediaScannerConnection.scanFile(context, new String[]{strPath}, null, null);
            ToastUtils.showShort(R.string.save_successfully);
            SoundUtils.playTakePictureSuccSound(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.save_fail);
        }
        // The path is returned even when the write failed and the fail toast was shown.
        return imageFile.getPath();
    }


    /**
     * Any other degree value, such as -90 or 360, falls back to DEGREE_0.
     */
    public static CommonParams.ImageRotate getImageRotate(int degree) {
        CommonParams.ImageRotate imageRotate = CommonParams.ImageRotate.DEGREE_0;
        if (degree == 0) {
            imageRotate = CommonParams.ImageRotate.DEGREE_0;
        } else if (degree == 90) {
            imageRotate = CommonParams.ImageRotate.DEGREE_90;
        } else if (degree == 180) {
            imageRotate = CommonParams.ImageRotate.DEGREE_180;
        } else if (degree == 270) {
            imageRotate = CommonParams.ImageRotate.DEGREE_270;
        }
        return imageRotate;
    }
}
