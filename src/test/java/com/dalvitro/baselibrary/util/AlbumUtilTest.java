/*
 * These tests drive the app through a HomeScreen helper: each one starts it, takes a photo, and
 * then opens either the album grid or the preview of that photo. From there they check what the
 * screens show against the photo file itself, including its path, size, modification time and
 * recorded values. They also follow the rename and edit actions to their results. Every test needs
 * start() before takePhoto(), and leave() runs after each one.
 */
package com.dalvitro.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.internal.ui.widget.MediaGrid;
import com.branomex.album.internal.utils.PathUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.spidualmodule.ui.div.HomeScreen;
import com.dalvitro.spidualmodule.ui.edit.SpiGpuEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The album as the home screen's album button opens it (AlbumUtil), with a photo taken there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumUtilTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own HomeScreen.
     */
    private final HomeScreen home = new HomeScreen();

    /**
     * Runs after every test, whether it passed or failed, so what home.start() set up is wound
     * down before the next test starts.
     */
    @After
    public void leave() throws InterruptedException {
        home.leave();
    }

    @Test
    public void thePhotoShowsInTheGalleryUnderItsDate() throws Exception {
        File photo = home.start().takePhoto();
        // The grid must already have laid out positions 0 and 1, because
        // findViewHolderForAdapterPosition returns null for rows that are not bound.
        RecyclerView grid = home.openAlbum(2);

        // The header uses the photo's modification day in the default locale's yyyy-MM-dd form.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(photo.lastModified()));
        // Row 0 is the date header and row 1 is the photo's cell, whose media path is the file
        // just taken.
        assertEquals(day, ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.branomex.album.R.id.tv_photo_date)).getText().toString());
        assertEquals(photo.getPath(), ((MediaGrid) grid.findViewHolderForAdapterPosition(1).itemView).getMedia().path);
    }

    @Test
    public void theDetailsShowThePhotosThermalValuesAndRenameKeeps16Characters() throws Exception {
        File photo = home.start().takePhoto();
        AlbumPreviewActivity preview = home.preview();
        // This click shows the details dialog, and getLatestDialog picks it up as the last dialog
        // shown.
        preview.findViewById(com.branomex.album.R.id.iv_right).performClick();
        Dialog details = ShadowDialog.getLatestDialog();

        // The size comes from the same PathUtils formatter, followed by " · " and the modification
        // time as yyyy:MM:dd HH:mm:ss in Locale.US.
        assertEquals(PathUtils.FormetFileSize(photo.length()) + " · " + new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(photo.lastModified())),
                ((TextView) details.findViewById(R.id.tvFileDetail)).getText().toString());
        // The location is AppHost's default fix 22.5431,114.0579, printed with six decimals and
        // N/E suffixes.
        assertEquals("Palette: Ironbow\nEmissivity: 0.95\nAmbient temperature: 25℃\nDistance: 0.5m\nPath: " + photo.getPath() + "\nLocation: 22.543100°N,114.057900°E",
                ((TextView) details.findViewById(R.id.tv_more_info)).getText().toString());

        details.findViewById(R.id.ivEdit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tv_content)).setText("Roofeastjointhotspot");
        rename.findViewById(R.id.tv_ok).performClick();
        File renamed = new File(photo.getParent(), "Roofeastjointhot.jpg");
        // The test waits on the condition, bounded by 5000, instead of checking once.
        assertTrue(home.runUntil(5000, renamed::exists));
        // The old name is gone, so the file was renamed rather than copied.
        assertFalse(photo.exists());
        // The details dialog shows the new name without its extension.
        assertEquals("Roofeastjointhot", ((TextView) details.findViewById(R.id.etFileName)).getText().toString());
    }

    @Test
    public void editOpensTheEditorOnThePhoto() throws Exception {
        File photo = home.start().takePhoto();
        home.preview().findViewById(com.branomex.album.R.id.tv_edit).performClick();
        // pump() follows the start request the click made and returns the activity now in front.
        Activity editor = home.host.pump();
        assertTrue(editor instanceof SpiGpuEditActivity);
        assertEquals(photo.getPath(), editor.getIntent().getStringExtra("IMAGE_PATH"));
    }
}
