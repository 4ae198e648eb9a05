package com.dalvitro.updatemodule.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.updatemodule.R;
import com.dalvitro.updatemodule.appupdate.AppUpdatePopManager;
import com.dalvitro.updatemodule.interfaces.OnDialogClickListener;
import com.dalvitro.updatemodule.model.DownloadInfo;

import java.io.IOException;

/**
 * The app update's entry points: the check against the update server and its dialogs.
 */
public class AppUtils {

    /**
     * Reads the server's version description in the background. A newer version than this app's
     * sets the new-version flag and shows the update popup. With checkAll (the user asked), the
     * other outcomes are told too: already the latest version, or the server not reached.
     */
    public static void checkAppUpdate(Activity activity, boolean checkAll) {
        new Thread(() -> {
            DownloadInfo info;
            try {
                info = AppUpdateUtils.getInstance().fetchUpdateInfo();
            } catch (IOException | RuntimeException e) {
                LogUtils.w("AppUtils", "update check failed", e);
                info = null;
            }
            DownloadInfo result = info;
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (result == null) {
                    if (checkAll) ToastUtils.showShort(R.string.network_not_available);
                } else if (result.getProdVersionCode() > com.blankj.utilcode.util.AppUtils.getAppVersionCode()) {
                    RXBaseApplication.getInstance().setHasNewVersion(true);
                    new AppUpdatePopManager().showAppUpdatePop(activity, result);
                } else {
                    RXBaseApplication.getInstance().setHasNewVersion(false);
                    if (checkAll) ToastUtils.showShort(R.string.update_latest);
                }
            });
        }, "AppUpdateCheck").start();
    }

    public static void showDialog(Activity activity, String msg, OnDialogClickListener listener, boolean cancelable,
                                  String title, String cancelText, String okText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (dialog, which) -> listener.onCancelClick(dialog))
                .setPositiveButton(okText, (dialog, which) -> listener.onOkClick(dialog))
                .show();
    }
}
