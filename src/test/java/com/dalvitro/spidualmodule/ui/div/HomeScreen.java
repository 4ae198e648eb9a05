package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.AlbumFiles;
import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.ui.AlbumActivity;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen on the start command's path, for the tests of the screens it leads to: a photo
 * taken there, then the album from its album button.
 */
public final class HomeScreen {
    public final AppHost host = new AppHost();
    private Activity home;

    /** Runs the app (main looper, started activities) until done, for at most ms of its time. */
    public boolean runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            host.pump();
        }
        return done.getAsBoolean();
    }

    /** Starts the app, its save folder empty, after the statement was agreed; returns once the loading screen is gone. */
    public HomeScreen start() throws Exception {
        host.app();
        // One process has one save folder; the tests of a run share one class loader, where
        // Constant's copy keeps the first test's folder: the application's copy follows it.
        RXBaseApplication.DALVITRO_SAVE_DIR = Constant.DALVITRO_SAVE_DIR;
        AlbumFiles.emptySaveFolder();
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        // Not the first start: the tutorial videos were copied then, so none come into the folder.
        MMKV.defaultMMKV().encode("DEFAULT_RES_VERSION", 3);
        host.launch();
        assertTrue(runUntil(20000, () -> host.front() instanceof SpiNewHomeActivity
                && host.front().findViewById(R.id.loadingBg).getVisibility() == View.GONE));
        home = host.front();
        return this;
    }

    /**
     * Closes the screens above the home screen, then leaves the app by back twice (which releases
     * the camera as the app does on leaving), once the work of the last step is done.
     */
    public void leave() throws InterruptedException {
        if (home == null) return;
        runUntil(1000, () -> false);
        while (host.front() != null && host.front() != home) {
            host.front().finish();
            host.pump();
        }
        if (home.isDestroyed()) return;
        home.onBackPressed();
        home.onBackPressed();
        host.pump();
    }

    /** Taps the top menu's first item, the global measurement (a photo then keeps its maximum, minimum and centre). */
    public void switchOnGlobalMeasurement() throws InterruptedException {
        home.findViewById(R.id.itemMenuButton).performClick();
        NewTemperatureView overlay = home.findViewById(R.id.temperatureView);
        assertTrue(runUntil(60000, () -> overlay.getTemp_measure_list().stream().anyMatch(region -> region.getLabel().equals("G") && region.getMax_temp() > 0)));
    }

    /** Takes a photo; returns its file once its thermal data stands behind its picture. */
    public File takePhoto() throws InterruptedException {
        List<File> before = Arrays.asList(photos());
        ((ViewGroup) home.findViewById(R.id.mHorizontalPickMenuView)).getChildAt(1).performClick();
        home.findViewById(R.id.mediaButton).performClick();
        File[] photo = new File[1];
        assertTrue(runUntil(10000, () -> Arrays.stream(photos()).filter(f -> !before.contains(f)).anyMatch(f ->
                IJpegUtils.unPackIJpeg(new byte[256 * 384], new byte[256 * 384], new byte[1080 * 1440 * 4], (photo[0] = f).getPath(), new byte[5]) != null)));
        return photo[0];
    }

    private static File[] photos() {
        File[] files = new File(Constant.DALVITRO_SAVE_DIR).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Taps the album button; returns the gallery, laid out, once it shows rows rows. */
    public RecyclerView openAlbum(int rows) throws InterruptedException {
        home.findViewById(R.id.bottomAlbumMenu).performClick();
        assertTrue(runUntil(10000, () -> grid() != null && grid().getAdapter() != null && grid().getAdapter().getItemCount() == rows));
        RecyclerView grid = grid();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        return grid;
    }

    /** The gallery's grid when the album is in front. */
    public RecyclerView grid() {
        return host.front() instanceof AlbumActivity ? host.front().findViewById(com.branomex.album.R.id.recyclerview) : null;
    }

    /** Opens the album and taps the newest file (below its date); returns its preview. */
    public AlbumPreviewActivity preview() throws InterruptedException {
        openAlbum(2).findViewHolderForAdapterPosition(1).itemView.findViewById(com.branomex.album.R.id.media_thumbnail).performClick();
        // Done once it has loaded the photo and shows its Edit.
        assertTrue(runUntil(5000, () -> host.front() instanceof AlbumPreviewActivity
                && host.front().findViewById(com.branomex.album.R.id.tv_edit).getVisibility() == android.view.View.VISIBLE));
        return (AlbumPreviewActivity) host.front();
    }
}
