/*
 * Builds the small header values stored with thermal photos and reads them back from saved files.
 * The short-returning mappers turn a load view state, a display type or a rotation angle into the
 * codes written into a photo header. The sign and version methods return fixed values for that
 * same header. The readers unpack a saved photo's header without its pixels, check its EXIF Make
 * tag, or join header values, media-store name and size and EXIF capture time into one localized
 * info string. The save method writes a bitmap as a JPEG under the app's save directory and asks
 * the media scanner to index it.
 */
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.LogUtils;
import com.branomex.album.internal.utils.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.SoundUtils;
import com.dalvitro.baselibrary.util.SpiPseudoclorModeTable2;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.zhihu.matisse.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class IJpegInfoUtils {
    public static String getIjpeg_sign() {
        return "RAY";
    }
    public static String getIjpeg_sign_temp() {
        return "RAY_TEMP";
    }

    public static short[] getIjpeg_version() {
        // A new four-element array is built on each call, so a caller may change the array it gets
        // without affecting later calls.
        return new short[]{0, 1, 0, 0};
    }

    /**
     * 获取原始图像类型
     */
    public static short getImage_org_type(LoadViewState loadViewState) {
        // P2_5840 maps to 4, P2Div_1280_720 and SPI_5840 share 7, and every other state falls
        // through to 0.
        switch (loadViewState) {
            case P2_5840:
                return (short) 4;
            case P2Div_1280_720:
            case SPI_5840:
                return (short) 7;
            default:
                return (short) 0;
        }
    }

    /**
     * 获取当前图像类型
     */
    public static short getImage_disp_type(LoadViewState loadViewState,  short image_disp_type) {
        switch (loadViewState) {
            case P2_5840:
                return (short) 1;
            case P2Div_1280_720: {
                // Only P2Div_1280_720 reads the passed display type: 0 becomes 2, 1 becomes 1, and
                // any other value, say 5, becomes 3; P2_5840 always gives 1 and all other states
                // give 0.
                if (image_disp_type == 0){
                    return (short) 2;
                }
                if (image_disp_type == 1){
                    return (short) 1;
                }
                return (short) 3;
            }
            case SPI_5840:
            default:
                return (short) 0;
        }
    }

    /**
     * 获取当前图像旋转角度
     */
    public static short getImageRotate(int angle){
        int res = 0;
        // Maps a right angle to its quarter-turn count, so 90 gives 1 and 270 gives 3; an angle
        // outside 0, 90, 180 and 270, such as 45 or -90, matches no case and leaves 0.
        switch (angle) {
            case 0: res = 0;
                break;
            case 90:res = 1;
                break;
            case 180:res = 2;
                break;
            case 270:res = 3;
                break;
        }
        return (short) res;
    }

    /**
     * 将数据转换为IjpegBean对象
     */
    public static IJpeg getIJpegBean(String path) {
        // Reads only the header fields, not the image pixels: an IJpegBean, or an IJpegBean0210
        // for a photo saved in the newer header.
        IJpeg iJpegBean = IJpegUtils.unPackIJpegWithoutImg(path, new byte[5]);
        LogUtils.i(("IMAGE_PATH = " + path + "\niJpegBean = " + iJpegBean.toString()));
        return iJpegBean;
    }

    /**
     * 判断图片EXIF中的Make是否为InfiRay
     */
    public static boolean isDalvitroMake(String path) {
        // Stays false when the Make tag is missing or empty, or when the EXIF data cannot be read
        // and the IOException is caught; a match must be exact and case-sensitive.
        boolean isDalvitroMake = false;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            String TAG_MAKE = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            LogUtils.i("TAG_MAKE = " + TAG_MAKE);
            if (!StringUtils.isEmpty(TAG_MAKE)) {
                isDalvitroMake = TAG_MAKE.equals("ZalraNia");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isDalvitroMake;
    }

    /**
     * 获取当前图片信息拼接的字符串
     */
    public static String getIJpegImageInfo(Context context, String path) {
        // A photo saved as a 0210 bean comes back as one; an older bean is read through the same.
        IJpeg unpacked = IJpegUtils.unPackIJpegWithoutImg(path, new byte[5]);
        IJpegBean0210 iJpegBean = unpacked instanceof IJpegBean ? File2Gallery.toIJpegBean0210((IJpegBean) unpacked) : (IJpegBean0210) unpacked;
        String IMAGE_PATH = path;
        // Left empty when the media query finds no row for the path, so the info string then shows
        // a blank name and size.
        String data_name = "";
        String data_size = "";
        //获取对应图片uri
        Uri uri = PathUtils.getMediaUriByPath(context, IMAGE_PATH);
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // If several rows come back, each one overwrites the previous values, so the last
                // row's name and size win.
                do {
                    // 获取图片名称
                    data_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    // 获取图片大小
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                    data_size = PathUtils.FormetFileSize(Long.parseLong(size));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a column or parsing
            // the size throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Stays empty when the EXIF data cannot be read.
        String DateTimeOriginal = "";
        try {
            ExifInterface exifInterface = new ExifInterface(IMAGE_PATH);

            // 获取存储时间
            DateTimeOriginal = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);

        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = context.getResources().getString(R.string.image_info);
        // String.format fills the image_info placeholders in argument order, so the order here
        // (capture time, pseudocolor name, the three converted header values, size, name, path)
        // has to match the resource text.
        return String.format(Locale.US, str, DateTimeOriginal
                , SpiPseudoclorModeTable2.getPseudocolorName(context, iJpegBean.getImage_cur_color())
                , BaseTempUtil.getRadiationIndexValue(iJpegBean.getFact_def_ems())
                , BaseTempUtil.getAmbientTemperature(iJpegBean.getFact_def_ta())
                , BaseTempUtil.getDistance(iJpegBean.getFact_def_dist())
                , data_size, data_name, IMAGE_PATH);
    }

    /**
     * 保存照片到公共相册
     */
    public static String saveIJpeg2PublicGallery(Context context, Bitmap mBitmap,
                                               byte[] img, byte[] temp) {
        // Creates the save directory when it is absent, before the file is opened inside it.
        File dalvitro_path = new File(Constant.DALVITRO_SAVE_DIR);
        if (!dalvitro_path.exists()) {
            dalvitro_path.mkdir();
        }
        String fileName;
        File file = null;
        try {
            // The file name is the current time in milliseconds followed by .jpg.
            file = new File(dalvitro_path, System.currentTimeMillis() + ".jpg");
            fileName = file.toString();
        } catch (Exception e) {
            e.getStackTrace();
            fileName = "";
        }
        try {
            // The bitmap is written as the JPEG first; a failed write shows the failure toast.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
                // before the scan is requested.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            // Asks the media scanner to index the finished file so gallery apps list it; the
            // success toast and sound follow only if neither the write nor this call threw.
            MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
            ToastUtils.showShort(R.string.save_successfully);
            SoundUtils.playTakePictureSuccSound(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.save_fail);
        }
        // The path is returned whether or not the write succeeded.
        return file.getPath();
    }

}
