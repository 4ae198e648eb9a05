package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen from the start command's path: the thermal module stand-in's computed scene runs
 * from 20 to 30 Celsius with a 45 Celsius spot.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiNewHomeActivityTest {
    private final AppHost host = new AppHost();
    private Activity home;

    /** Runs the app (main looper, started activities) until done, for at most ms of its time. */
    private boolean runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            host.pump();
        }
        return done.getAsBoolean();
    }

    /** Starts the app after the statement was agreed; returns once the loading screen is gone. */
    private void startHome() throws Exception {
        host.app();
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        host.launch();
        runUntil(20000, () -> host.front() instanceof SpiNewHomeActivity
                && host.front().findViewById(R.id.loadingBg).getVisibility() == View.GONE);
        home = host.front();
        assertTrue(String.valueOf(home), home instanceof SpiNewHomeActivity);
    }

    /**
     * Back twice leaves the app (and releases the camera as the app does on leaving), once the
     * work of the last press (thumbnail, toasts) is done.
     */
    @After
    public void leave() throws InterruptedException {
        if (!(home instanceof SpiNewHomeActivity) || home.isDestroyed()) return;
        runUntil(1000, () -> false);
        home.onBackPressed();
        home.onBackPressed();
        host.pump();
    }

    private static File[] photos() {
        File[] files = new File(Constant.DALVITRO_SAVE_DIR).listFiles();
        return files == null ? new File[0] : files;
    }

    private static boolean isGrey(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    private void pressMediaButtonIn(int pickerIndex) {
        ViewGroup picker = home.findViewById(R.id.mHorizontalPickMenuView);
        picker.getChildAt(pickerIndex).performClick();
        home.findViewById(R.id.mediaButton).performClick();
    }

    @Test
    public void startShowsTheLivePreviewWithTheFramesTemperaturesAndBackTwiceLeaves() throws Exception {
        startHome();
        NewTemperatureView overlay = home.findViewById(R.id.temperatureView);
        assertTrue(runUntil(5000, () -> overlay.getMaxTemperature() > 0));
        assertEquals(45, overlay.getMaxTemperature(), 0.1);
        assertEquals(20, overlay.getMinTemperature(), 0.1);

        home.onBackPressed();
        host.pump();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        host.pump();
        assertTrue(home.isDestroyed());
    }

    @Test
    public void aPhotoIsANewThermalJpegWhoseTemperaturesReadBackAndTheAlbumButtonShowsIt() throws Exception {
        host.app();
        MMKV.defaultMMKV().encode("CURRENT_PSEUDO_COLOR_MODE", 0);
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        startHome();
        List<File> before = Arrays.asList(photos());
        pressMediaButtonIn(1);
        byte[] temperatures = new byte[256 * 384];
        // The photo is there once the thermal data stands behind its picture.
        assertTrue(runUntil(10000, () -> Arrays.stream(photos()).filter(f -> !before.contains(f)).anyMatch(f ->
                IJpegUtils.unPackIJpeg(new byte[256 * 384], temperatures, new byte[1080 * 1440 * 4], f.getPath(), new byte[5]) != null)));
        assertEquals(before.size() + 1, photos().length);
        int max = 0, min = Integer.MAX_VALUE;
        for (int i = 0; i < temperatures.length; i += 2) {
            int raw = (temperatures[i] & 0xFF) | (temperatures[i + 1] & 0xFF) << 8;
            max = Math.max(max, raw);
            min = Math.min(min, raw);
        }
        assertEquals(45, max / 64f - 273.15f, 0.05);
        assertEquals(20, min / 64f - 273.15f, 0.05);

        // The album button shows the photo (grey, in the white-hot palette set above), not its blue icon.
        ImageView album = ((NormalButton) home.findViewById(R.id.bottomAlbumMenu)).getImageView();
        assertTrue(runUntil(3000, () -> album.getDrawable() instanceof BitmapDrawable && isGrey(
                ((BitmapDrawable) album.getDrawable()).getBitmap())));
    }

    @Test
    public void aDelayedPhotoWaitsForItsCountdown() throws Exception {
        startHome();
        int before = photos().length;
        pressMediaButtonIn(2);
        runUntil(2000, () -> false);
        assertEquals(before, photos().length);
        assertTrue(runUntil(10000, () -> photos().length == before + 1));
    }

    @Test
    public void aContinuousSeriesSavesItsFrameCount() throws Exception {
        startHome();
        MMKV.defaultMMKV().encode("CONTINUOUS_CAPTURE", true);
        MMKV.defaultMMKV().encode("CONTINUOUS_CAPTURE_FRAME", 3);
        MMKV.defaultMMKV().encode("CONTINUOUS_CAPTURE_INTERVAL", 1);
        int before = photos().length;
        pressMediaButtonIn(1);
        assertTrue(runUntil(30000, () -> photos().length == before + 3));
        runUntil(1500, () -> false);
        assertEquals(before + 3, photos().length);
    }
}
