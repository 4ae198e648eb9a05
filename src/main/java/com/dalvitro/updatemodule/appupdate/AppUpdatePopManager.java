/*
 * Shows the app-update popup and drives an APK download from it. showAppUpdatePop stores the
 * activity and DownloadInfo, inflates the layout and calls init. init builds the popup window,
 * binds the views, registers this manager's listeners with the AppUpdateUtils singleton and fills
 * in the version and log text; the popup is then centred on the activity's decor view. The update
 * button runs download, which checks the storage permission, then the configuration and the
 * network type, before asking AppUpdateUtils to download. Progress comes back through the download
 * listener, and dismissing the popup cancels the task and clears the registered listeners.
 */
package com.dalvitro.updatemodule.appupdate;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.widget.AppUpdatePopupWindow;
import com.dalvitro.baselibrary.widget.UpdateProgressView;
import com.dalvitro.updatemodule.R;
import com.dalvitro.updatemodule.interfaces.AppDownloadListener;
import com.dalvitro.updatemodule.interfaces.AppUpdateInfoListener;
import com.dalvitro.updatemodule.interfaces.OnDialogClickListener;
import com.dalvitro.updatemodule.model.DownloadInfo;
import com.dalvitro.updatemodule.service.UpdateService;
import com.dalvitro.updatemodule.util.AppUpdateUtils;
import com.dalvitro.updatemodule.util.AppUtils;
import com.dalvitro.updatemodule.util.NetWorkUtils;
import com.dalvitro.updatemodule.util.ResUtils;

/**
 * <p>
 * APP更新窗口管理类
 */
public class AppUpdatePopManager implements View.OnClickListener {
    /**
     * Null until init runs; each show and dismiss helper returns early while it is null.
     */
    private AppUpdatePopupWindow pw;
    private Activity mContext;
    private DownloadInfo downloadInfo;
    private TextView tvTitle;
    private TextView tvVersion;
    private ImageView ivClose;
    private LinearLayout llProgress;
    private UpdateProgressView progressView;
    private TextView tvMsg;
    private TextView tvCancel;
    private View viewLine;
    private TextView tvUpdate;

    /**
     * Built during construction, before any view is bound; its callbacks read the view fields when
     * they are called, so they work only after init.
     */
    private AppDownloadListener appDownloadListener = obtainDownloadListener();
    /**
     * obtainAppUpdateInfoListener returns null, so this field holds null.
     */
    private AppUpdateInfoListener appUpdateInfoListener = obtainAppUpdateInfoListener();

    /**
     * <p>窗口初始化
     *
     * @param view 布局视图
     * @return
     */
    public AppUpdatePopManager init(View view) {
        return init(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * <p>窗口初始化
     *
     * @param view   布局视图
     * @param width  窗口宽度
     * @param height 窗口高度
     * @return
     */
    public AppUpdatePopManager init(View view, int width, int height) {
        pw = new AppUpdatePopupWindow(view, width, height, true);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        // mContext must already be set, as showAppUpdatePop does, because this colour lookup uses
        // it.
        pw.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        // Measures the content with UNSPECIFIED specs (size 0) so it has a measured size before it
        // is shown.
        view.measure(0, 0);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvVersion = view.findViewById(R.id.tvVersion);
        ivClose = view.findViewById(R.id.ivClose);
        llProgress = view.findViewById(R.id.llProgress);
        progressView = view.findViewById(R.id.progressView);
        tvMsg = view.findViewById(R.id.tvMsg);
        tvCancel = view.findViewById(R.id.tvCancel);
        viewLine = view.findViewById(R.id.viewLine);
        tvUpdate = view.findViewById(R.id.tvUpdate);

        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);

        // downloadInfo must be set beforehand, since its fields are read to fill the texts.
        initDownloadInfo();

        return this;
    }

    @Override
    public void onClick(View view) {
        // Close and cancel both only dismiss; after showAppUpdatePop, the dismiss listener then
        // cancels the task and clears the listeners.
        if (view.getId() == R.id.ivClose) {
            dismiss();
        } else if (view.getId() == R.id.tvCancel) {
            dismiss();
        } else if (view.getId() == R.id.tvUpdate) {
            download(mContext);
        }
    }

    /**
     * <p>弹窗关闭的监听
     *
     * @param onDismissListener
     */
    public void setPopDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (pw == null) {
            return;
        }
        pw.setOnDismissListener(onDismissListener);
    }

    /**
     * <p>设置弹窗显示的位置
     *
     * @param parent
     * @param gravity
     */
    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    /**
     * <p>设置弹窗显示的位置
     *
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (pw == null) {
            return;
        }
        pw.showAtLocation(parent, gravity, x, y);
    }

    /**
     * <p>设置弹窗显示的位置
     *
     * @param anchor
     */
    public void showAsDropDown(View anchor) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor);
    }

    /**
     * <p>设置弹窗显示的位置
     *
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * <p>设置弹窗显示的位置
     *
     * @param anchor
     * @param xoff
     * @param yoff
     * @param gravity
     */
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * <p>弹窗消失
     */
    public void dismiss() {
        if (pw == null) {
            return;
        }
        pw.dismiss();
    }

    public void showAppUpdatePop(Activity context, DownloadInfo info) {
        mContext = context;
        downloadInfo = info;
        // A second call while the popup is showing only replaces mContext and downloadInfo; the
        // visible views keep the old info.
        if (null != pw && pw.isShowing()) return;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_app_update, null);
        // Each call registers the listeners anew; the dismiss listener below clears them again.
        init(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Cancels any task already held by AppUpdateUtils once the popup is on screen.
        AppUpdateUtils.getInstance().cancelTask();
        // Set after init, because setPopDismissListener does nothing while pw is null.
        setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUpdateUtils.getInstance().cancelTask();
                AppUpdateUtils.getInstance().clearAllListener();
            }
        });
    }

    /**
     * <p>初始化下载的数据
     */
    private void initDownloadInfo() {
        AppUpdateUtils.getInstance().addAppDownloadListener(appDownloadListener);
        AppUpdateUtils.getInstance().addAppUpdateInfoListener(appUpdateInfoListener);
        setDataAndListener(downloadInfo);
    }

    /**
     * 设置下载的数据以及相关监听
     */
    private void setDataAndListener(DownloadInfo downloadInfo) {
        tvMsg.setText(downloadInfo.getUpdateLog());
        // Makes the update log scrollable inside its text view.
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A version name of 1.2.0 is shown as v1.2.0.
        tvVersion.setText("v" + downloadInfo.getProdVersionName());
        // A forced update hides cancel, the divider and the close icon, and gives the update
        // button a different background drawable.
        if (downloadInfo.isForceUpdateFlag()) {
            tvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            tvUpdate.setBackground(ResUtils.getDrawable(R.drawable.dialog_item_bg_selector_white_left_right_bottom));
        } else {
            // Only cancel is made visible here; the divider and the close icon keep their layout
            // visibility.
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    public AppUpdateInfoListener obtainAppUpdateInfoListener() {
        return null;
    }

    /**
     * app下载的监听
     *
     * @return
     */
    public AppDownloadListener obtainDownloadListener() {

        return new AppDownloadListener() {
            @Override
            public void downloading(int progress) {
                // Each progress tick goes straight to the progress view and sets the button label
                // to downloading again.
                progressView.setProgress(progress);
                tvUpdate.setText(ResUtils.getString(R.string.downloading));
            }

            @Override
            public void downloadFail(String msg) {
                // Failure and completion both restore the message and the update-now label; only
                // failure shows a toast.
                llProgress.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvUpdate.setText(ResUtils.getString(R.string.btn_update_now));
                ToastUtils.showShort(ResUtils.getString(R.string.apk_file_download_fail));
            }

            @Override
            public void downloadComplete(String path) {
                llProgress.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvUpdate.setText(ResUtils.getString(R.string.btn_update_now));
            }

            @Override
            public void downloadStart() {
                // Shows the progress row in place of the update message.
                llProgress.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
                tvUpdate.setText(ResUtils.getString(R.string.downloading));
            }

            @Override
            public void pause() {
            }

            @Override
            public void reDownload() {
                LogUtils.i("下载失败后点击重试");
            }
        };
    }


    /**
     * 开始下载，正在下载时只刷新界面
     */
    public void download(Activity activity) {
        // Only a new download goes through the permission and network checks; while one is
        // running, a tap just replays downloadStart so the progress row shows again.
        if (!AppUpdateUtils.isDownloading()) {
            LogUtils.i("download 1");
            requestPermission(activity);
        } else {
            LogUtils.i("download 2");
            if (appDownloadListener != null) {
                LogUtils.i("download 3");
                appDownloadListener.downloadStart();
            }
        }
    }

    /**
     * 按配置和网络状态决定是否直接下载
     */
    private void checkDownload(Activity activity) {
        // The notification service is started whether or not the download begins right away.
        if (AppUpdateUtils.getInstance().getUpdateConfig().isShowNotification()) {
            activity.startService(new Intent(activity, UpdateService.class));
        }
        // Background auto-download skips the network check; otherwise wifi downloads at once, and
        // any other network type asks for confirmation first.
        if (AppUpdateUtils.getInstance().getUpdateConfig().isAutoDownloadBackground()) {
            doDownload();
        } else {
            String netType = NetWorkUtils.getCurrentNetType(activity);
            if (netType.equals("wifi")) {
                doDownload();
            } else {
                AppUtils.showDialog(activity, ResUtils.getString(R.string.wifi_tips), new OnDialogClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // Confirming closes the dialog and starts the download; cancelling only
                        // closes it.
                        dialog.dismiss();
                        doDownload();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, true, ResUtils.getString(R.string.tips), ResUtils.getString(R.string.cancel), ResUtils.getString(R.string.confirm));
            }
        }
    }

    private void doDownload() {
        // Downloads the info stored by the latest showAppUpdatePop call.
        AppUpdateUtils.getInstance().download(downloadInfo);
    }

    /**
     * Request code for the storage permission request; the system delivers the result to the
     * activity's onRequestPermissionsResult.
     */
    private static final int PERMISSION_CODE = 1001;
    private static final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public void requestPermission(Activity activity) {
        // Below Android 6.0 (API 23) permissions are granted at install, so checkDownload runs
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkDownload(activity);
        } else {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                checkDownload(activity);
            } else {
                // When the permission is not yet granted, only the system request is made here and
                // no download starts.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_CODE);
            }
        }
    }
}
