/*
 * Shows a centred dialog with a thumbnail, the base name, a size and modified-time line, and a
 * details text for an image, PDF or MP4 file, plus an edit icon that opens a name editor.
 * showImgDetails stores the context, path and URI on the shared instance, then initView builds the
 * dialog; every later helper reads those fields, so each call replaces the state left by the
 * previous one. The details text is chosen by path suffix: MP4 parses a location from video
 * metadata, PDF shows only the path, and anything else is read as an IJpeg header plus EXIF GPS.
 * The name editor checks the new name against the save directory and, when there is no clash,
 * updates the shown name and refreshes the album.
 */
package com.dalvitro.baselibrary.util;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.branomex.album.internal.utils.PathUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.widget.GlideRoundTransform;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.IJpeg;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IJpegDetailsHelper {
    private static final String TAG = "IJpegDetailsHelper";
    /**
     * Created on the first getInstance call and never replaced, so all callers share one set of
     * the fields below.
     */
    private static IJpegDetailsHelper helper;
    /**
     * Static so the confirm callback can reach it in updateImageName, which is the only place it
     * is dismissed.
     */
    private static Dialog editLabelDialog;
    private Context context;
    private String imagePath;
    private Uri imageUri;
    /**
     * Starts as the file at imagePath; after an accepted rename it points at newFile in the save
     * directory, and later renames take their extension from it.
     */
    private File imageFile;
    private String fileNameNoExtension;
    private String newName;
    private String imageNameContent;
    private File newFile;
    /**
     * Maximum length handed to the name-edit dialog.
     */
    private int mMaxLenth = 16;
    private IJpegBean iJpegBean;
    private IJpegBean0210 iJpegBean0210;
    /**
     * Holds the last parsed header; getPhotoFileInfo also copies it into exactly one of the two
     * typed fields above, depending on its runtime class.
     */
    private IJpeg iJpeg;
    private ImageView ivImage;
    private ImageView ivEdit;
    private TextView etFileName;
    private TextView tvFileDetail;
    private TextView tv_more_info;

    public static IJpegDetailsHelper getInstance() {
        if (helper == null) {
            helper = new IJpegDetailsHelper();
        }
        return helper;
    }

    /**
     * path must be non-null, because initView calls endsWith on it; uri may be null, which only
     * blanks the size and time line.
     */
    public void showImgDetails(Context context, String path, Uri uri) {
        this.context = context;
        this.imagePath = path;
        this.imageUri = uri;
        imageFile = FileUtils.getFileByPath(path);
        initView();
    }

    private void initView() {
        final Dialog picturedialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View picContent = LayoutInflater.from(context).inflate(R.layout.layout_ijpeg_detail, null);
        picturedialog.setContentView(picContent);
        File file = FileUtils.getFileByPath(imagePath);
        ivImage = (ImageView) picContent.findViewById(R.id.ivImage);
        ivEdit = (ImageView) picContent.findViewById(R.id.ivEdit);
        etFileName = (TextView) picContent.findViewById(R.id.etFileName);
        etFileName.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvFileDetail = (TextView) picContent.findViewById(R.id.tvFileDetail);
        tv_more_info = (TextView) picContent.findViewById(R.id.tv_more_info);
        // The extension is stripped here and added back from imageFile when a new name is
        // confirmed.
        fileNameNoExtension = FileUtils.getFileNameNoExtension(file);
        etFileName.setText(fileNameNoExtension);
        /** Pdf file */
        if (imagePath.endsWith("pdf") || imagePath.endsWith("PDF")) {
            // The suffix test has no dot and checks only these two spellings, so "x.Pdf" goes to
            // Glide while any path ending in "pdf" gets the icon.
            ivImage.setImageResource(R.mipmap.pdf_icon);
        } else {
            // Uses the application context and skips both Glide caches, so the thumbnail is
            // decoded from the file on every show; the corners are rounded with radius 5 after the
            // centre crop.
            Glide.with(Utils.getApp())
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CenterCrop(),
                            new GlideRoundTransform(Utils.getApp(), 5))
                    .into(ivImage);
        }
        // Both texts read the fields set in showImgDetails; getFileBaseInfo may show a toast when
        // no URI was given.
        tvFileDetail.setText(getFileBaseInfo());
        tv_more_info.setText(getMoreInfo());

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNameDialog();
            }
        });

        Window dialogWindow = picturedialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        dialogWindow.setAttributes(lp);
        // The dialog closes on an outside touch or on back; nothing else here dismisses it.
        picturedialog.setCanceledOnTouchOutside(true);
        picturedialog.setCancelable(true);
        picturedialog.show();
    }


    /**
     * 获取基础信息
     */
    private String getFileBaseInfo() {
        // Returns "size · time", where the size comes from the MediaStore SIZE column and the time
        // from the file's last-modified value.
        ContentResolver resolver = context.getContentResolver();
        Uri uri = imageUri;
        // Without a URI there is nothing to query, so a toast is shown and the line stays empty,
        // with no time either.
        if (uri == null) {
            ToastUtils.showShort(R.string.photo_album);
            return "";
        }
        String fileInfo = "";
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            // Each row overwrites fileInfo, so the last row's size wins; with no rows fileInfo
            // stays "" and the result starts with " · ".
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    fileInfo = PathUtils.FormetFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Colons separate the date parts, as in EXIF timestamps; Locale.US keeps the digits ASCII.
        String fileModifyTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).
                format(FileUtils.getFileLastModified(imagePath));
        fileInfo += " · " + fileModifyTime;
        return fileInfo;
    }

    /**
     * 获取更多信息
     */
    private String getMoreInfo() {
        String moreInfo;
        // MP4 is tested first and needs the dot; the PDF test matches initView's, so a PDF always
        // gets the icon and the path-only text together.
        if (imagePath.endsWith(".mp4") || imagePath.endsWith(".MP4")) {
            moreInfo = getVideoFileInfo();
        } else if (imagePath.endsWith("pdf") || imagePath.endsWith("PDF")) {
            moreInfo = getPdfFileInfo();
        } else {
            moreInfo = getPhotoFileInfo();
        }
        return moreInfo;
    }

    private String getPdfFileInfo() {
        String pdfModeInfo = context.getResources().getString(R.string.part_pdf_info);
        // part_pdf_info takes one argument, the full path.
        return String.format(Locale.US, pdfModeInfo, imagePath);
    }


    private String getVideoFileInfo() {
        // A null location, meaning no metadata or an unparsable string, shows none_hint in place
        // of coordinates.
        double[] location = dealVideoLocation();
        String videoModeInfo = context.getResources().getString(R.string.part_video_info);
        String latLonStr;
        if (location != null) {
            latLonStr = PdfItextUtil.getLatLonStr(context, location);
        } else {
            latLonStr = context.getResources().getString(R.string.none_hint);
        }
        return String.format(Locale.US, videoModeInfo, imagePath, latLonStr);
    }

    private String getPhotoFileInfo() {
        String photoModeInfo = context.getResources().getString(R.string.part_image_info);
        // The zero pair survives only if reading EXIF throws; getLatLong returns null when GPS
        // tags are absent, which leads to none_hint below.
        double[] location = new double[]{0, 0};
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            location = exif.getLatLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
        iJpeg = IJpegInfoUtils.getIJpegBean(imagePath);
        String formatStr;
        // A null header fails instanceof and is cast to null in the else branch, where every field
        // falls back to 0 or none_hint.
        if (iJpeg instanceof IJpegBean0210) {
            iJpegBean0210 = (IJpegBean0210) iJpeg;
            // The stored value is treated as Celsius and converted into the current display unit,
            // then parsed back to a float for formatting.
            final float envTemp = iJpegBean0210 == null ? 0 : Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(iJpegBean0210.getEnv_temp())));
            String pseudocolorText = iJpegBean0210 == null ?
                    context.getResources().getString(R.string.none_hint) : SpiPseudoclorModeTable2.getPseudocolorName(context, iJpegBean0210.getImage_cur_color());

            if (iJpegBean0210 != null) {
                // For the SVLC and SPO mix types no pseudocolor name is shown.
                if (iJpegBean0210.getMix_type() == CommonParams.MixType.SVLC.getValue() || iJpegBean0210.getMix_type() == CommonParams.MixType.SPO.getValue()) {
                    pseudocolorText = context.getResources().getString(R.string.none_hint);
                }
            }

            String locationInfo;
            if (location != null) {
                locationInfo = PdfItextUtil.getLatLonStr(context, location);
            } else {
                locationInfo = context.getResources().getString(R.string.none_hint);
            }
            // The permission suffix applies only when no location is shown: both permissions
            // denied gives the general message, only fine denied gives the fine-location message,
            // and with fine granted plain none_hint remains.
            if (locationInfo.equals(context.getResources().getString(R.string.none_hint))) {
                boolean coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED;
                boolean fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED;
                if (fineLocation && coarseLocation) {
                    locationInfo = context.getResources().getString(R.string.none_hint) + context.getResources().getString(R.string.permission_not_granted);
                } else if (fineLocation) {
                    locationInfo = context.getResources().getString(R.string.none_hint) + context.getResources().getString(R.string.fine_location_permission_not_granted);
                }
            }

            // The order is pseudocolor, getEms value, temperature with its unit, getDist value in
            // metres, path and location, and it must match the placeholders in part_image_info.
            formatStr = String.format(Locale.US, photoModeInfo, pseudocolorText,
                    iJpegBean0210 == null ? "0" : String.valueOf(iJpegBean0210.getEms()),
                    DecimalFormatUtils.getInstance().decimalFormat0.format(envTemp) + BaseTempUtil.getCurrentTempUnitStr(),
                    iJpegBean0210 == null ? "0" : iJpegBean0210.getDist() + "m",
                    imagePath,
                    locationInfo);

        } else {
            iJpegBean = (IJpegBean) iJpeg;

            final float envTemp = iJpegBean == null ? 0 : Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(iJpegBean.getEnv_temp())));
            String pseudocolorText = iJpegBean == null ?
                    context.getResources().getString(R.string.none_hint) : SpiPseudoclorModeTable2.getPseudocolorName(context, iJpegBean.getImage_cur_color());

            if (iJpegBean != null) {
                // For the older header, mix types 1 and 4 likewise hide the pseudocolor name.
                if (iJpegBean.getMix_type() == 1 || iJpegBean.getMix_type() == 4) {
                    pseudocolorText = context.getResources().getString(R.string.none_hint);
                }
            }

            String locationInfo;
            if (location != null) {
                locationInfo = PdfItextUtil.getLatLonStr(context, location);
            } else {
                locationInfo = context.getResources().getString(R.string.none_hint);
            }
            if (locationInfo.equals(context.getResources().getString(R.string.none_hint))) {
                boolean coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED;
                boolean fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED;
                if (fineLocation && coarseLocation) {
                    locationInfo = context.getResources().getString(R.string.none_hint) + context.getResources().getString(R.string.permission_not_granted);
                } else if (fineLocation) {
                    locationInfo = context.getResources().getString(R.string.none_hint) + context.getResources().getString(R.string.fine_location_permission_not_granted);
                }
            }

            // Same argument order as the newer-header branch, fed from the older header's getters.
            formatStr = String.format(Locale.US, photoModeInfo, pseudocolorText,
                    iJpegBean == null ? "0" : String.valueOf(iJpegBean.getEms()),
                    DecimalFormatUtils.getInstance().decimalFormat0.format(envTemp) + BaseTempUtil.getCurrentTempUnitStr(),
                    iJpegBean == null ? "0" : iJpegBean.getDist() + "m",
                    imagePath,
                    locationInfo);
        }
        return formatStr;
    }


    private void showEditNameDialog() {
        // Prefilled with the current base name and limited to mMaxLenth.
        editLabelDialog = DialogUtil.showEditLabelDialog(context, context.getResources().getString(R.string.edit_name),
                fileNameNoExtension, mMaxLenth, new DialogUtil.OnEditDialogClickListener() {
                    @Override
                    public void onSureClickListener(String labelContent) {
                        try {
                            // An empty name only shows a toast; the edit dialog stays open because
                            // it is dismissed only in updateImageName.
                            if (labelContent == null || labelContent.isEmpty()) {
                                AppUtil.showCenterToast(R.string.file_name_null);
                                return;
                            }
                            imageNameContent = labelContent;
                            // The extension comes from imageFile, so after an earlier accepted
                            // rename it is taken from the file in the save directory.
                            newName = labelContent + "." + FileUtils.getFileExtension(imageFile);
                            LogUtils.i("newName = " + newName + "\n oldName = " + FileUtils.getFileName(imageFile));
                            // The name clash is checked in RXBaseApplication.DALVITRO_SAVE_DIR,
                            // not in the directory of the current file.
                            newFile = new File(RXBaseApplication.DALVITRO_SAVE_DIR + "/" + newName);
                            // On a clash the toast is shown and the dialog stays open for another
                            // try.
                            if (FileUtils.isFileExists(newFile)) {
                                AppUtil.showCenterToast(R.string.filename_same);
                            } else {
                                updateImageName();
                            }
                        } catch (Exception e) {
                            // Any exception from building or checking the name is logged, and the
                            // dialog is left as it was.
                            LogUtils.e("onSureClickListener " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
    }

    /**
     * Shows the accepted name, closes the edit dialog, points imageFile at newFile for later edits
     * and refreshes the album with the new base name; no file on disk is touched here.
     */
    private void updateImageName() {
        LogUtils.i("rename file success");
        fileNameNoExtension = imageNameContent;
        etFileName.setText(fileNameNoExtension);
        editLabelDialog.dismiss();
        imageFile = newFile;
        LogUtils.i("rename file new = " + imageFile.getPath());
        AlbumUtil.refreshAlbum(imageNameContent);
    }


    /**
     * Splits the video location string at the first '+' or '-' after index 0. For example
     * "+12.34-056.78/" loses its '/', splits at index 6 into "+12.34" and "-056.78", and gives
     * {12.34, -56.78}.
     */
    private double[] dealVideoLocation() {
        double[] location = null;
        String videoTimeInfo = AppUtil.getVideoLocationInfo(imagePath);
        LogUtils.i("videoLocationInfo=" + videoTimeInfo);
        try {
            // Empty or null metadata returns null without logging an error.
            if (!TextUtils.isEmpty(videoTimeInfo)) {
                if (videoTimeInfo.contains("/")) {
                    videoTimeInfo = videoTimeInfo.replace("/", "");
                }
                String longitude = null;
                char[] chars = videoTimeInfo.toCharArray();
                String latitude = null;
                for (int i = 0; i < chars.length; i++) {
                    boolean sign = (chars[i] == '+' || chars[i] == '-');
                    if (sign) {
                        // The sign at index 0 belongs to the latitude, so splitting starts from
                        // index 1.
                        if (i > 0) {
                            latitude = videoTimeInfo.substring(0, i);
                            longitude = videoTimeInfo.substring(i, chars.length);
                            break;
                        }
                    }
                }
                // With no second sign, latitude stays null and parseDouble throws; extra text such
                // as a trailing altitude in "-056.78+010.0" also fails to parse. Both land in the
                // catch, which returns null.
                location = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
            }
        } catch (Exception e) {
            LogUtils.e("displayVideoFileInfo videoTimeInfo " + e.getMessage());
        }
        return location;
    }

}
