package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvitro.host.AppHost;
import com.dalvitro.host.StartApp;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Manual alignment opened as the user opens it (settings, advanced, image alignment tool) from the
 * home screen, on the stand-in renderer's registration (six floats a b tx c d ty).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualAlignActivityTest {
    private final HomeScreen screen = new HomeScreen();
    private final AppHost host = screen.host;

    /** Back on the home screen (through the settings pages still open) leaves the app, which releases the camera. */
    @After
    public void leave() throws InterruptedException {
        Activity home = host.front();
        if (!(home instanceof SpiNewHomeActivity)) return;
        screen.runUntil(1000, () -> false);
        for (int i = 0; i < 6 && !home.isDestroyed(); i++) {
            home.onBackPressed();
            host.pump();
        }
    }

    private boolean homeShowsItsPreview() {
        Activity front = host.front();
        return front instanceof SpiNewHomeActivity && front.findViewById(R.id.loadingBg).getVisibility() == View.GONE;
    }

    /**
     * With a registration saved before (turned 1 degree, moved 5, 5), from the home screen to the
     * alignment screen, its still taken, the picture dragged by 60, 30 px.
     */
    private Activity alignAndDrag() throws Exception {
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        host.launch();
        assertTrue(screen.runUntil(20000, this::homeShowsItsPreview));
        MMKV.defaultMMKV().encode("alignInitData", registration(1, 5, 5));
        MMKV.defaultMMKV().encode("alignAngle", 1f);
        for (int id : new int[]{R.id.topSettingMenu, R.id.menuAdvancedSettingLayout, R.id.imageAlignmentToolLayout}) {
            host.front().findViewById(id).performClick();
            screen.runUntil(500, () -> false);
        }
        Activity align = host.front();
        assertTrue(String.valueOf(align), align instanceof ManualAlignActivity);
        assertTrue(screen.runUntil(10000, () -> align.findViewById(R.id.ivTakePhoto).getVisibility() == View.VISIBLE
                && align.findViewById(R.id.loadingBg).getVisibility() == View.GONE));
        align.findViewById(R.id.ivTakePhoto).performClick();
        screen.runUntil(1000, () -> false);
        StartApp.drag(host, align.findViewById(R.id.moveImageView), 90, 45);
        return align;
    }

    private static byte[] registration(float angle, float tx, float ty) {
        double turn = Math.toRadians(angle);
        float cos = (float) Math.cos(turn), sin = (float) Math.sin(turn);
        ByteBuffer bytes = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        for (float value : new float[]{cos, -sin, tx, sin, cos, ty}) bytes.putFloat(value);
        return bytes.array();
    }

    private static byte[] liveRegistration() {
        byte[] live = new byte[24];
        SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy().getManualRegistration(live);
        return live;
    }

    @Test
    public void aDragAndAnAngleSavedAreWhatMmkvHoldsAndWhatTheLivePictureUsesNext() throws Exception {
        Activity align = alignAndDrag();
        // The slider runs from -10 to 10 degrees over its width: a quarter of the width right is 5.
        View slider = align.findViewById(R.id.sbAngle);
        StartApp.drag(host, slider, slider.getWidth() / 4f, 0);
        align.findViewById(R.id.ivTakePhoto).performClick();
        assertTrue(screen.runUntil(10000, () -> align.isDestroyed() && homeShowsItsPreview()));

        // A drag of 90, 45 preview pixels is 90, 45 in the dual view's 1080 x 1440 on a 1080 wide preview.
        byte[] saved = registration(5, 95, 50);
        assertEquals(5, MMKV.defaultMMKV().decodeFloat("alignAngle"), 0);
        assertArrayEquals(saved, MMKV.defaultMMKV().decodeBytes("alignInitData"));
        assertTrue(screen.runUntil(10000, () -> Arrays.equals(saved, liveRegistration())));
    }

    @Test
    public void backLeavesWithoutSaving() throws Exception {
        Activity align = alignAndDrag();
        align.findViewById(R.id.backIv).performClick();
        assertTrue(screen.runUntil(10000, () -> align.isDestroyed() && homeShowsItsPreview()));

        byte[] before = registration(1, 5, 5);
        assertArrayEquals(before, MMKV.defaultMMKV().decodeBytes("alignInitData"));
        assertEquals(1, MMKV.defaultMMKV().decodeFloat("alignAngle"), 0);
        assertTrue(screen.runUntil(10000, () -> Arrays.equals(before, liveRegistration())));
    }
}
