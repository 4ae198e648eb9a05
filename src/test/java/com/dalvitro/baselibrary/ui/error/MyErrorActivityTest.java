package com.dalvitro.baselibrary.ui.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.host.AppHost;
import com.dalvitro.usbCamera.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

/**
 * An uncaught error: CrashHandler powers the sensor down and the crash screen opens in place of
 * the app, which can restart it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyErrorActivityTest {
    private volatile boolean exited;

    /** The app's exit ends its process (the host's part): the exiting thread stops, quietly. */
    @Before
    public void catchProcessExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited = true;
                Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
                throw new SecurityException("process exit");
            }
        });
    }

    @After
    public void release() {
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aThrownErrorPowersDownAndShowsTheCrashScreenWhichRestartsTheApp() throws Exception {
        AppHost host = new AppHost();
        assertTrue(host.launch() instanceof SplashActivity);
        GPIOUtils.powerUpControl();

        Thread failing = new Thread(() -> {
            throw new IllegalStateException("thrown error");
        });
        failing.start();
        failing.join();
        for (int i = 0; i < 3000 && !exited; i++) Thread.sleep(10);
        assertTrue(exited);
        assertFalse(GPIOUtils.isPowerUp());

        MyErrorActivity error = (MyErrorActivity) host.pump();
        error.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(details).getMessage().toString().contains("thrown error"));
        details.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        host.pump();
        ClipboardManager clipboard = (ClipboardManager) error.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("thrown error"));
        assertFalse(details.isShowing());

        exited = false;
        Button restart = error.findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        assertEquals(error.getString(R.string.customactivityoncrash_error_activity_restart_app), restart.getText().toString());
        assertThrows(SecurityException.class, restart::performClick);
        assertTrue(exited);
        assertTrue(host.pump() instanceof SplashActivity);
    }
}
