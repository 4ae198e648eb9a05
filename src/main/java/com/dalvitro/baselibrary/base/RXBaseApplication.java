/*
 * Application class holding global configuration and shared state. onCreate first reads build
 * flags from resources. It then runs the module initializers in two passes, ahead before low, and
 * last fills the static storage paths, so those paths stay null until onCreate has run. The other
 * fields are plain flags and a sensor info object shared through getters and setters. The
 * constructor records the instance the framework creates, and getInstance returns it.
 */
package com.dalvitro.baselibrary.base;

import android.os.Environment;
import android.os.StrictMode;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.baselibrary.config.ModuleLifecycleConfig;
import com.zzk.rxmvvmbase.base.BaseApplication;

import java.io.File;

public class RXBaseApplication extends BaseApplication {
    public static String DALVITRO_DIR;//项目主目录名
    public static String DEVICE_DATA_SAVE_DIR;//设备数据保存的目录
    public static String DALVITRO_SAVE_DIR;//项目总目录

    public boolean isReleaseVersion = false;//发布版本标志位
    public boolean isShowLog = false;//打开关闭日志
    public boolean isBuildAlone = false;//是否单独编译lib
    public String debugVersionInfo = "_fc";//测试版本信息

    private IRSensorInfo sensorInfo;

    private boolean hasNewVersion = false;

    private boolean isP2NeedDelay = false;
    private boolean isOTGAttached = false;
    private boolean isNeedGetAndSetDeviceInfo = true;

    @Override
    public void onCreate() {
        super.onCreate();
        initGlobalInfo();
        //分发-初始化模块库
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
        ModuleLifecycleConfig.getInstance().initModuleLow(this);
        DALVITRO_DIR = "zalrania";
        // Resolves to the Pictures folder inside this app's own external files directory.
        DEVICE_DATA_SAVE_DIR = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // For example, the public Pictures directory plus "/zalrania".
        DALVITRO_SAVE_DIR =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + DALVITRO_DIR;
    }

    public IRSensorInfo getSensorInfo() {
        return sensorInfo;
    }

    public void setSensorInfo(IRSensorInfo sensorInfo) {
        this.sensorInfo = sensorInfo;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isP2NeedDelay() {
        return isP2NeedDelay;
    }

    public void setP2NeedDelay(boolean p2NeedDelay) {
        isP2NeedDelay = p2NeedDelay;
    }

    public boolean isOTGAttached() {
        return isOTGAttached;
    }

    public void setOTGAttached(boolean OTGAttached) {
        isOTGAttached = OTGAttached;
    }

    public boolean isNeedGetAndSetDeviceInfo() {
        return isNeedGetAndSetDeviceInfo;
    }

    public void setNeedGetAndSetDeviceInfo(boolean needGetAndSetDeviceInfo) {
        isNeedGetAndSetDeviceInfo = needGetAndSetDeviceInfo;
    }

    private static RXBaseApplication sInstance;

    /**
     * The framework creates the application once per process, so sInstance is set before onCreate
     * runs.
     */
    public RXBaseApplication() {
        sInstance = this;
    }

    /**
     * Normally returns the instance the constructor stored; the locked branch runs only if none
     * exists yet.
     */
    public static RXBaseApplication getInstance() {
        if (sInstance == null) {
            synchronized (RXBaseApplication.class) {
                if (null == sInstance) {
                    sInstance = new RXBaseApplication();
                }
            }
        }
        return sInstance;
    }


    /**
     * 初始化一些全局信息
     */
    private void initGlobalInfo() {
        //根据资源文件配置初始化信息
        isBuildAlone = getResources().getBoolean(R.bool.isBuildAlone);
        // These values come from boolean and string resources, so they follow whichever resource
        // set is packaged.
        isReleaseVersion = getResources().getBoolean(R.bool.isReleaseVersion);
        isShowLog = getResources().getBoolean(R.bool.isShowLog);
        debugVersionInfo = getResources().getString(R.string.debugVersionInfo);
    }

    /**
     * 动态策略
     */

    private void dealStrictMode(boolean isReleaseVersion) {
        // Outside release builds, the thread policy logs disk reads, disk writes and network
        // access on the calling thread. The VM policy logs a leaked SQLite object and then kills
        // the process.
        if (!isReleaseVersion) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }
    }
}
