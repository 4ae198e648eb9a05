// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see BaseApplication).
package com.zzk.rxmvvmbase.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The activities that are alive, so that the whole app can be closed at once. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    synchronized boolean isEmpty() {
        return activities.isEmpty();
    }

    /** Finishes every activity, then ends the process. */
    public static void killAppProcess(Context context) {
        List<Activity> open;
        synchronized (INSTANCE) {
            open = new ArrayList<>(INSTANCE.activities);
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
