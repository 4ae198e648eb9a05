package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.widget.LoadingDialog;
import com.dalvitro.host.AppHost;
import com.dalvitro.host.ShadowScreenSurfaceView;
import com.dalvitro.host.StartApp;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.bean.PreferencesBean;
import com.dalvitro.spidualmodule.ui.helper.ItemBytes;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.dalvitro.spidualmodule.ui.weight.NormaSwitchButton;
import com.jaygoo.widget.RangeSeekBar;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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

    /**
     * Runs the app until done, for at most ms; the app's clock keeps step with the wall clock, as
     * the module's frames and the app's own threads do.
     */
    private boolean runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms, last = System.currentTimeMillis();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            host.pump();
        }
        return true;
    }

    /** Starts the app (statement agreed) and returns once the loading screen is gone. */
    private void startHome() throws Exception {
        launch();
        runUntil(20000, this::previewing);
        assertTrue(previewing());
        runUntil(500, () -> false);
    }

    /** Starts the app as one started before: the statement agreed, the settings kept. */
    private void launch() throws Exception {
        host = new AppHost();
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        MMKV.defaultMMKV().encode("DEFAULT_RES_VERSION", 3);
        host.launch();
        runUntil(5000, () -> host.front() instanceof SpiNewHomeActivity);
        home = host.front();
        assertTrue(String.valueOf(home), home instanceof SpiNewHomeActivity);
    }

    private boolean previewing() {
        return home.findViewById(R.id.loadingBg).getVisibility() == View.GONE;
    }

    /**
     * A frame for the module stand-in (thermal.frame): 20 Celsius, with a square of the given
     * temperature over the given share of its pixels.
     */
    private static void frame(double celsius, double share) throws Exception {
        byte[] frame = new byte[256 * 192 * 2];
        int side = (int) Math.round(Math.sqrt(256 * 192 * share));
        for (int y = 0; y < 192; y++) {
            for (int x = 0; x < 256; x++) {
                int raw = (int) Math.round((x < side && y < side ? celsius : 20) + 273.15) * 64;
                frame[(y * 256 + x) * 2] = (byte) raw;
                frame[(y * 256 + x) * 2 + 1] = (byte) (raw >> 8);
            }
        }
        File file = File.createTempFile("frame", ".raw");
        file.deleteOnExit();
        Files.write(file.toPath(), frame);
        System.setProperty("thermal.frame", file.getPath());
    }

    /** Back twice leaves the app, as a user leaves it; the module is the stand-in's default again. */
    @After
    public void leave() throws InterruptedException {
        System.clearProperty("thermal.frame");
        System.clearProperty("thermal.firmware");
        if (!(home instanceof SpiNewHomeActivity) || home.isDestroyed()) return;
        runUntil(1000, () -> false);
        home.onBackPressed();
        home.onBackPressed();
        host.pump();
    }

    /** The shown view of an id name as the start command names it (id or id#n), or null. */
    private static View onScreen(String tap) {
        try {
            return StartApp.find(tap);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private View tap(String tap) throws Exception {
        View view = onScreen(tap);
        assertNotNull(tap + " is not on the screen", view);
        view.performClick();
        runUntil(600, () -> false);
        return view;
    }

    /** The text of the latest toast. */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText());
    }

    private static GpuDeviceProxy device() {
        return SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy();
    }

    /** The colour of the live picture (the preview's surface) at fractions of its width and height. */
    private int live(float x, float y) {
        Bitmap picture = ((ShadowScreenSurfaceView) Shadow.extract(home.findViewById(R.id.cameraView))).picture();
        return picture.getPixel(Math.round(x * (picture.getWidth() - 1)), Math.round(y * (picture.getHeight() - 1)));
    }

    private int topMenuItems() {
        return ((RecyclerView) home.findViewById(R.id.menuRecyclerView)).getAdapter().getItemCount();
    }

    /** Puts a finger on a slider at a fraction of its length and lifts it. */
    private void slide(String id, float fraction) throws Exception {
        RangeSeekBar bar = (RangeSeekBar) StartApp.find(id);
        assertNotNull(id + " is not on the screen", bar);
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        runUntil(300, () -> false);
    }

    /** Draws with a finger on a view from one point to another (view coordinates). */
    private void drag(View view, float x0, float y0, float x1, float y1) throws InterruptedException {
        SpiDualFragmentTest.drag(view, x0, y0, x1, y1);
        // The gesture's events span 150 ms of the app's clock; the finger then stays off longer than
        // a double tap's pause, so that a next touch at the same place is a gesture of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150 + ViewConfiguration.getDoubleTapTimeout() + 1));
        runUntil(300, () -> false);
    }

    /** The whole frame's entry (label G) of the overlay's measurements, null when there is none. */
    private TempMeasure0210 global() {
        for (TempMeasure0210 measure : ((NewTemperatureView) home.findViewById(R.id.temperatureView)).getTemp_measure_list()) {
            if ("G".equals(measure.getLabel())) return measure;
        }
        return null;
    }

    /** The whole frame's maximum as the overlay shows it, once it has changed from before. */
    private float globalMaximumOtherThan(float before) throws InterruptedException {
        assertTrue(runUntil(3000, () -> global() != null && global().getMax_temp() != before));
        return global().getMax_temp();
    }

    @Test
    public void thePalettePopupShowsLiveSwatchesAndThePickedPaletteColoursThePictureAndIsKept() throws Exception {
        startHome();
        int ironbow = live(0.5f, 0.5f);
        tap("bottomColorMenu");
        assertEquals(11, ((ViewGroup) StartApp.find("pseudo_layout")).getChildCount());
        // Each palette's swatch is the live frame in that palette: white hot grey, rainbow not.
        assertTrue(runUntil(3000, () -> ItemBytes.getInstance().dataMap.get(10).peek() != null));
        byte[] whiteHot = ItemBytes.getInstance().dataMap.get(0).peek();
        byte[] rainbow = ItemBytes.getInstance().dataMap.get(2).peek();
        assertEquals(whiteHot[0], whiteHot[1]);
        assertNotEquals(rainbow[0], rainbow[2]);
        // Drawn, the popup shows the white-hot swatch's frame (grey, on a bluish bar) at its place.
        View swatch = StartApp.find("pseudo_texture_view#0");
        int[] at = new int[2];
        swatch.getLocationInWindow(at);
        assertTrue(runUntil(3000, () -> {
            int pixel = StartApp.picture(swatch.getRootView()).getPixel(at[0] + swatch.getWidth() / 2, at[1] + swatch.getHeight() / 2);
            return Color.red(pixel) == Color.blue(pixel) && Color.green(pixel) == Color.blue(pixel);
        }));
        // The rainbow swatch's cold top is the palette's blue.
        View rainbowSwatch = StartApp.find("pseudo_texture_view#2");
        rainbowSwatch.getLocationInWindow(at);
        assertTrue(runUntil(3000, () -> {
            int cold = StartApp.picture(rainbowSwatch.getRootView()).getPixel(at[0] + rainbowSwatch.getWidth() / 2, at[1] + 2);
            return Color.blue(cold) > Color.red(cold) + 100;
        }));

        tap("rlRoot#2");
        assertEquals(2, MMKV.defaultMMKV().decodeInt("CURRENT_PSEUDO_COLOR_MODE", -1));
        assertEquals(2, device().getPseudoColor());
        byte[] picture = new byte[1440 * 1080 * 4];
        device().getFusionData(picture);
        int middle = (540 * 1440 + 720) * 4;
        assertNotEquals(picture[middle], picture[middle + 2]);
        // The live picture takes it too.
        assertNotEquals(ironbow, live(0.5f, 0.5f));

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

    @Test
    public void globalTemperatureShowsTheFramesExtremesUntilSwitchedOff() throws Exception {
        startHome();
        tap("itemMenuButton#0");
        assertTrue(MMKV.defaultMMKV().decodeBool("SP_KEY_GLOBAL_TEMP_MEASURE", false));
        // The frame's 45 and 20 Celsius, corrected for the default emissivity (0.95).
        assertEquals(45, globalMaximumOtherThan(0), 1.5);
        assertEquals(20, global().getMin_temp(), 1);
        tap("itemMenuButton#0");
        assertTrue(runUntil(2000, () -> global() == null));
    }

    @Test
    public void measuringParametersChangeTheTemperaturesShown() throws Exception {
        startHome();
        tap("itemMenuButton#0");
        float matte = globalMaximumOtherThan(0);
        tap("itemMenuButton#1");
        tap("rbRadio0");
        assertEquals(1, MMKV.defaultMMKV().decodeInt("SP_KEY_NORMAL_EMS_MODE", 0));
        float smooth = globalMaximumOtherThan(matte);
        slide("rsbTemp", 1);
        assertEquals(40, MMKV.defaultMMKV().decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", 0), 0.01);
        float warmSurroundings = globalMaximumOtherThan(smooth);
        slide("rsbDistance", 1);
        assertEquals(5, MMKV.defaultMMKV().decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", 0), 0.01);
        float far = globalMaximumOtherThan(warmSurroundings);
        // A lower emissivity reads the hot spot hotter, warmer surroundings cooler, more air between hotter.
        assertTrue(smooth > matte);
        assertTrue(warmSurroundings < smooth);
        assertTrue(far > warmSurroundings);
    }

    @Test
    public void imageModeAndFusionDistanceReachThePicture() throws Exception {
        startHome();
        tap("itemMenuButton#2");
        tap("bgView#0");
        assertEquals(GpuDualViewModel.MODE_IR, device().getMixMode());
        int infrared = live(0.5f, 0.01f);
        tap("bgView#1");
        assertEquals(GpuDualViewModel.MODE_VL, device().getMixMode());
        int visible = live(0.5f, 0.01f);
        tap("bgView#2");
        assertEquals(GpuDualViewModel.MODE_MIX, device().getMixMode());
        int fused = live(0.5f, 0.01f);
        // At the picture's top the infrared picture is dark, the visible one blue, their fusion between.
        assertTrue(Color.blue(infrared) < 30 && Color.blue(visible) > 150);
        assertTrue(Color.blue(fused) > Color.blue(infrared) + 30 && Color.blue(fused) < Color.blue(visible) - 30);
        // The slider's left end: the nearest distance the fusion lines up at.
        slide("rsbMixDistance", 0);
        assertEquals(8, MMKV.defaultMMKV().decodeFloat("FUSION_DISTANCE", -1), 0);
        byte[] disparity = new byte[4];
        device().getObjectDistance(disparity);
        assertEquals(Const.mixDistanceFormula(8), ByteBuffer.wrap(disparity).order(ByteOrder.LITTLE_ENDIAN).getFloat(), 0.001);
        assertEquals(String.format(Locale.US, "%.1fm", Const.DISTANCE_VALUE[(int) Const.mixDistanceFormula(8) - 8]),
                ((TextView) StartApp.find("textMixDistanceValue")).getText().toString());
    }

    @Test
    public void shutterCorrectionToastsItsResult() throws Exception {
        startHome();
        tap("itemMenuButton#3");
        runUntil(500, () -> false);
        assertEquals(home.getString(R.string.correct), toast());
    }

    @Test
    public void regionsMeasureTheFrameUnderThemAndCheckAllListsThem() throws Exception {
        startHome();
        tap("normalProSwitchButton");
        tap("itemMenuButton#3");
        NewTemperatureView overlay = home.findViewById(R.id.temperatureView);
        int w = overlay.getWidth(), h = overlay.getHeight();
        tap("proRectMenu");
        drag(overlay, 0.05f * w, 0.05f * h, 0.95f * w, 0.3f * h);
        tap("proPointMenu");
        drag(overlay, 121f / 192 * w, 180f / 256 * h, 121f / 192 * w, 180f / 256 * h);
        tap("proLineMenu");
        drag(overlay, 0.1f * w, 0.1f * h, 0.1f * w, 0.9f * h);
        tap("proCircleMenu");
        drag(overlay, 0.2f * w, 0.5f * h, 0.2f * w, 0.5f * h + 108);
        assertTrue(runUntil(3000, () -> overlay.getTemperatureResult().size() == 4));
        // The picture is the frame turned upright, its columns from the top down (20 to 30
        // Celsius): the rectangle spans them from 5 to 30 %, the line from 10 to 90 %, the circle
        // from 42.5 to 57.5 %; the point lies on the 45 Celsius spot.
        for (TemperatureResult result : overlay.getTemperatureResult()) {
            String values = result.getTempInfoMode() + " " + result.getMinTemperature() + " " + result.getMaxTemperature() + " " + result.getAverageTemperature();
            switch (result.getTempInfoMode()) {
                case POINT:
                    assertEquals(values, 45, result.getMaxTemperature(), 1.5);
                    break;
                case RECTANGLE:
                    assertEquals(values, 20.5, result.getMinTemperature(), 1);
                    assertEquals(values, 23, result.getMaxTemperature(), 1);
                    assertEquals(values, 21.75, result.getAverageTemperature(), 1);
                    break;
                case LINE:
                    assertEquals(values, 21, result.getMinTemperature(), 1);
                    assertEquals(values, 29, result.getMaxTemperature(), 1);
                    assertEquals(values, 25, result.getAverageTemperature(), 1);
                    break;
                default:
                    assertEquals(values, 24.25, result.getMinTemperature(), 1);
                    assertEquals(values, 25.75, result.getMaxTemperature(), 1);
                    assertEquals(values, 25, result.getAverageTemperature(), 1);
            }
        }
        tap("proCheckMenu");
        assertTrue(runUntil(30000, () -> onScreen("rv_all_temp") != null));
        assertEquals(4, ((RecyclerView) StartApp.find("rv_all_temp")).getAdapter().getItemCount());
    }

    @Test
    public void theDeleteButtonClearsTheRegions() throws Exception {
        startHome();
        tap("normalProSwitchButton");
        tap("itemMenuButton#3");
        NewTemperatureView overlay = home.findViewById(R.id.temperatureView);
        tap("proRectMenu");
        drag(overlay, 0.1f * overlay.getWidth(), 0.1f * overlay.getHeight(), 0.5f * overlay.getWidth(), 0.5f * overlay.getHeight());
        assertTrue(runUntil(3000, () -> overlay.getTemperatureResult().size() == 1));
        tap("proDeleteMenu");
        assertTrue(runUntil(3000, () -> overlay.getTemperatureResult().isEmpty()));
    }

    @Test
    public void professionalImageModesPictureInPictureAndSpoWithItsStrength() throws Exception {
        startHome();
        tap("normalProSwitchButton");
        tap("itemMenuButton#2");
        tap("bgView#2");
        assertEquals(GpuDualViewModel.MODE_IR_IN_VL, device().getMixMode());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cameraDragView).getVisibility());
        // The infrared picture (dark at the top) in the window at the top left, the visible one (blue) around it.
        assertTrue(Color.blue(live(0.1f, 0.01f)) < 30 && Color.blue(live(0.9f, 0.01f)) > 150);
        tap("bgView#4");
        assertEquals(GpuDualViewModel.MODE_SPO, device().getMixMode());
        assertEquals(View.GONE, home.findViewById(R.id.cameraDragView).getVisibility());
        int spo = live(0.5f, 0.01f);
        slide("rsbMixStrength", 0.25f);
        // Less strength lets less of the visible picture through.
        assertTrue(Color.blue(live(0.5f, 0.01f)) < Color.blue(spo));
        assertEquals(25, MMKV.defaultMMKV().decodeFloat("FUSION_STRENGTH_SPO", -1), 0.5);
        assertEquals("25%", ((TextView) StartApp.find("textMixStrengthValue")).getText().toString());
    }

    @Test
    public void thePictureInPictureSwapsOnATapAndMovesWithTheFinger() throws Exception {
        startHome();
        tap("normalProSwitchButton");
        tap("itemMenuButton#2");
        tap("bgView#2");
        tap("itemMenuButton#2");
        View window = home.findViewById(R.id.cameraDragView);
        int left = window.getLeft(), top = window.getTop();
        drag(window, 15, 15, 15, 15);
        assertEquals(GpuDualViewModel.MODE_VL_IN_IR, device().getMixMode());
        drag(window, 15, 15, 15, 15);
        assertEquals(GpuDualViewModel.MODE_IR_IN_VL, device().getMixMode());
        drag(window, 15, 15, 165, 240);
        assertEquals(left + 150, window.getLeft());
        assertEquals(top + 225, window.getTop());
    }

    @Test
    public void theIsothermShowsItsBarWithTheFramesRange() throws Exception {
        startHome();
        tap("normalProSwitchButton");
        tap("itemMenuButton#4");
        tap("rbRadio1");
        tap("tvConfirm");
        assertEquals(1, MMKV.defaultMMKV().decodeInt("ISOTHERM_BAR_VISIBLE_OR_HIDE", -1));
        View bar = home.findViewById(R.id.llProgress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("45.0℃", ((TextView) bar.findViewById(R.id.tvTemMax)).getText().toString());
        assertEquals("20.0℃", ((TextView) bar.findViewById(R.id.tvTemMin)).getText().toString());
        // A drag of the bar's lower point halfway up sets the isotherm's low limit there: the scene
        // below it loses its colours.
        View points = bar.findViewById(R.id.rangeProgressBar);
        int before = live(0.5f, 0.5f);
        // The screen shows the bar's points before the finger comes, and after each move.
        StartApp.picture(points);
        drag(points, 75, points.getHeight() - 30, 75, points.getHeight() / 2f);
        // Halfway between 45 and 20 °C, where the finger stopped.
        assertTrue(runUntil(30000, () -> StartApp.picture(points) != null && Math.abs(MMKV.defaultMMKV().decodeFloat("DOWN_POINT", 0) - 32.5f) < 0.3f));
        assertTrue(runUntil(30000, () -> live(0.5f, 0.5f) != before));
        tap("itemMenuButton#4");
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aModuleWithOlderFirmwareIsUpdatedFromTheAppsFirmwareFile() throws Exception {
        System.setProperty("thermal.firmware", "3.13.0.0");
        launch();
        assertTrue(runUntil(10000, () -> onScreen("tvConfirm") != null));
        tap("tvConfirm");
        assertTrue(runUntil(20000, this::previewing));
        assertEquals(home.getString(R.string.text_update_success), toast());
        // The module now runs the shipped firmware, version 3.14.
        assertEquals(314, MMKV.mmkvWithID(Const.MMKV_DEVICE_INFO).decodeInt(Const.MMKV_FIRM_CODE, 0));
    }

    @Test
    public void aHotSceneSwitchesTheModuleToLowGain() throws Exception {
        startHome();
        frame(200, 0.1);
        View lowGain = home.findViewById(R.id.lowGainIcon);
        assertTrue(runUntil(120000, () -> lowGain.getVisibility() == View.VISIBLE));
        assertEquals(0, MMKV.defaultMMKV().decodeInt("CURRENT_GAIN_STATE", -1));
        // The switch was shown as under way while the module changed its gain.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof LoadingDialog && !dialog.isShowing()
                && home.getString(R.string.gain_sel_switching).equals(String.valueOf(((TextView) dialog.findViewById(R.id.tv_loading_detail)).getText()))));
    }

    @Test
    public void aSceneHotEnoughToBurnTheSensorAsksToProtectIt() throws Exception {
        startHome();
        frame(650, 0.01);
        assertTrue(runUntil(40000, () -> onScreen("tv_ok") != null));
        assertEquals(home.getString(R.string.avoid_overexposure_title), ((TextView) StartApp.find("tv_title")).getText().toString());
        tap("tv_cancel");
        assertTrue(!MMKV.defaultMMKV().decodeBool("ANTI_BURN_PROT", true));
    }

    @Test
    public void aRegionOverItsHighThresholdRaisesTheAlarm() throws Exception {
        new AppHost();
        MMKV settings = MMKV.defaultMMKV();
        settings.encode("TEMP_MEAS_PRO_MODE", true);
        settings.encode("ALERT_HIGH_TEMP_SWITCH", true);
        settings.encode("ALERT_HIGH_TEMP_VALUE", 40f);
        // A rectangle drawn before, over the 45 Celsius spot, that the overlay restores.
        settings.encode("PREFERENCE_SETTING", GsonUtils.toJson(java.util.Collections.singletonList(
                new PreferencesBean("R1", TempInfoMode.RECTANGLE.ordinal(), new float[]{12, 12, 1050, 1350}))));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        startHome();
        NewTemperatureView overlay = home.findViewById(R.id.temperatureView);
        assertTrue(runUntil(5000, () -> overlay.getTemperatureResult().size() == 1));
        assertTrue(runUntil(12000, () -> home.getString(R.string.temp_warning).equals(toast())));
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // The service's thread vibrates after it posts the toast.
        assertTrue(runUntil(2000, () -> shadowOf(vibrator).getMilliseconds() == 500));
        // The notification sound is played.
        assertTrue(runUntil(2000, () -> players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED
                || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)));
    }
}
