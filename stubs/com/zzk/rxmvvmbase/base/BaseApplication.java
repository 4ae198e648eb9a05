// Stand-in for the private MVVM library com.zzk.rxmvvmbase (no registry serves it): the members
// this app calls, written from its callers.
package com.zzk.rxmvvmbase.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Application that keeps the list of live activities (AppManager) and tells listeners when the
 * app goes to the background, comes back, or has no activity left.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private final List<AppActivityListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;

    public interface AppActivityListener {
        void onAppExist();

        void onAppBackground();

        void onAppForeground();
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    for (AppActivityListener listener : listeners) listener.onAppForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    for (AppActivityListener listener : listeners) listener.onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
                if (AppManager.getAppManager().isEmpty()) {
                    for (AppActivityListener listener : listeners) listener.onAppExist();
                }
            }
        });
    }

    public void addAppActivityListener(AppActivityListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAppActivityListener(AppActivityListener listener) {
        listeners.remove(listener);
    }
}
