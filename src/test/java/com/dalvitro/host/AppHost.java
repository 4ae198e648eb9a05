package com.dalvitro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * Host part: plays Android's activity manager under Robolectric. It creates the manifest's
 * application, grants the permissions the manifest asks for (as a user would when asked), starts
 * the launcher activity, then starts each activity the app asks for, closes the ones that finish
 * and hands results back, keeping a stack whose top is the screen in front, and turns the screen
 * to the orientation that screen asks for. Where the app ends its
 * process (System.exit, from any of its threads), the process ends as on a phone: its activities
 * go, then what it asked for starts (the app again, or the crash screen in a process of its own).
 * It also registers the phone's visible camera (VisibleCamera), its encoders and microphone
 * (ShadowPhoneMediaCodec) and its notification sound, its location fix and its internal storage.
 */
public final class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();

    /**
     * Android gives each start of the app a new process; Robolectric keeps one class loader for
     * the tests of a run, so ARouter's static state from an earlier test is cleared first and the
     * router is set up for this test's application. A new process has no crash handler yet either
     * (the app installs its own as it starts). Threads left running by an earlier test belong to
     * a process that has ended, as do this start's once its test has ended: what they throw is
     * logged, and ends nothing (what this start's threads throw while it runs is logged too, then
     * ends it as on a phone). The app's exit ends its process (ProcessEnded, an Error that the
     * app's catch of exceptions lets through, stops the thread); an exit from outside the app's
     * class loader is the test run's own.
     */
    public AppHost() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                if (java.util.Arrays.stream(getClassContext()).skip(1).noneMatch(type -> type.getClassLoader() == AppHost.class.getClassLoader())) return;
                ended = true;
                throw new ProcessEnded();
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(null);
        java.util.Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Application app = app();
            Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
            if (crash != null) Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                if (error instanceof ProcessEnded) return;
                error.printStackTrace();
                if (!earlier.contains(thread) && ShadowActivityThread.currentActivityThread() != null) {
                    crash.uncaughtException(thread, error);
                }
            });
            java.lang.reflect.Field init = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("hasInit");
            init.setAccessible(true);
            if (!init.getBoolean(null)) com.alibaba.android.arouter.launcher.ARouter.init(app);
            VisibleCamera.register(app);
            // The phone's auto-rotate setting, off as a phone leaves the factory.
            android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
            MediaStoreHost.install();
            ShadowPhoneMediaCodec.register(app);
            // The phone's default notification sound (a second long), which a Ringtone plays, and
            // the ring volume it plays at.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
                    android.provider.Settings.System.DEFAULT_NOTIFICATION_URI), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
            ((android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE))
                    .setStreamVolume(android.media.AudioManager.STREAM_RING, 5, 0);
            // The phone's location fix (-Dhost.location=latitude,longitude), which its GPS and
            // network providers report.
            String[] fix = System.getProperty("host.location", "22.5431,114.0579").split(",");
            android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                android.location.Location location = new android.location.Location(provider);
                location.setLatitude(Double.parseDouble(fix[0]));
                location.setLongitude(Double.parseDouble(fix[1]));
                location.setTime(System.currentTimeMillis());
                shadowOf(locations).setProviderEnabled(provider, true);
                shadowOf(locations).simulateLocation(location);
            }
            // The phone's internal storage has the space of the disk that holds the app's files.
            File disk = app.getFilesDir();
            int blocks = (int) Math.min(Integer.MAX_VALUE, disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE);
            int free = (int) Math.min(Integer.MAX_VALUE, disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
            ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, free, free);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String type, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The manifest's application, created on first use. */
    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public void grantManifestPermissions() throws PackageManager.NameNotFoundException {
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app()).grantPermissions(info.requestedPermissions);
    }

    /** Starts the manifest's launcher activity and returns the activity in front once idle. */
    public Activity launch() throws PackageManager.NameNotFoundException {
        grantManifestPermissions();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (launcher == null) throw new IllegalStateException("the manifest names no launcher activity");
        start(launcher, null, -1);
        return pump();
    }

    /**
     * Starts the manifest's activity of that class name, as Android's activity manager does for
     * an explicit start from outside the app, and returns the activity in front once idle.
     */
    public Activity launch(String activity) throws PackageManager.NameNotFoundException {
        grantManifestPermissions();
        ComponentName component = new ComponentName(app(), activity);
        app().getPackageManager().getActivityInfo(component, 0);
        start(new Intent(Intent.ACTION_MAIN).setComponent(component), null, -1);
        return pump();
    }

    /** Runs what is due on the main looper, then follows the app's requests until none is left. */
    public Activity pump() {
        for (int round = 0; round < 50; round++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ProcessEnded ended) {
                // the app ended its process: endProcess, next
            }
            boolean changed = endProcess();
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                Activity caller = front();
                ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
                int requestCode = forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1;
                changed |= start(next, caller, requestCode);
            }
            changed |= closeFinished();
            changed |= answerConsent();
            changed |= turn();
            if (!changed) break;
        }
        return front();
    }

    private ShadowActivity.IntentSenderRequest answered;

    /** A consent screen of the media store (Android 11 and later) that the app asks for: the user agrees. */
    private boolean answerConsent() {
        Activity front = front();
        ShadowActivity.IntentSenderRequest request = front == null ? null : shadowOf(front).getLastIntentSenderRequest();
        if (request == null || request == answered) return false;
        answered = request;
        Intent intent = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        if (!MediaStoreHost.consent(app(), intent)) {
            outside.add(intent);
            return false;
        }
        shadowOf(front).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        return true;
    }

    /**
     * Taps a view as a finger does, a down and up at its centre through its window (so only a
     * shown, enabled view under the finger takes it), then follows the app's requests.
     */
    public Activity tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        try {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            }
        } catch (ProcessEnded ended) {
            // the app ended its process: pump ends it
        }
        return pump();
    }

    private volatile boolean ended;

    /** Where the app ended its process, its activities go (what it asked for starts next). */
    private boolean endProcess() {
        if (!ended) return false;
        ended = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) stack.get(i).pause().stop().destroy();
        }
        stack.clear();
        callers.clear();
        return true;
    }

    private static final class ProcessEnded extends Error {
    }

    /** The activity in front, or null when the app shows none. */
    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Intents for screens outside the app (settings, share, store, ...), in order. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    private final List<Object[]> callers = new ArrayList<>();

    private boolean start(Intent intent, Activity caller, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app().getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        Class<? extends Activity> type = component == null ? null : appActivity(component.getClassName());
        if (type == null) {
            outside.add(intent);
            return false;
        }
        Activity below = front();
        if (below != null && !below.isFinishing()) {
            controllerOf(below).pause().stop();
        }
        Intent started = new Intent(intent).setComponent(new ComponentName(app(), type));
        turn(manifestOrientation(started.getComponent()));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started).setup();
        stack.add(controller);
        callers.add(new Object[]{controller.get(), caller, requestCode, intent});
        return true;
    }

    /**
     * Turns the screen as a phone held upright with auto-rotate off does, to the orientation that
     * the activity in front asks for (set by the app, else in its manifest); that activity then
     * takes the screen's configuration: it is recreated, keeping the orientation it asked for, or
     * told of it where its manifest's configChanges say that it handles the change.
     */
    private boolean turn() {
        Activity front = front();
        if (front == null) return false;
        int asked = front.getRequestedOrientation();
        turn(asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ? manifestOrientation(front.getComponentName()) : asked);
        Configuration screen = app().getResources().getConfiguration();
        if (ReflectionHelpers.<Configuration>getField(front, "mCurrentConfig").orientation == screen.orientation) return false;
        ActivityController<? extends Activity> controller = controllerOf(front).configurationChange(new Configuration(screen));
        Activity recreated = controller.get();
        if (recreated != front) controller.visible();
        if (recreated.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) recreated.setRequestedOrientation(asked);
        for (Object[] link : callers) if (link[1] == front) link[1] = recreated;
        return true;
    }

    private void turn(int orientation) {
        boolean land = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        if (land != (app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        }
    }

    private int manifestOrientation(ComponentName component) {
        try {
            return app().getPackageManager().getActivityInfo(component, 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean closeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) continue;
            boolean wasFront = i == stack.size() - 1;
            stack.remove(i);
            Object[] link = callers.remove(i);
            if (!activity.isDestroyed()) controller.pause().stop().destroy();
            Activity caller = (Activity) link[1];
            int requestCode = (Integer) link[2];
            if (caller != null && requestCode >= 0 && !caller.isFinishing()) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(caller).receiveResult((Intent) link[3], shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasFront && !stack.isEmpty()) {
                Activity top = front();
                if (!top.isFinishing()) controllerOf(top).start().resume();
            }
            changed = true;
        }
        return changed;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) return controller;
        }
        throw new IllegalStateException(activity + " is not on the stack");
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(String name) {
        try {
            Class<?> type = Class.forName(name, false, AppHost.class.getClassLoader());
            return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
