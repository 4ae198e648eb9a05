/*
 * Helpers for an activity's window and for the media picker. The two flag methods set and clear
 * the keep-screen-on window flag and are meant to be used as a pair. The album method first
 * requests storage read and write permissions, and only when they are granted opens the picker
 * from the given fragment for up to nine items, with the result delivered under the given request
 * code; a refusal only shows a toast.
 */
package com.zhihu.matisse.internal.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class MatisseUtil {

    /**
     * 防止锁屏，添加保持屏幕常亮标志
     */
    public static void addKeepScreenOnFlag(Activity activity) {
        Window window = activity.getWindow();
        // While set, the display does not turn off as long as this window is visible; the flag
        // stays until it is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * 清除保持屏幕常亮标志
     */
    public static void clearKeepScreenOnFlag(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 打开图库
     */
    public static void openAlbum(RxPermissions rxPermissions, Fragment fragment, int requestCode) {
        // RxPermissions' request emits a single boolean that is true only when every listed
        // permission is granted.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission) {
                        // The picker is started from the fragment, so the selection returns to
                        // that fragment's onActivityResult with requestCode.
                        Matisse.from(fragment)
                                .choose(MimeType.ofAll(), false) // 选择mime的类型
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)//true:选中后显示数字;false:选中后显示对号
                                .capture(false) // 是否提供拍照功能
                                .captureStrategy( // 存储到哪里
                                        new CaptureStrategy(true,
                                                "com.dalvitro.usbCameraProDebug.fileprovider",
                                                "zalrania"))
                                .maxSelectable(9)// 图片选择的最多数量
                                .gridExpectedSize(
                                        fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)// 缩略图的比例
                                .originalEnable(true) // 是否可以选择原图
                                .maxOriginalSize(10) // 原图大小上限
                                .autoHideToolbarOnSingleTap(false)
                                .imageEngine(new GlideEngine())
                                .setOnCheckedListener(
                                        isChecked -> LogUtils.i("setOnCheckedListener: isChecked=" + isChecked))
                                .forResult(requestCode);
                    } else {
                        // On refusal no picker opens; only the no-permission toast shows.
                        ToastUtils.showShort(R.string.no_permission);
                    }
                });
    }
}
