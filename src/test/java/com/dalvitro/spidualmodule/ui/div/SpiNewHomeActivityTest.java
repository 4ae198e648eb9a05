package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.branomex.album.AlbumFiles;
import com.dalvitro.baselibrary.encoder.MediaEncoder;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;
import com.dalvitro.host.ShadowPhoneMediaMuxer;
import com.dalvitro.host.StartApp;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.service.NewAlarmService;
import com.dalvitro.spidualmodule.service.TemporaryService;
import com.dalvitro.spidualmodule.ui.helper.MediaRecordManager;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The home screen from the start command's path: the thermal module stand-in's computed scene runs
 * from 20 to 30 Celsius with a 45 Celsius spot.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiNewHomeActivityTest {
    private final HomeScreen screen = new HomeScreen();
    private final AppHost host = screen.host;
    private Activity home;

    /** Starts the app after the statement was agreed; returns once the loading screen is gone. */
    private void startHome() throws Exception {
        host.app();
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        // Not the first start: the tutorial videos were copied then, so none come into the folder.
        MMKV.defaultMMKV().encode("DEFAULT_RES_VERSION", 3);
        host.launch();
        screen.runUntil(20000, () -> host.front() instanceof SpiNewHomeActivity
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
        screen.runUntil(1000, () -> false);
        home.onBackPressed();
        home.onBackPressed();
        host.pump();
    }

    private static File[] photos() {
        File[] files = new File(Constant.DALVITRO_SAVE_DIR).listFiles();
        return files == null ? new File[0] : files;
    }

    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean isGrey(Bitmap bitmap) {
        int pixel = middle(bitmap);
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
        assertTrue(screen.runUntil(5000, () -> overlay.getMaxTemperature() > 0));
        assertEquals(45, overlay.getMaxTemperature(), 0.1);
        assertEquals(20, overlay.getMinTemperature(), 0.1);
        // A picture of the window shows the live picture at the preview's place (the bottom bar
        // covers its foot) in the image mode set at the start, fusion: the infrared picture (cold,
        // black at the top, warmer below) over the visible one (blue at the top).
        View decor = home.getWindow().getDecorView(), preview = home.findViewById(R.id.cameraView);
        Bitmap screen = StartApp.picture(decor);
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        Bitmap shown = Bitmap.createBitmap(screen, at[0], at[1], preview.getWidth(), preview.getHeight());
        int top = shown.getPixel(shown.getWidth() / 2, 2), bottom = shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4);
        assertTrue(Color.blue(top) > Color.red(top) + 40 && Color.red(bottom) > Color.red(top) + 40);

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
        assertTrue(screen.runUntil(10000, () -> Arrays.stream(photos()).filter(f -> !before.contains(f)).anyMatch(f ->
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

        // Its picture is the one the screen showed, in the image mode set at the start, fusion:
        // blue at the top, where the infrared picture alone (white hot) is grey.
        Bitmap picture = BitmapFactory.decodeFile(Arrays.stream(photos()).filter(f -> !before.contains(f)).findFirst().get().getPath());
        int top = picture.getPixel(picture.getWidth() / 2, 2), centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Integer.toHexString(top), Color.blue(top) > Color.red(top) + 40);

        // The album button shows the photo, not its blue icon.
        ImageView album = ((NormalButton) home.findViewById(R.id.bottomAlbumMenu)).getImageView();
        assertTrue(screen.runUntil(3000, () -> album.getDrawable() instanceof BitmapDrawable && IntStream.of(16, 8, 0).allMatch(shift ->
                Math.abs((centre >> shift & 0xFF) - (middle(((BitmapDrawable) album.getDrawable()).getBitmap()) >> shift & 0xFF)) < 16)));
    }

    @Test
    public void atTheStartTheAlbumButtonShowsTheNewestPhoto() throws Exception {
        host.app();
        // A black photo, alone in the folder (the class's earlier tests leave theirs there).
        AlbumFiles.photo(AlbumFiles.emptySaveFolder(), "earlier.jpg", System.currentTimeMillis(), null);
        startHome();
        ImageView album = ((NormalButton) home.findViewById(R.id.bottomAlbumMenu)).getImageView();
        assertTrue(screen.runUntil(10000, () -> album.getDrawable() instanceof BitmapDrawable && isGrey(
                ((BitmapDrawable) album.getDrawable()).getBitmap())));
    }

    @Test
    public void aDelayedPhotoWaitsForItsCountdown() throws Exception {
        startHome();
        int before = photos().length;
        pressMediaButtonIn(2);
        screen.runUntil(2000, () -> false);
        assertEquals(before, photos().length);
        // Done once the album button shows the photo.
        ImageView album = ((NormalButton) home.findViewById(R.id.bottomAlbumMenu)).getImageView();
        assertTrue(screen.runUntil(10000, () -> photos().length == before + 1 && album.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void aContinuousSeriesSavesItsFrameCount() throws Exception {
        startHome();
        MMKV.defaultMMKV().encode("CONTINUOUS_CAPTURE", true);
        MMKV.defaultMMKV().encode("CONTINUOUS_CAPTURE_FRAME", 3);
        MMKV.defaultMMKV().encode("CONTINUOUS_CAPTURE_INTERVAL", 1);
        int before = photos().length;
        pressMediaButtonIn(1);
        assertTrue(screen.runUntil(120000, () -> photos().length == before + 3));
        screen.runUntil(1500, () -> false);
        assertEquals(before + 3, photos().length);
    }

    private static List<File> newVideos(List<File> before) {
        return Arrays.stream(photos()).filter(f -> !before.contains(f) && f.getName().endsWith(".mp4")).sorted().collect(Collectors.toList());
    }

    /** A pixel of an RGBA frame of the preview's width. */
    private static int[] rgb(byte[] frame, int x, int y) {
        int p = (y * 1080 + x) * 4;
        return new int[]{frame[p] & 0xFF, frame[p + 1] & 0xFF, frame[p + 2] & 0xFF};
    }

    @Test
    public void inVideoModeTheMediaButtonRecordsThePictureWithItsOverlayAndTheLocation() throws Exception {
        startHome();
        List<File> before = Arrays.asList(photos());
        pressMediaButtonIn(0);
        screen.runUntil(3000, () -> false);
        home.findViewById(R.id.mediaButton).performClick();
        // Stopping hides the recording time and returns once the file is complete.
        assertTrue(screen.runUntil(1000, () -> home.findViewById(R.id.chronometer).getVisibility() == View.GONE));

        List<File> videos = newVideos(before);
        assertEquals(1, videos.size());
        ShadowPhoneMediaMuxer.Recording recording = new ShadowPhoneMediaMuxer.Recording(videos.get(0));
        assertEquals("+22.5431+114.0579/", recording.location);
        assertFalse(recording.samples.get("audio/mp4a-latm").isEmpty());
        List<byte[]> frames = recording.samples.get("video/avc");
        assertTrue(frames.size() >= 2);
        // Each frame is the preview's 1080x1440 picture (as shown: blue, not grey, at the top) with the
        // overlay's logo 12 dp from the left, 36 dp above the bottom (the picture's rows are even).
        assertTrue(frames.stream().allMatch(f -> f.length == 1080 * 1440 * 4));
        byte[] frame = frames.get(frames.size() - 1);
        assertTrue(Arrays.toString(rgb(frame, 540, 10)), rgb(frame, 540, 10)[2] - rgb(frame, 540, 10)[0] > 40);
        int[] logo = rgb(frame, 36 + 12, 1440 - 108 + 12);
        assertFalse(Arrays.toString(logo), Arrays.equals(logo, rgb(frame, 540, 1440 - 108 + 12)));
    }

    /** A file that grows too big is closed and the recording goes on in a new one. */
    @Test
    public void aRecordingThatGrowsTooBigGoesOnInANewFile() throws Exception {
        Field limit = MediaEncoder.class.getDeclaredField("maxFileSize");
        limit.setAccessible(true);
        long given = limit.getLong(null);
        startHome();
        List<File> before = Arrays.asList(photos());
        try {
            limit.setLong(null, 12L * 1080 * 1440 * 4);
            pressMediaButtonIn(0);
            assertTrue(screen.runUntil(30000, () -> newVideos(before).size() == 2));
        } finally {
            limit.setLong(null, given);
        }
        List<byte[]> first = new ShadowPhoneMediaMuxer.Recording(newVideos(before).get(0)).samples.get("video/avc");
        assertTrue(first.size() >= 12);
        assertEquals(View.VISIBLE, home.findViewById(R.id.chronometer).getVisibility());
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A recording needs 3 GiB free, and one shorter than a second is not kept. */
    @Test
    public void noVideoIsKeptWithoutTheFreeSpaceOrFromAPressTooShort() throws Exception {
        startHome();
        List<File> before = Arrays.asList(photos());
        pressMediaButtonIn(0);
        screen.runUntil(600, () -> false);
        home.findViewById(R.id.mediaButton).performClick();
        screen.runUntil(500, () -> false);
        assertEquals(home.getString(R.string.recording_fail), toast());
        assertTrue(newVideos(before).isEmpty());

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        home.findViewById(R.id.mediaButton).performClick();
        screen.runUntil(1500, () -> false);
        assertEquals(home.getString(R.string.insufficient_memory), toast());
        assertEquals(View.GONE, home.findViewById(R.id.chronometer).getVisibility());
        assertTrue(newVideos(before).isEmpty());
    }

    /** Android tells the app's services when its task is swiped away: the recording is saved. */
    @Test
    public void aRecordingIsSavedWhenTheTaskIsRemoved() throws Exception {
        startHome();
        List<File> before = Arrays.asList(photos());
        pressMediaButtonIn(0);
        screen.runUntil(1500, () -> false);
        ServiceController<NewAlarmService> alarm = Robolectric.buildService(NewAlarmService.class).create();
        alarm.get().onTaskRemoved(null);
        Intent temporary = shadowOf(host.app()).getNextStartedService();
        Robolectric.buildService(TemporaryService.class, temporary).create().destroy();
        alarm.destroy();

        assertFalse(MediaRecordManager.getInstance().isRecording());
        assertEquals(1, newVideos(before).size());
        assertFalse(new ShadowPhoneMediaMuxer.Recording(newVideos(before).get(0)).samples.get("video/avc").isEmpty());
    }
}
