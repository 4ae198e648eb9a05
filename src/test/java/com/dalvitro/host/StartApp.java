package com.dalvitro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

/**
 * The start (README): runs the app under Robolectric the way Android starts it, for
 * -Dstart.seconds (default 3), then prints the activity in front and writes target/start.png.
 * The app's files (settings, photos) live in target/app-state between starts;
 * -Dstart.fresh=true starts as a new install; -Dstart.activity=class starts that activity of the
 * manifest instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Path state = Paths.get(System.getProperty("start.state", "target/app-state")).toAbsolutePath();
        if (Boolean.getBoolean("start.fresh")) delete(state);
        Path root = RuntimeEnvironment.getTempDirectory().createIfNotExists("app").getParent();
        copy(state, root);

        AppHost host = new AppHost();
        String activity = System.getProperty("start.activity");
        if (activity == null) host.launch();
        else host.launch(activity);
        long seconds = (long) (Double.parseDouble(System.getProperty("start.seconds", "3")) * 1000);
        run(host, seconds);
        // -Dstart.taps=id,id#n,...: taps the views of those resource ids (id#n: the n-th, from 0),
        // top window first, one a step; id:dx:dy drags a finger from the view's centre by dx, dy
        // pixels instead, id:x:y:dx:dy from the view's point x, y.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isBlank()) continue;
            String[] drag = tap.trim().split(":");
            View view = find(drag[0]);
            System.out.println("Tap " + tap + (view == null ? ": not on the screen" : ""));
            if (view != null && drag.length == 3) drag(host, view, Float.parseFloat(drag[1]), Float.parseFloat(drag[2]));
            else if (view != null && drag.length == 5) drag(host, view, Float.parseFloat(drag[1]), Float.parseFloat(drag[2]), Float.parseFloat(drag[3]), Float.parseFloat(drag[4]));
            else if (view != null) host.tap(view);
            run(host, seconds);
        }
        Activity front = host.front();
        System.out.println("Activity in front: " + (front == null ? "none" : front.getClass().getName()));
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        screenshot(png);
        System.out.println("Screen: " + png);

        delete(state);
        copy(root, state);
    }

    /** Runs the app for a while; its clock keeps step with the wall clock. */
    private static void run(AppHost host, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            host.pump();
            // The screen's frame, drawn as a phone's hardware-accelerated windows draw it (the
            // views' display lists, never their drawing caches): it moves what animates (a drawer
            // sliding open).
            for (View view : windows()) ReflectionHelpers.callInstanceMethod(view, "updateDisplayListIfDirty");
        }
    }

    /** A finger put on the view's centre, moved by dx, dy and lifted, a moment (300 ms) a step. */
    public static void drag(AppHost host, View view, float dx, float dy) throws Exception {
        drag(host, view, view.getWidth() / 2f, view.getHeight() / 2f, dx, dy);
    }

    /** A finger put on the view's point x, y, moved by dx, dy and lifted. */
    private static void drag(AppHost host, View view, float x, float y, float dx, float dy) throws Exception {
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float to = i == 0 ? 0 : 1;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], x + to * dx, y + to * dy, 0));
            run(host, 300);
        }
    }

    /**
     * The shown view of a resource id name, top window first; "name#n" is its n-th (from 0), for
     * the items of a list or a popup that share one id.
     */
    public static View find(String tap) throws Exception {
        String[] name = tap.split("#");
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name[0], "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new java.util.ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) collect(roots.get(i), id, found);
        int n = name.length > 1 ? Integer.parseInt(name[1]) : 0;
        return n < found.size() ? found.get(n) : null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
        }
    }

    private static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<View> roots = new java.util.ArrayList<>((List<View>) views.get(global));
        // Activity windows lie under the dialogs and popups they show, whatever order they came in.
        roots.sort(java.util.Comparator.comparing(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type
                != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        return roots;
    }

    /** Draws every window the app shows (activities, dialogs, popups) bottom to top. */
    static void screenshot(File png) throws Exception {
        List<View> roots = windows();
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View view : roots) {
            if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) continue;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && at[0] == 0 && at[1] == 0) {
                at[0] = (width - view.getWidth()) / 2;
                at[1] = (height - view.getHeight()) / 2;
            }
            canvas.drawBitmap(picture(view), at[0], at[1], null);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A window's picture, drawn as a phone's hardware-accelerated window is drawn. */
    public static Bitmap picture(View window) {
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        ReflectionHelpers.callStaticMethod(StartApp.class.getClassLoader(), "org.robolectric.shadows.HardwareRenderingScreenshot", "takeScreenshot",
                ReflectionHelpers.ClassParameter.from(View.class, window), ReflectionHelpers.ClassParameter.from(Bitmap.class, picture));
        // The screenshot copies the host renderer's own pixels in as a phone's.
        ShadowPhoneBitmap.fromHostPixels(picture);
        return picture;
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(target);
                else Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    private static void delete(Path path) throws IOException {
        if (!Files.exists(path)) return;
        try (Stream<Path> paths = Files.walk(path)) {
            paths.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }
}
