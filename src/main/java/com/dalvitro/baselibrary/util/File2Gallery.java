/*
 * Saves camera frames and bitmaps as JPEG files, either in the app's save directory or through
 * MediaStore, and runs a media scan so the gallery shows them. The main path goes from
 * saveIJpeg2Gallery into saveIJpeg2GalleryWithPath. It writes the decoded bitmap, rewrites its
 * EXIF tags through saveExifInterface, then passes the same path and the raw byte arrays to
 * IJpegUtils.packIJpeg, so each step works on the file the step before left behind. Older beans
 * can be turned into the 0210 form with toIJpegBean0210. Capture settings come from the default
 * MMKV store, and small helpers convert short arrays to big-endian bytes, find the newest saved
 * media item and write text files.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.TextureView;

import androidx.core.util.Pair;
import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.ExifInterfaceBean;
import com.dalvitro.baselibrary.bean.ExifUserComment;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.location.BaiduLocationService;
import com.dalvitro.baselibrary.location.LocationUtilKt;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class File2Gallery {
    /**
     * Takes the frame the TextureView shows right now and saves it under a name made of the
     * current time in milliseconds, so two saves within the same millisecond get the same file
     * name.
     */
    public static File saveBitmap(TextureView textureView, Activity context, int w, int h) {
        Bitmap bitmap = textureView.getBitmap();
        // A null frame is only logged here. In saveBmp2PublicGallery the compress call then throws
        // inside its try, which shows the failure toast and returns null.
        if (bitmap == null) LogUtils.e("bitmap is null");
        return saveBmp2PublicGallery(context, bitmap, System.currentTimeMillis() + "");
    }

    /**
     * Compressing at quality 100 and decoding again gives a new bitmap that has been through one
     * JPEG round trip. The scaling is then done on that copy, not on the bitmap passed in.
     */
    public static Bitmap imageZoom(Bitmap bitMap, double w, double h) {
        //将bitmap压缩为JPEG字节数组后重新解码
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        //适应自定义缩放图片大小
        return scaleWithWH(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), w, h);
    }

    /**
     * Stretches src to exactly w by h. The two axes scale on their own, so the aspect ratio can
     * change; for example 200x100 with w=100 and h=100 gives factors 0.5 and 1.0 and a 100x100
     * result.
     */
    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        // A zero target size or a null source returns the input unchanged instead of dividing
        // toward a zero scale.
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {
            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // 创建一个matrix容器
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float scaleWidth = (float) (w / width);
            float scaleHeight = (float) (h / height);
            // 开始缩放
            matrix.postScale(scaleWidth, scaleHeight);
            // 创建缩放后的图片
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named sourceImagePath plus ".jpg" in
     * Constant.DALVITRO_SAVE_DIR. It then asks the media scanner to index the file. It returns the
     * file, or null if writing failed.
     */
    public static File saveBmp2PublicGallery(Context context, Bitmap mBitmap, String sourceImagePath) {
        File file = null;
        File Dir = new File(Constant.DALVITRO_SAVE_DIR);
        String TEMP_DECODE_IJPEG_SAVE_FILE = null;
        // mkdir creates only the last directory of the path, so the parent of the save directory
        // must already exist.
        if (!Dir.exists()) {
            Dir.mkdir();
        }
        FileOutputStream fos = null;
        try {
            file = new File(Dir, sourceImagePath + ".jpg");
            TEMP_DECODE_IJPEG_SAVE_FILE = file.toString();
            fos = new FileOutputStream(TEMP_DECODE_IJPEG_SAVE_FILE);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the method returns before the scan, so no gallery entry is
            // requested for a partial file.
            ToastUtils.showShort(R.string.save_fail);
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The scan runs only after the stream in the finally block has been flushed and
            // closed, so the scanner reads the finished file.
            MediaScannerConnection.scanFile(context, new String[]{TEMP_DECODE_IJPEG_SAVE_FILE}, null, null);
            ToastUtils.showShort(R.string.save_successfully);
            SoundUtils.playTakePictureSuccSound(context);
            LogUtils.i("saveBmp2PublicGallery->file.getPath = " + file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.save_fail);
        }
        // The file is returned even when the scan or the sound throws, because that failure is
        // caught and only shown as a toast.
        return file;
    }

    /**
     * Saves through MediaStore instead of a direct file path. A row with the metadata is inserted
     * first, and the JPEG is then streamed into the Uri that the insert returns. picName is stored
     * as the display name exactly as given, with no extension added.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        // 首先保存图片
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "公共目录下的图片的描述");// 描述
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0); // 0 表示该图片对其他应用可见

        contentValues.put(MediaStore.Images.Media.TITLE, "public图片的标题");// 这个相片的标题
        contentValues.put(MediaStore.Images.Media.WIDTH, bmp.getWidth());// 所有图片必然有的宽和高属性
        contentValues.put(MediaStore.Images.Media.HEIGHT, bmp.getHeight());

        String RELATIVE_PATH = Environment.DIRECTORY_PICTURES + "/zalrania/";
        // From Android Q the file goes under Pictures/zalrania/ through RELATIVE_PATH. Older
        // versions set the DATA column to a file named picName in the public Pictures directory instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q 及以上使用相对路径
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, RELATIVE_PATH);
        } else {
            contentValues.put(MediaStore.Images.Media.DATA, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picName).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // If the insert returns null, nothing is written and the method ends without an error or a
        // toast.
        Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            if (insert != null) {
                OutputStream os = resolver.openOutputStream(insert);
                if (os != null) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();

                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the file at path with decodeBitmap as JPEG, sets its EXIF tags, then calls
     * IJpegUtils.packIJpeg on the same path with the three byte arrays and the bean. iJpegBean
     * must not be null, because it is printed in the first log line. decodeBitmap is recycled on
     * every path that returns, so callers must not use it afterwards.
     */
    public static void saveIJpeg2GalleryWithPath(Context context,
                                                 byte[] jpegBytes,
                                                 byte[] tempBytes,
                                                 byte[] optBytes,
                                                 Bitmap decodeBitmap,
                                                 String path,
                                                 IJpegBean0210 iJpegBean,
                                                 LoadViewState mLoadViewState,
                                                 boolean playSuccessSound,
                                                 boolean hasExif) {
        LogUtils.i("saveIJpeg2GalleryWithPath->fileName = " + path + "\niJpegBean = " + iJpegBean.toString());
        FileOutputStream fos = null;

        // Read the existing exif information first
        ExifInterfaceBean readExifInterfaceBean = null;
        // The old EXIF has to be read before the FileOutputStream below truncates the file. With
        // hasExif false the bean stays null, and saveExifInterface then builds new tags.
        if (hasExif) readExifInterfaceBean = getExifInterface(path);

        MMKV mmkv = MMKV.defaultMMKV();
        try {
            fos = new FileOutputStream(path);
            decodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.save_fail);
            // The bitmap is recycled here as well, because this early return skips the recycle at
            // the end.
            if (decodeBitmap != null) decodeBitmap.recycle();
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Both values are read from MMKV, where other code stores them. LAST_PHOTO_BODY_TEMP is
        // used only when body temperature measurement is on.
        boolean isHumanTempMeaOpen = mmkv.decodeBool("isHumanTempMeaOpen", false);
        String bodyTemPhoto = mmkv.getString("LAST_PHOTO_BODY_TEMP", "");
        // EXIF is written while the file is still a plain JPEG, and packIJpeg runs only after that
        // on the same path.
        saveExifInterface(context, path, iJpegBean, mLoadViewState, isHumanTempMeaOpen, bodyTemPhoto, hasExif, readExifInterfaceBean);

        IJpegUtils.packIJpeg(jpegBytes, tempBytes, optBytes, path, iJpegBean);


        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            // During continuous capture the success toast is skipped, but the scan, the sound and
            // the ONFRAME_COPYING flag still happen.
            if (!mmkv.decodeBool("CONTINUOUS_CAPTURE", false))
                ToastUtils.showShort(R.string.save_successfully);
            if (playSuccessSound)
                SoundUtils.playTakePictureSuccSound(context);
            mmkv.encode("ONFRAME_COPYING", true);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.save_fail);
        }

        decodeBitmap.recycle();
    }

    /**
     * Builds a path in the save directory named by the current time in milliseconds, saves through
     * saveIJpeg2GalleryWithPath and returns that path. The last argument passed is false, so the
     * EXIF tags are always built new rather than copied from earlier ones.
     */
    public static String saveIJpeg2Gallery(Context context,
                                           byte[] jpegBytes,
                                           byte[] tempBytes,
                                           byte[] optBytes,
                                           Bitmap decodeBitmap,
                                           IJpegBean0210 iJpegBean,
                                           LoadViewState mLoadViewState,
                                           boolean playSuccessSound,
                                           boolean hasOriginExif
    ) {
        String TEMP_DECODE_IJPEG_SAVE_FILE = "";
        File Dir = new File(Constant.DALVITRO_SAVE_DIR);
        if (!Dir.exists()) {
            Dir.mkdir();
        }


        try {
            File file = new File(Dir, System.currentTimeMillis() + ".jpg");
            TEMP_DECODE_IJPEG_SAVE_FILE = file.toString();

        } catch (Exception e) {
            e.getStackTrace();

        }

        saveIJpeg2GalleryWithPath(context, jpegBytes, tempBytes, optBytes, decodeBitmap, TEMP_DECODE_IJPEG_SAVE_FILE, iJpegBean, mLoadViewState, playSuccessSound, false);

        return TEMP_DECODE_IJPEG_SAVE_FILE;
    }


    /**
     * The saves pack the 0210 bean. An older bean is carried over into one field by field: each
     * field of the same name and type (correction_asix and fact_def_P0 differ and stay unset), and
     * its measurement list region by region.
     */
    public static IJpegBean0210 toIJpegBean0210(IJpegBean iJpegBean) {
        IJpegBean0210 iJpegBean0210 = new IJpegBean0210();
        // Walks from IJpegBean up through each superclass and stops at Object, so inherited fields
        // are copied too. For IJpegBean itself the target field is looked up on IJpegBean0210; for
        // each superclass it is looked up on that same superclass.
        for (Class<?> type = IJpegBean.class; type != Object.class; type = type.getSuperclass()) {
            for (Field from : type.getDeclaredFields()) {
                // Static and synthetic fields are skipped, and so are names that start with a
                // double underscore, so only instance data is copied.
                if (Modifier.isStatic(from.getModifiers()) || from.isSynthetic() || from.getName().startsWith("__")) continue;
                try {
                    Field to = (type == IJpegBean.class ? IJpegBean0210.class : type).getDeclaredField(from.getName());
                    // Fields whose generic types differ, List<TempMeasure> against
                    // List<TempMeasure0210> for example, are left unset here. The measurement list
                    // is converted region by region below.
                    if (!to.getGenericType().equals(from.getGenericType())) continue;
                    from.setAccessible(true);
                    to.setAccessible(true);
                    to.set(iJpegBean0210, from.get(iJpegBean));
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    LogUtils.i("toIJpegBean0210: " + from.getName() + " not carried over");
                }
            }
        }
        // A null list on the source leaves the target's list as the 0210 constructor set it.
        if (iJpegBean.getTemp_measure_list() != null) {
            ArrayList<TempMeasure0210> regions = new ArrayList<>();
            for (TempMeasure region : iJpegBean.getTemp_measure_list()) regions.add(toTempMeasure0210(region));
            iJpegBean0210.setTemp_measure_list(regions);
        }
        return iJpegBean0210;
    }

    /** An older region as a 0210 one; its type code (1 to 4) names the type. */
    private static TempMeasure0210 toTempMeasure0210(TempMeasure region) {
        TempMeasure0210 region0210 = new TempMeasure0210();
        // The code counts from 1 and the enum index from 0, so code 3 becomes values()[2]. A code
        // below 1 or above the number of enum constants throws ArrayIndexOutOfBoundsException.
        region0210.setType(CommonParams.TempMeasureType.values()[region.getType() - 1]);
        region0210.setLabel(region.getLabel());
        region0210.setX1(region.getX1());
        region0210.setY1(region.getY1());
        region0210.setX2_or_r1(region.getX2_or_r1());
        region0210.setY2_or_r2(region.getY2_or_r2());
        region0210.setDist(region.getDist());
        region0210.setEms(region.getEms());
        region0210.setRef_temp(region.getRef_temp());
        region0210.setMax_temp(region.getMax_temp());
        region0210.setMin_temp(region.getMin_temp());
        region0210.setAvg_temp(region.getAvg_temp());
        return region0210;
    }

    /**
     * 获取exif 信息
     *
     * @return 自定义 exifininterface 实体
     */
    private static ExifInterfaceBean getExifInterface(String path) {
        String tagMake, tagModel, tagOrientation, tagDateTimeOriginal, tagUserComment = "";
        double[] tagLatLng = null;
        ExifInterface readExifInterface;
        try {
            readExifInterface = new ExifInterface(path);
            tagMake = readExifInterface.getAttribute(ExifInterface.TAG_MAKE);
            tagModel = readExifInterface.getAttribute(ExifInterface.TAG_MODEL);
            tagOrientation = readExifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            tagDateTimeOriginal = readExifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            tagLatLng = readExifInterface.getLatLong();
            tagUserComment = readExifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
        } catch (IOException e) {
            e.printStackTrace();
            tagMake = "";
            tagModel = "";
            tagOrientation = "";
            tagDateTimeOriginal = "";
        }

        return new ExifInterfaceBean(tagMake, tagModel, tagOrientation, tagDateTimeOriginal, tagLatLng, tagUserComment);

    }

    /**
     * @param exifBean 在设置没有开启相机原始exif地址时，新设置相关的exif
     */
    private static void saveExifInterface(Context context,
                                          String path,
                                          IJpegBean0210 iJpegBean,
                                          LoadViewState mLoadViewState,
                                          boolean isHumanTempMeaOpen,
                                          String bodyTemPhoto,
                                          boolean hasOriginExif,
                                          ExifInterfaceBean exifBean) {
        ExifInterface saveExifInterface;
        try {
            saveExifInterface = new ExifInterface(path);

            String tagMake, tagModel, tagOrientation, tagDateTimeOriginal, tagUserComment = "";

            if (!hasOriginExif || exifBean == null) {
                // The make string depends only on whether body temperature measurement is on, and
                // the model is the load view state's text.
                tagMake = isHumanTempMeaOpen ? "ZalraNia_Thermometer" : "ZalraNia";
                tagModel = mLoadViewState.toString();

                short image_rotate = iJpegBean.getImage_rotate();
                // The rotation code counts quarter turns and is stored as a degree string: code 2
                // gives "180", and any code outside 0 to 3 gives "0".
                switch (image_rotate) {
                    case 0:
                        tagOrientation = "0";
                        break;
                    case 1:
                        tagOrientation = "90";
                        break;
                    case 2:
                        tagOrientation = "180";
                        break;
                    case 3:
                        tagOrientation = "270";
                        break;
                    default:
                        tagOrientation = "0";
                        break;
                }

                tagDateTimeOriginal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
                // The platform location is tried first. The Baidu service is asked only when that
                // returns null, and its array is used as latitude at index 0 and longitude at
                // index 1.
                Location location = LocationUtilKt.getLocation(context);
                if (location != null) {
                    saveExifInterface.setGpsInfo(location);
                } else {
                    BaiduLocationService locService = BaiduLocationService.getInstance();
                    double[] baiduLocation = locService.getLocation();
                    LogUtils.i("baiduLocation=" + baiduLocation);
                    if (baiduLocation != null) {
                        LogUtils.i("baiduLocation=" + baiduLocation[0] + " ," + baiduLocation[1]);
                        saveExifInterface.setLatLong(baiduLocation[0], baiduLocation[1]);
                    }
                }



                // The temperature text, with its unit removed, is UTF-8 encoded, written as hex
                // and wrapped in an ExifUserComment serialized to JSON. When measurement is off,
                // the comment stays an empty string.
                if (isHumanTempMeaOpen) {
                    String s = TempUtils.tempStrWithoutUnit(bodyTemPhoto);
                    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
                    String hexString = HexDump.toHexString(bytes, 0, bytes.length);
                    tagUserComment = GsonUtils.toJson(new ExifUserComment(hexString, true));
                }
            } else {
                tagMake = exifBean.getTagMake();
                tagModel = exifBean.getTagModel();
                tagOrientation = exifBean.getTagOrientation();
                tagDateTimeOriginal = exifBean.getTagDatetimeOriginal();
                double[] tagLatLng = exifBean.getTagLatLng();
                tagUserComment = exifBean.getTagUserComment();

                // A copied position is written only if it has exactly two values, latitude then
                // longitude.
                if (tagLatLng != null && tagLatLng.length == 2) {
                    saveExifInterface.setLatLong(tagLatLng[0], tagLatLng[1]);
                }
            }

            // 3 设置 TAG 的新值
            saveExifInterface.setAttribute(ExifInterface.TAG_MAKE, tagMake);
            saveExifInterface.setAttribute(ExifInterface.TAG_MODEL, tagModel);
            saveExifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, tagUserComment);
            saveExifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, tagOrientation);
            saveExifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, tagDateTimeOriginal);

            // 4 保存修改后的数据
            saveExifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("IOException");
        }

    }

    /**
     * Writes data into Constant.DEVICE_DATA_SAVE_DIR as a file named by the given text plus
     * ".bin", at two bytes per value in big-endian order. toShortArray reads such bytes back.
     */
    public static void saveShortFile(short[] data, String TEMP_DECODE_IJPEG_SAVE_FILE) {
        FileUtils.createOrExistsDir(Constant.DEVICE_DATA_SAVE_DIR);
        try {
            File file = new File(Constant.DEVICE_DATA_SAVE_DIR, TEMP_DECODE_IJPEG_SAVE_FILE + ".bin");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bytes = toByteArray(data);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits each short into its high byte and then its low byte: 0x1234 gives 0x12, 0x34, and -1
     * gives 0xFF, 0xFF. The output is always twice the input's length.
     */
    private static byte[] toByteArray(short[] data) {
        byte[] bytes = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            bytes[i * 2] = (byte) ((data[i] >> 8) & 0xFF);
            bytes[i * 2 + 1] = (byte) (data[i] & 0xFF);
        }
        return bytes;
    }

    /**
     * Rebuilds shorts from big-endian byte pairs. Masking with 0xFF stops sign extension, so 0xFF,
     * 0x38 gives (short) 0xFF38, which is -200. An odd final byte is dropped by the integer
     * division.
     */
    public static short[] toShortArray(byte[] bytes) {
        short[] shortArray = new short[bytes.length / 2];
        for (int i = 0; i < shortArray.length; i++) {
            shortArray[i] = (short) (((bytes[i * 2] & 0xFF) << 8) | (bytes[i * 2 + 1] & 0xFF));
        }
        return shortArray;
    }

    /**
     * Finds the most recently modified non-empty image, video or PDF whose stored path starts with
     * the save directory. It returns that item's content Uri with its MIME type, or null when
     * there is no match.
     */
    public static Pair<Uri, String> getFirstMediaPath(Context context) {
        String mimeType;
        Uri uri;
        Cursor cursor;
        int columnIndexOrThrow;
        int columnIndex;
        Uri imageUri = null;
        uri = MediaStore.Files.getContentUri("external");

        String[] projection = null;
        String selection = MediaStore.MediaColumns.DATA + " like ? AND (" + MediaStore.Files.FileColumns.MEDIA_TYPE
                + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.MediaColumns.MIME_TYPE
                + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
        // The trailing % makes the LIKE clause match any file path under the save directory,
        // including subfolders.
        String[] selectionArgs = {Constant.DALVITRO_SAVE_DIR + "%", String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), "application/pdf"};
        String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        // Only the first row is used, and the sort order makes it the newest by modification date.
        // The cursor is closed before returning on both paths.
        if (cursor.moveToFirst()) {
            columnIndexOrThrow = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            int id = cursor.getInt(columnIndexOrThrow);
            mimeType = cursor.getString(columnIndex);
            cursor.close();
            // The base Uri follows the MIME type, so an image id is appended to the images table
            // and a PDF id to the files table.
            imageUri = ContentUris.withAppendedId(getUriHead(mimeType), id);
            return new Pair<>(imageUri, mimeType);
        }
        cursor.close();
        LogUtils.i("getFirstImagePath=" + "");
        return null;
    }

    public static Uri getUriHead(String mimeType) {
        // Images and videos get their own MediaStore tables, and anything else, a null type
        // included, falls back to the external files Uri.
        return isImage(mimeType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : isVideo(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
    }

    public static boolean isImage(String mimeType) {
        if (mimeType == null)
            return false;
        return mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        if (mimeType == null)
            return false;
        return mimeType.startsWith("video");
    }

    public static boolean isPdf(String mimeType) {
        if (mimeType == null)
            return false;
        // Matches on the suffix, so "application/pdf" counts as a PDF.
        return mimeType.endsWith("pdf");
    }

    /**
     * Replaces any existing content of fileName with string, creating missing parent directories
     * first. An IOException is only printed.
     */
    public static void saveStringToFile(String string, String fileName) {
        try {
            File parent = new File(new File(fileName).getParent());
            if (!parent.exists())
                parent.mkdirs();
            // 创建FileWriter对象，用来写入字符流
            try (FileWriter writer = new FileWriter(new File(fileName), false)) {
                writer.write(string);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
