/*
 * Opens a configured media album picker from an activity or fragment, after the storage
 * permissions have been granted or requested. startAlbum sets up the picker's display, selection
 * limits, detail template and callbacks for detail refresh, editing and report generation. The
 * edit and report callbacks route to other screens by path and record an analytics event. Two
 * static listeners captured from the picker's callbacks let other code later trigger refreshAlbum
 * or refreshAlbumOnly. Those calls do nothing until the picker has handed over the matching
 * listener.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.branomex.album.Album;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.MimeType;
import com.branomex.album.engine.impl.GlideEngine;
import com.branomex.album.listener.OnRefreshAlbumListener;
import com.branomex.album.listener.OnlyRefreshAlbumListener;
import com.branomex.album.listener.RefreshAlbumListener;
import com.branomex.album.listener.RenameFileResultListener;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.ChannelConst;

public class AlbumUtil {

    private static final String TAG = "AlbumUtil";
    private static boolean isContinueDealDoc = true;
    private static final String PHOTO_DIR_DEF = "dalvitro";
    /**
     * Passed to the picker as the tag written into photos.
     */
    private static final String PHOTE_TAG_MAKE = "Dalvitro";
    /**
     * Set each time the picker asks to refresh an image's details, so it always holds the most
     * recent listener, and refreshAlbum uses it to push a new file name back into the picker.
     */
    private static OnRefreshAlbumListener refreshAlbumListener;
    /**
     * Captured from the picker's needRefreshAlbum hook; refreshAlbumOnly forwards to it.
     */
    private static RefreshAlbumListener onlyRefreshListener;

    /**
     * When permissions are already held the picker opens at once; otherwise a request is made and
     * the picker opens only from the grant callback, so the caller gets no result on denial beyond
     * a toast.
     */
    public static void startAlbumFromActivity(final Activity activity, final int requestCode) {
        if (PermissionUtils.isGranted(PermissionHelper.storagePermissions())) {
            startAlbum(Album.from(activity), requestCode);
        } else {
            PermissionUtils.permission(PermissionHelper.storagePermissions())
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startAlbum(Album.from(activity), requestCode);
                        }

                        @Override
                        public void onDenied() {
                            AppUtil.showCenterToast(R.string.no_permission);
                        }
                    })
                    .request();

        }
    }

    /**
     * Same as the three-argument form with delayed loading off.
     */
    public static void startAlbumFromFragment(final Fragment fragment, final int requestCode) {
        startAlbumFromFragment(fragment, requestCode, false);
    }
    /**
     * The fragment's activity is looked up again inside the grant callback, so it reflects the
     * fragment's state when the user answers, not when the request began.
     */
    public static void startAlbumFromFragment(final Fragment fragment, final int requestCode, final boolean needDelayLoad) {

        if (PermissionUtils.isGranted(PermissionHelper.storagePermissions())) {
            startAlbum(Album.from(fragment.getActivity()), requestCode, needDelayLoad);
        } else {
            PermissionUtils.permission(PermissionHelper.storagePermissions())
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startAlbum(Album.from(fragment.getActivity()), requestCode, needDelayLoad);
                        }

                        @Override
                        public void onDenied() {
                            AppUtil.showCenterToast(R.string.no_permission);
                        }
                    })
                    .request();

        }
    }

    private static void startAlbum(Album album, int requestCode) {
        startAlbum(album, requestCode, false);
    }

    /**
     * Shows every media type with no practical selection cap (Integer.MAX_VALUE), portrait only,
     * and a grid span count of 4. The result is delivered to requestCode, and needDelayLoad is
     * passed straight through.
     */
    private static void startAlbum(Album album, int requestCode, boolean needDelayLoad) {
        album.chooseAndShow(MimeType.ALL)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)//设置相册内部的日期显示模式
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")//设置相册文件夹名，默认 zalrania
                .folderSelectLayoutVisible(true)//设置相册多文件夹选择功能
                .theme(R.style.Theme_Night_Album)//主题
                .showVideoDurationInThumbnail(true)
                .setChannel(ChannelConst.getChannelName())
                .countable(true)
                .maxSelectable(Integer.MAX_VALUE)
                .showSelectAllMenu(true)//全选按钮
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setOnSelectedListener(false, (activity, uriList, pathList) -> {
                    // The selection callback only logs the chosen uris and paths and closes the
                    // activity it is given; the chosen items are not forwarded from here.
                    Log.i(TAG, "setOnSelectedListener: uriList=" + uriList + " pathList = " + pathList);
                    activity.finish();
                })
                .imageEngine(new GlideEngine())
                .setIsSimpleMode(false)//是否是简洁模式
                .setChannel(ChannelConst.getChannelName())
                .extDetailContent("\u8272\u677f\uff1a%1$s\n\n\u53d1\u5c04\u7387\uff1a%2$s\n\n\u73af\u5883\u6e29\u5ea6\uff1a%3$s\n\n\u76ee\u6807\u8ddd\u79bb\uff1a%4$s\n\n\u5b58\u50a8\u4f4d\u7f6e\uff1a%5$s\n\n\u5730\u7406\u4f4d\u7f6e\uff1a%6$s")//补充的详情内容
                .setOnImageDetailRefresh(true, (context, uri, imagePath, refreshListener) -> {
                    // Stored before showing details so that a later refreshAlbum call can reach
                    // this picker instance. The extDetailContent template above takes six
                    // positional string arguments, %1$s to %6$s.
                    refreshAlbumListener = refreshListener;
                    IJpegDetailsHelper.getInstance().showImgDetails(context, imagePath, uri);
                })//修改图片详情的显示及刷新
                .setPhotoTagMake(PHOTE_TAG_MAKE)//增加标签设置
                .setOnImageEdit(true, (selectedList, imagePath) -> {//自定义编辑功能的实现
                    // Images whose tag make is "ZalraNia_Thermometer" cannot be edited. They get a
                    // toast, with no navigation and no analytics event.
                    String strImgTagMake = IJpegInfoUtils.strImgTagMake(imagePath);
                    Log.i(TAG, "setOnImageEdit：imagePath = " + imagePath + " strImgTagMake=" + strImgTagMake);
                    if (strImgTagMake.equals("ZalraNia_Thermometer")) {
                        ToastUtils.showShort(R.string.temp_mode_cannot_edit);
                        return;
                    }
                    // The image path travels as the IMAGE_PATH extra to the edit route, and the
                    // analytics event is queued only after navigation is requested.
                    ARouter.getInstance().build("/spidual/SpiGpuEditActivity")
                            .withString("IMAGE_PATH", imagePath)
                            .navigation();
                    AnalyticsEventHelper.getInstance().addEvent("setOnImageEdit");
                })//高级图像处理
                .setOnImageReport(true, (selectedList, imagePath) -> {
                    Log.i(TAG, "setOnImageReport：imagePath = " + imagePath);
                    // Opens the report route with the same IMAGE_PATH extra and then logs its own
                    // analytics event.
                    ARouter.getInstance().build("/spidual/GenerateReportActivity")
                            .withString("IMAGE_PATH", imagePath)
                            .navigation();
                    AnalyticsEventHelper.getInstance().addEvent("setOnImageReport");
                })//生成报告
                .needRefreshAlbum(new OnlyRefreshAlbumListener() {
                    @Override
                    public void onlyRefreshAlbumCallback(RefreshAlbumListener listener) {
                        // Only keeps the listener; the refresh itself happens when
                        // refreshAlbumOnly is called.
                        onlyRefreshListener=listener;
                    }
                })
                .needDelayLoad(needDelayLoad)
                .forResult(requestCode);
    }


    /**
     * Sends newName to the most recently captured detail-refresh listener. The rename outcome is
     * only logged, so callers get no success or failure signal, and a null listener makes the call
     * a no-op apart from the log line.
     */
    public static void refreshAlbum(String newName) {
        LogUtils.i(("refreshAlbumListener="+refreshAlbumListener+", newName="+newName+" VERSION="+Build.VERSION.SDK_INT ));
        if (refreshAlbumListener != null) {
            refreshAlbumListener.refreshAlbum(newName, new RenameFileResultListener() {
                @Override
                public void renameFileSuccess(String newName) {
                    LogUtils.i(("refreshAlbumListener renameFileSuccess "+newName ));
                }

                @Override
                public void renameFileFail(String newName) {
                    LogUtils.i(("refreshAlbumListener renameFileFail "+newName ));
                }
            });
        }
    }

    /**
     * Does nothing until the picker has supplied its refresh listener.
     */
    public static void refreshAlbumOnly() {
        if (onlyRefreshListener != null) {
            onlyRefreshListener.refreshAlbumOnly();
        }
    }
}
