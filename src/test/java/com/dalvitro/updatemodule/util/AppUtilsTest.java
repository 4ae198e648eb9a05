/*
 * Runs the app update check against a local HTTP update server. The server offers a chosen version
 * code and a random 200,000-byte file. A newer version shows a popup with its notes; its update
 * button downloads the file into the app's Downloads folder after a confirming dialog. The same
 * version shows only a toast, and only when the check was asked for. The server address reaches
 * the app through the APP_UPDATE_SERVER MMKV key, so the server must be started before a screen is
 * opened and a check runs.
 */
package com.dalvitro.updatemodule.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.host.AppHost;
import com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel;
import com.dalvitro.updatemodule.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.function.BooleanSupplier;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    /**
     * Filled with Random(7) on every serve, so the served bytes are the same each run and can be
     * compared byte for byte after download.
     */
    private final byte[] apk = new byte[200_000];

    @After
    public void stopServer() {
        // server is null if a test failed before serving; stop(0) closes it without waiting for
        // open exchanges.
        if (server != null) server.stop(0);
    }

    /** The update server on this machine offers version code versionCode; a screen of the app is open. */
    private Activity serveAndOpenAScreen(AppHost host, int versionCode) throws Exception {
        new Random(7).nextBytes(apk);
        Path file = folder.newFile("app-2.0.apk").toPath();
        Files.write(file, apk);
        // Port 0 lets the system choose a free port, which is read back from the server's address
        // on the next line.
        server = UpdateServer.start(0, versionCode, "2.0", file, "Faster start");
        MMKV.defaultMMKV().encode("APP_UPDATE_SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Runs the side menu's feedback command only to bring a screen of the app to the front;
        // pump() returns that screen.
        new SideMenuViewModel(host.app()).stFeedBackClickCommand.execute();
        return host.pump();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds. It idles the main looper each round,
        // so callbacks that network threads post get to run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionShowsItsNotesAndUpdateDownloadsItsFile() throws Exception {
        AppHost host = new AppHost();
        host.grantManifestPermissions();
        // The server offers version code 2; the other test serves 1 as the app's own version.
        Activity screen = serveAndOpenAScreen(host, 2);

        AppUtils.checkAppUpdate(screen, false);
        // The check answers on another thread, so the popup appears only after waiting.
        assertTrue(waitFor(() -> shadowOf(host.app()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(host.app()).getLatestPopupWindow();
        View view = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals("v2.0", text(view, R.id.tvVersion));
        assertEquals("Faster start", text(view, R.id.tvMsg));
        assertTrue(RXBaseApplication.getInstance().isHasNewVersion());

        view.findViewById(R.id.tvUpdate).performClick();
        // Not on Wi-Fi: the app asks before it downloads.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File downloaded = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-2.0.apk");
        // The download counts as done only when it has stopped and the file has reached the full
        // served length.
        assertTrue(waitFor(() -> !AppUpdateUtils.isDownloading() && downloaded.length() == apk.length));
        // Idles once more so the popup's end-of-download UI changes run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertEquals(View.GONE, view.findViewById(R.id.llProgress).getVisibility());
        assertEquals(host.app().getString(R.string.btn_update_now), text(view, R.id.tvUpdate));
    }

    @Test
    public void theSameVersionShowsNoPopupAndAnAskedCheckSaysItIsTheLatest() throws Exception {
        AppHost host = new AppHost();
        Activity screen = serveAndOpenAScreen(host, 1);

        // true marks a check the user asked for, which reports the latest version with a toast
        // instead of staying silent.
        AppUtils.checkAppUpdate(screen, true);
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(host.app().getString(R.string.update_latest), text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        assertNull(shadowOf(host.app()).getLatestPopupWindow());
        assertFalse(RXBaseApplication.getInstance().isHasNewVersion());
    }
}
