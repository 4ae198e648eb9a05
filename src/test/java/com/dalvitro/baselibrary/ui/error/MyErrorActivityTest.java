package com.dalvitro.baselibrary.ui.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Process;
import android.widget.Button;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.host.AppHost;
import com.dalvitro.spidualmodule.ui.div.HomeScreen;
import com.dalvitro.spidualmodule.ui.div.SpiNewHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * An uncaught error on the home screen: CrashHandler powers the sensor down, the crashed process's
 * screens go and the crash screen opens in their place; it can restart the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyErrorActivityTest {
    private final HomeScreen screen = new HomeScreen();

    @After
    public void leave() throws InterruptedException {
        screen.leave();
    }

    @Test
    public void aThrownErrorPowersDownAndShowsTheCrashScreenWhichRestartsTheApp() throws Exception {
        AppHost host = screen.start().host;
        Activity home = host.front();
        GPIOUtils.powerUpControl();

        Thread failing = new Thread(() -> {
            throw new IllegalStateException("thrown error");
        });
        failing.start();
        failing.join();
        // The crash handler ends the process on a thread of its own, just after it kills it.
        for (int i = 0; i < 3000 && !ShadowProcess.wasKilled(Process.myPid()); i++) Thread.sleep(10);
        Thread.sleep(100);
        assertFalse(GPIOUtils.isPowerUp());

        // The crashed process's screens are gone; the crash screen stays in front.
        MyErrorActivity error = (MyErrorActivity) host.pump();
        assertTrue(home.isDestroyed());
        screen.runUntil(1000, () -> false);
        assertSame(error, host.front());
        error.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(details).getMessage().toString().contains("thrown error"));
        details.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        host.pump();
        ClipboardManager clipboard = (ClipboardManager) error.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("thrown error"));
        assertFalse(details.isShowing());

        Button restart = error.findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        assertEquals(error.getString(R.string.customactivityoncrash_error_activity_restart_app), restart.getText().toString());
        // The app starts again through its splash; the statement, agreed before, is kept.
        assertTrue(host.tap(restart) instanceof SpiNewHomeActivity);
        assertTrue(error.isDestroyed());
    }
}
