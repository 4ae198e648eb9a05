/*
 * Process-wide crash hook. init saves the previously installed default handler and registers this
 * singleton in its place, so init must run before a crash. On a crash, the handler logs the
 * message, then on a new thread calls GPIOUtils power-down, passes the exception to the saved
 * handler if there was one, and exits the process.
 */
package com.dalvitro.baselibrary.crash;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.util.GPIOUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private CrashHandler() {
    }

    /**
     * The JVM creates the singleton lazily and thread-safely when getInstance first touches this
     * holder.
     */
    private static class InstanceHolder {
        private static CrashHandler sInstance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.sInstance;
    }

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    //上下文
    private Context mContext;

    /**
     * 初始化
     */
    public void init(Context context) {
        //获取系统默认的UncaughtException处理器
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

        // Keeps the application context, so a passed-in activity is not retained.
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        LogUtils.i("uncaughtException : " + e.getMessage());
        new Thread(new Runnable() {
            @Override
            public void run() {
                GPIOUtils.powerDownControl();
                if (mDefaultCrashHandler != null) {
                    mDefaultCrashHandler.uncaughtException(t, e);
                }
                System.exit(0);
            }
        }).start();
    }

}
