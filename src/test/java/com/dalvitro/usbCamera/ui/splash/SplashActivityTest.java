/*
 * Walks through the splash screen's consent flow. A first start shows the statement dialog, and
 * agreeing stores IS_AGREE_STATEMENT, opens the home screen and copies the tutorial videos into
 * the media store. A later start goes straight home with no dialog, while disagreeing closes the
 * app and stores no consent. A permission result with no entries shows the permission dialog
 * again.
 */
package com.dalvitro.usbCamera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;

import com.branomex.album.AlbumFiles;

import com.dalvitro.host.AppHost;
import com.dalvitro.spi.base.StatementDialog;
import com.dalvitro.spidualmodule.ui.div.SpiNewHomeActivity;
import com.dalvitro.spidualmodule.ui.div.dialog.PermissionDialog;
import com.dalvitro.usbCamera.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {

    @Test
    public void firstStartAsksForConsentThenOpensHomeAndLaterStartsSkipIt() throws Exception {
        AppHost host = new AppHost();

        // launch() starts the app's launcher activity and returns the one in front.
        assertTrue(host.launch() instanceof SplashActivity);
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement instanceof StatementDialog && statement.isShowing());

        statement.findViewById(R.id.tv_agreement_agree).performClick();
        assertTrue(host.pump() instanceof SpiNewHomeActivity);
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));

        // The tutorial videos are copied into the save folder under their localized names, and
        // the media store that the album reads lists them.
        AlbumFiles.waitFor(host, () -> MMKV.defaultMMKV().decodeStringSet("RES_FILE_NAME_SET") != null);
        List<String> videos = new ArrayList<>();
        // Lists the display names of video entries with a non-zero size, so an entry whose copy is
        // empty is not counted.
        try (Cursor listed = host.app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + " AND _size > 0", null, null)) {
            while (listed.moveToNext()) videos.add(listed.getString(0));
        }
        // Each of the five localized tutorial names must appear with the .mp4 extension.
        for (int name : new int[]{R.string.assets_video_1, R.string.assets_video_2, R.string.assets_video_3,
                R.string.assets_video_4, R.string.assets_video_5}) {
            assertTrue(videos.contains(host.app().getString(name) + ".mp4"));
        }

        host.front().finish();
        // Once the home screen finishes, pump() returns null because no activity is left in front.
        assertEquals(null, host.pump());
        // Clears the recorded dialogs, so the null check below proves the second start showed
        // none.
        ShadowDialog.reset();
        assertTrue(host.launch() instanceof SpiNewHomeActivity);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingClosesTheAppWithoutConsent() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_disagree).performClick();
        // Disagreeing leaves no activity open.
        assertEquals(null, host.pump());
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));
    }

    /** A permission request that was cancelled (no results) asks for the permission again. */
    @Test
    public void aCancelledPermissionRequestAsksAgain() throws Exception {
        SplashActivity splash = (SplashActivity) new AppHost().launch();
        // Empty permission and result arrays are what the platform passes when the request is
        // cancelled.
        splash.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
    }
}
