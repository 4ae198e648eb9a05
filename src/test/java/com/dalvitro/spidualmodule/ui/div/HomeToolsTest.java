package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.host.AppHost;
import com.dalvitro.host.StartApp;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.helper.ItemBytes;
import com.dalvitro.spidualmodule.ui.weight.NormaSwitchButton;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The home screen's tools, each driven as the start command's taps drive it (views found by their
 * resource ids, top window first), on the thermal module stand-in's computed scene: 20 to 30
 * Celsius from left to right with a 45 Celsius spot.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeToolsTest {
    private AppHost host;
    private Activity home;

    private boolean runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            host.pump();
        }
        return done.getAsBoolean();
    }

    /** Starts the app (statement agreed) and returns once the loading screen is gone. */
    private void startHome() throws Exception {
        host = new AppHost();
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        host.launch();
        runUntil(20000, () -> host.front() instanceof SpiNewHomeActivity
                && host.front().findViewById(R.id.loadingBg).getVisibility() == View.GONE);
        home = host.front();
        assertTrue(String.valueOf(home), home instanceof SpiNewHomeActivity);
        runUntil(500, () -> false);
    }

    /** Back twice leaves the app, as a user leaves it. */
    @After
    public void leave() throws InterruptedException {
        if (!(home instanceof SpiNewHomeActivity) || home.isDestroyed()) return;
        runUntil(1000, () -> false);
        home.onBackPressed();
        home.onBackPressed();
        host.pump();
    }

    private View tap(String tap) throws Exception {
        View view = StartApp.find(tap);
        assertNotNull(tap + " is not on the screen", view);
        view.performClick();
        runUntil(600, () -> false);
        return view;
    }

    private static GpuDeviceProxy device() {
        return SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy();
    }

    private int topMenuItems() {
        return ((RecyclerView) home.findViewById(R.id.menuRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void thePalettePopupShowsLiveSwatchesAndThePickedPaletteColoursThePictureAndIsKept() throws Exception {
        startHome();
        tap("bottomColorMenu");
        assertEquals(11, ((ViewGroup) StartApp.find("pseudo_layout")).getChildCount());
        // Each palette's swatch is the live frame in that palette: white hot grey, rainbow not.
        assertTrue(runUntil(3000, () -> ItemBytes.getInstance().dataMap.get(10).peek() != null));
        byte[] whiteHot = ItemBytes.getInstance().dataMap.get(0).peek();
        byte[] rainbow = ItemBytes.getInstance().dataMap.get(2).peek();
        assertEquals(whiteHot[0], whiteHot[1]);
        assertNotEquals(rainbow[0], rainbow[2]);

        tap("rlRoot#2");
        assertEquals(2, MMKV.defaultMMKV().decodeInt("CURRENT_PSEUDO_COLOR_MODE", -1));
        assertEquals(2, device().getPseudoColor());
        byte[] picture = new byte[1440 * 1080 * 4];
        device().getFusionData(picture);
        int middle = (540 * 1440 + 720) * 4;
        assertNotEquals(picture[middle], picture[middle + 2]);

        // Started again, the app shows the picked palette.
        leave();
        startHome();
        assertEquals(2, device().getPseudoColor());
    }

    @Test
    public void theModeSwitchChangesTheTopMenuAndIsKept() throws Exception {
        startHome();
        assertEquals(4, topMenuItems());
        tap("normalProSwitchButton");
        assertEquals(6, topMenuItems());
        assertTrue(MMKV.defaultMMKV().decodeBool("TEMP_MEAS_PRO_MODE", false));

        leave();
        startHome();
        assertEquals(6, topMenuItems());
        assertTrue(((NormaSwitchButton) home.findViewById(R.id.normalProSwitchButton)).isChecked());
        tap("normalProSwitchButton");
        assertEquals(4, topMenuItems());
    }
}
