package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.MixMenuState;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.TemperatureResult;
import com.dalvitro.host.AppHost;
import com.dalvitro.host.ShadowPhoneMediaMuxer;
import com.dalvitro.host.ShadowScreenSurfaceView;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.dual.DualUVCCamera;
import com.dalvitro.spi.base.SpiHomeActivity;
import com.dalvitro.spi.base.camera.SpiDualView;
import com.dalvitro.spi.base.camera.SpiShowState;
import com.dalvitro.spi.base.weight.TemperatureView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The older live view (SpiDualFragment) on the thermal module stand-in, in the older home screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiDualFragmentTest {
    private static ActivityController<SpiHomeActivity> controller;

    @After
    public void close() {
        System.clearProperty("thermal.frame");
        System.setSecurityManager(null);
        stop();
    }

    /** Closes the screen that start() opened. */
    public static void stop() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        controller = null;
    }

    /** The app's own exit ends the process (the host's part): here it throws instead. */
    public static void catchProcessExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("process exit");
            }
        });
    }

    /** The older home screen with its live view, once the view shows the module's picture. */
    public static SpiDualFragment start() throws Exception {
        new AppHost().grantManifestPermissions();
        controller = Robolectric.buildActivity(SpiHomeActivity.class).setup();
        SpiDualFragment fragment = (SpiDualFragment) controller.get().getSupportFragmentManager().findFragmentById(com.dalvitro.spi.base.R.id.flContentContainer);
        // The surface shows a picture before the first frame; the spot's pixel is drawn by a frame.
        waitFor(() -> SpiShowState.getInstance().isPreviewRunning() && picture(fragment) != null
                && picture(fragment).getPixel(SPOT_X, SPOT_Y) != 0);
        return fragment;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What the live view shows, in the picture's own pixels (480 x 640). */
    static Bitmap picture(SpiDualFragment fragment) {
        Bitmap screen = ((ShadowScreenSurfaceView) Shadow.extract(fragment.binding.cameraView)).picture();
        return screen == null ? null : Bitmap.createScaledBitmap(screen, 480, 640, false);
    }

    /** The module's dual camera behind the live view. */
    public static ThermalModule.DualCamera device(SpiDualFragment fragment) {
        ThermalModule.DualCamera[] camera = new ThermalModule.DualCamera[1];
        try {
            Field handle = DualUVCCamera.class.getDeclaredField("mNativePtr");
            handle.setAccessible(true);
            ThermalModule.onCamera(handle.getLong(fragment.dualView.getSpiDualCamera()), c -> camera[0] = c);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return camera[0];
    }

    static int brightness(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    /** The warm spot (45 C at sensor column 180, row 70) lies at (302, 450) of the upright picture. */
    private static final int SPOT_X = 302, SPOT_Y = 450;

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Taps the shutter, waits while the photo is processed and returns the one photo it added to the photo folder. */
    public static File takePhoto(SpiDualFragment fragment) throws InterruptedException {
        File folder = new File(Constant.DALVITRO_SAVE_DIR);
        java.util.List<File> before = folder.exists() ? Arrays.asList(folder.listFiles()) : java.util.Collections.emptyList();
        fragment.binding.llCamera.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog processing = ShadowDialog.getLatestDialog();
        waitFor(() -> !processing.isShowing());
        File[] added = folder.listFiles(file -> file.getName().endsWith(".jpg") && !before.contains(file));
        assertEquals(1, added.length);
        return added[0];
    }

    /** The warm spot shows, turned upright, brighter than the scene beside it. */
    @Test
    public void livePictureShowsTheModulesFrame() throws Exception {
        SpiDualFragment fragment = start();
        waitFor(() -> brightness(picture(fragment).getPixel(SPOT_X, SPOT_Y)) > brightness(picture(fragment).getPixel(150, SPOT_Y)) + 60);
    }

    @Test
    public void photoIsSavedAsAThermalJpegOfTheFrame() throws Exception {
        SpiDualFragment fragment = start();
        File photo = takePhoto(fragment);
        byte[] ir = new byte[256 * 192 * 2], temperatures = new byte[256 * 192 * 2], visible = new byte[640 * 480 * 3];
        assertNotNull(IJpegUtils.unPackIJpeg(ir, temperatures, visible, photo.getPath(), new byte[5]));
        assertArrayEquals(ThermalModule.temperatures(), temperatures);
    }

    /** Infrared alone shows the palette (ironbow: black to white) over the whole frame. */
    @Test
    public void infraredMixModeShowsThePaletteColouredInfrared() throws Exception {
        SpiDualFragment fragment = start();
        LiveEventBus.get("MIX_MENU_STATE").post(MixMenuState.INFRARED);
        waitFor(() -> device(fragment).fusion == 1 && brightness(picture(fragment).getPixel(SPOT_X, SPOT_Y)) > 3 * 250);
        assertTrue(brightness(picture(fragment).getPixel(470, 10)) < 30);
    }

    /** A palette picked in the popup colours the picture: rainbow's hottest colour is red. */
    @Test
    public void pickedPaletteColoursThePicture() throws Exception {
        SpiDualFragment fragment = start();
        LiveEventBus.get("MIX_MENU_STATE").post(MixMenuState.INFRARED);
        fragment.binding.llModel.performClick();
        androidx.recyclerview.widget.RecyclerView list = shadowOf(fragment.requireActivity().getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.dalvitro.baselibrary.R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        list.getChildAt(2).performClick();
        // Pure red.
        waitFor(() -> {
            int spot = picture(fragment).getPixel(SPOT_X, SPOT_Y);
            return Color.red(spot) > 240 && Color.blue(spot) < 20 && Color.green(spot) < 20;
        });
        assertEquals(18, MMKV.defaultMMKV().decodeInt("CURRENT_PSEUDO_COLOR_MODE"));
    }

    /** Point, line and rectangle drawn over the warm spot each measure its 45 C. */
    @Test
    public void pointLineAndRectangleToolsMeasureTheirRegions() throws Exception {
        SpiDualFragment fragment = start();
        TemperatureView view = fragment.binding.temperatureView;
        LiveEventBus.get("SIDE_MENU_OPERATION_STATUS").post(true);
        float sx = view.getWidth() * SPOT_X / 480f, sy = view.getHeight() * SPOT_Y / 640f;
        fragment.binding.llJia.performClick();
        tap(view, sx, sy);
        fragment.binding.llXian.performClick();
        drag(view, sx - 150, sy, sx + 150, sy);
        fragment.binding.llKuang.performClick();
        drag(view, sx - 90, sy - 90, sx + 90, sy + 90);
        waitFor(() -> view.getTemperatureResult().size() == 3);
        for (TemperatureResult result : view.getTemperatureResult()) {
            assertEquals(result.getLable(), 45, result.getMaxTemperature(), 0.5);
        }
    }

    /** The temperature bar shows the frame's extremes and the isotherm greys what lies outside them. */
    @Test
    public void temperatureBarTurnsTheIsothermOn() throws Exception {
        SpiDualFragment fragment = start();
        fragment.binding.llBiaoChi.performClick();
        waitFor(() -> fragment.binding.llProgress.getVisibility() == View.VISIBLE);
        waitFor(() -> device(fragment).isothermal == 1 && device(fragment).tempHigh >= (int) ((45 + 273.15) * 64));
        assertEquals((int) Math.floor((20 + 273.15) * 64), device(fragment).tempLow, 64);
    }

    /** Above the alarm's high limit the alarm service warns. */
    @Test
    public void alarmWarnsAboveTheHighLimit() throws Exception {
        new AppHost();
        MMKV.defaultMMKV().encode("ALERT_HIGH_TEMP_SWITCH", true);
        MMKV.defaultMMKV().encode("ALERT_HIGH_TEMP_VALUE", 40f);
        start();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(500, shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** A scene hotter than the module's protection limit brings up the burn protection dialog. */
    @Test
    public void burnProtectionWarnsOfAnOverexposedScene() throws Exception {
        byte[] frame = new byte[256 * 192 * 2];
        for (int i = 0; i < 256 * 192; i++) {
            int raw = (int) ((250 + 273.15) * 64);
            frame[i * 2] = (byte) raw;
            frame[i * 2 + 1] = (byte) (raw >> 8);
        }
        File file = File.createTempFile("hot", ".raw");
        Files.write(file.toPath(), frame);
        System.setProperty("thermal.frame", file.getPath());
        new AppHost();
        MMKV.defaultMMKV().encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.ROOMTEMP.toString());
        start();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
    }

    /** Choosing the high-temperature zone switches the module to low gain. */
    @Test
    public void gainSwitchSelectsTheChosenZone() throws Exception {
        start();
        LiveEventBus.get("GAIN_STATE").post(TempZoneSwitchState.HIGHTEMP.toString());
        waitFor(() -> TempZoneSwitchState.HIGHTEMP.toString().equals(MMKV.defaultMMKV().decodeString("TEMP_ZONE_SWITCH")));
        assertEquals(0, ThermalModule.get("tpd", 5));
    }

    /** Brightness, contrast and stroke strength reach the module. */
    @Test
    public void brightnessContrastAndStrokeReachTheModule() throws Exception {
        SpiDualFragment fragment = start();
        MMKV.defaultMMKV().encode("VIEW_BRIGHTNESS", 80f);
        LiveEventBus.get("VIEW_CONTRAST").post(20f);
        MMKV.defaultMMKV().encode("VIEW_CONTRAST", 20f);
        LiveEventBus.get("VIEW_CONTRAST").post(20f);
        LiveEventBus.get("STROKE_STRENGTH").post(1.5f);
        waitFor(() -> ThermalModule.get("image", 2) == 204 && ThermalModule.get("image", 3) == 51);
        assertArrayEquals(new byte[]{0, 0, (byte) 0xC0, 0x3F}, device(fragment).strokeStrength);
    }

    /** Restoring all settings forgets them and starts the app again. */
    @Test
    public void restoreClearsTheSettings() throws Exception {
        start();
        MMKV.defaultMMKV().encode("TEMP_MEAS_PRO_MODE", true);
        catchProcessExit();
        try {
            LiveEventBus.get("RESTORE_ALL_SETTING").post(true);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException exit) {
            // the app starts again in a new process
        }
        assertFalse(MMKV.defaultMMKV().decodeBool("TEMP_MEAS_PRO_MODE", false));
    }

    /** The flashlight switches the visible camera's torch on. */
    @Test
    public void flashlightTurnsTheTorchOn() throws Exception {
        SpiDualFragment fragment = start();
        Boolean[] shown = new Boolean[1];
        LiveEventBus.get("FLASH_LIGHT_UI_STATE", Boolean.class).observeForever(on -> shown[0] = on);
        LiveEventBus.get("FLASH_LIGHT_STATE").post(true);
        waitFor(() -> Boolean.TRUE.equals(shown[0]));
        assertTrue(fragment.dualView.getCamera2Wrapper().isIsFlashLightEnable());
    }

    /** Stands for the manual alignment screen, which comes with its own issue. */
    public static class AlignStandIn extends AppCompatActivity {
    }

    @Test
    public void alignmentStartsFromTheRunningPreview() throws Exception {
        SpiDualFragment fragment = start();
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/spidual/ManualAlignActivity",
                RouteMeta.build(RouteType.ACTIVITY, AlignStandIn.class, "/spidual/ManualAlignActivity", "spidual", null, -1, Integer.MIN_VALUE)));
        LiveEventBus.get("START_ALIGN_ACTIVITY").post(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlignStandIn.class.getName(), shadowOf(fragment.requireActivity().getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Exit releases the device before the app ends. */
    @Test
    public void exitReleasesTheModule() throws Exception {
        SpiDualFragment fragment = start();
        catchProcessExit();
        try {
            LiveEventBus.get("FINISH_APP").post(true);
            waitFor(() -> false);
        } catch (SecurityException exit) {
            // the process ends once the device is released
        }
        assertEquals(SpiDualView.DeviceState.RELEASED, fragment.dualView.getDeviceState());
    }

    /** Two taps on video record the live view to a file. */
    @Test
    public void videoRecordsTheLiveView() throws Exception {
        SpiDualFragment fragment = start();
        fragment.binding.llVideo.performClick();
        waitFor(fragment::isRecording);
        Thread.sleep(500);
        fragment.binding.llVideo.performClick();
        waitFor(() -> !fragment.isRecording());
        File[] videos = new File(Constant.DALVITRO_SAVE_DIR).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, videos.length);
        // Each frame is the view's picture as NV12 (YuvConverter): the warm spot's luma is high.
        int width = fragment.binding.cameraView.getWidth(), height = fragment.binding.cameraView.getHeight();
        java.util.List<byte[]> frames = new ShadowPhoneMediaMuxer.Recording(videos[0]).samples.get("video/avc");
        assertFalse(frames.isEmpty());
        byte[] frame = frames.get(frames.size() - 1);
        assertEquals(width * height * 3 / 2, frame.length);
        // The view keeps the picture's own shape (3:4), the size its encoder's track is given.
        assertEquals(width * 4, height * 3);
        int spot = frame[SPOT_Y * height / 640 * width + SPOT_X * width / 480] & 0xFF;
        int beside = frame[SPOT_Y * height / 640 * width + 150 * width / 480] & 0xFF;
        assertTrue(spot + " " + beside, spot > beside + 20);
    }
}
