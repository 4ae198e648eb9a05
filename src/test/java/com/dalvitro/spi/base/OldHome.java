package com.dalvitro.spi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dalvitro.host.AppHost;
import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.settingmodule.ui.setting.SettingFragment;
import com.dalvitro.spi.base.camera.SpiShowState;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragment;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragmentTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The older home screen as the host starts it, and what a user does on it (tests' helper). */
public final class OldHome {
    public final AppHost host;
    public final SpiHomeActivity activity;
    private final Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

    private OldHome(AppHost host, SpiHomeActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    /** Starts the older home screen and waits until its live view runs. */
    public static OldHome start(AppHost host) throws Exception {
        host.app();
        // The app was opened before: its first start (the splash) cleared a new install's settings.
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        OldHome home = new OldHome(host, (SpiHomeActivity) host.launch(SpiHomeActivity.class.getName()));
        home.run(() -> SpiShowState.getInstance().isPreviewRunning());
        return home;
    }

    /** Runs the app (main looper, started activities) until done, for at most a minute. */
    public void run(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            host.pump();
            // The screen's frame: drawing moves what animates (the drawer).
            Activity front = host.front();
            if (front != null) front.getWindow().getDecorView().draw(screen);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public SpiDualFragment live() {
        return (SpiDualFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContentContainer);
    }

    public ThermalModule.DualCamera device() {
        return SpiDualFragmentTest.device(live());
    }

    /** The drawer's page in view. */
    public Fragment shown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.flMenuContainer && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    public void openDrawer() throws InterruptedException {
        activity.binding.ivSideMenu.performClick();
        run(() -> activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Taps the view of that id on the drawer's page in view. */
    public void click(int id) throws InterruptedException {
        View view = shown().requireView().findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer, Settings, and the settings row of that id; returns the page. */
    public Fragment openSettingsPage(int row) throws InterruptedException {
        openDrawer();
        click(com.dalvitro.settingmodule.R.id.stSetting);
        run(() -> shown() instanceof SettingFragment);
        Fragment settings = shown();
        click(row);
        run(() -> shown() != settings);
        return shown();
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs action, after which the app ends its process (here: throws at the exit) in time. */
    public void exitsTheProcess(Runnable action) throws InterruptedException {
        SpiDualFragmentTest.catchProcessExit();
        try {
            action.run();
            run(() -> false);
        } catch (SecurityException exit) {
            return;
        } finally {
            System.setSecurityManager(null);
        }
        throw new AssertionError("the app did not end");
    }

    /**
     * Taps the button, after which the app ends its process (every screen of it closes) and asks
     * the system to start it again at its launcher screen.
     */
    public void restarts(Supplier<View> button) {
        String launcher = host.app().getPackageManager().getLaunchIntentForPackage(host.app().getPackageName()).getComponent().getClassName();
        assertEquals(launcher, host.tap(button.get()).getClass().getName());
        assertTrue(activity.isDestroyed());
        close();
    }

    /** Leaves the app: every screen closes. */
    public void close() {
        Activity front;
        while ((front = host.front()) != null) {
            front.finish();
            host.pump();
        }
        // The closed screens' pictures lie in native memory, which only a collection frees.
        System.gc();
    }
}
