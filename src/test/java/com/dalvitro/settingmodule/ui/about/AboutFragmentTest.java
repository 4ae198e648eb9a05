/*
 * Opens About from the older home screen's drawer through OldHome and AppHost. It checks the rows
 * About shows, the two documents its entries open, and the update check against a local
 * UpdateServer. openAbout starts the home and waits until the shown fragment is an AboutFragment,
 * then returns its view. leave stops the server and closes the home after each test, whichever of
 * them were set.
 */
package com.dalvitro.settingmodule.ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvitro.host.AppHost;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.showoff.ShowOffActivity;
import com.dalvitro.spi.base.OldHome;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import updateserver.UpdateServer;

/** About, in the older home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppHost host = new AppHost();
    private OldHome home;
    private HttpServer server;

    @After
    public void leave() {
        if (server != null) server.stop(0);
        if (home != null) home.close();
    }

    private View openAbout() throws Exception {
        home = OldHome.start(host);
        home.openDrawer();
        home.click(R.id.stAbout);
        // home.run waits until the condition holds; requireView throws if the fragment has no
        // view.
        home.run(() -> home.shown() instanceof AboutFragment);
        return home.shown().requireView();
    }

    /**
     * Each row is a ViewGroup whose first child is a TextView; that text is the value checked.
     */
    private static String left(View page, int row) {
        return ((TextView) ((ViewGroup) page.findViewById(row)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aboutShowsTheAppAndModuleVersionsAndTheSerialNumber() throws Exception {
        View page = openAbout();
        // The rows are read only once the serial row has become visible.
        home.run(() -> page.findViewById(R.id.stProductSNContent).getVisibility() == View.VISIBLE);
        assertEquals("1.0", left(page, R.id.stAppVerContent));
        assertEquals("3.14.00.00", left(page, R.id.stFirmVareVerContent));
        assertEquals("SN0000000001", left(page, R.id.stProductSNContent));
    }

    @Test
    public void aboutUsAndTheAgreementOpenTheirDocuments() throws Exception {
        View page = openAbout();
        page.findViewById(R.id.stAboutUs).performClick();
        home.run(() -> host.front() instanceof ShowOffActivity);
        assertEquals("About us", ((ShowOffActivity) host.front()).binding.tvTitle.getText().toString());
        // The first document is closed, and the home must be in front again before the second
        // entry is clicked.
        host.front().finish();
        home.run(() -> host.front() == home.activity);
        page.findViewById(R.id.stUserAgreement).performClick();
        home.run(() -> host.front() instanceof ShowOffActivity);
        assertEquals("User agreement", ((ShowOffActivity) host.front()).binding.tvTitle.getText().toString());
    }

    /** Asked, the check tells that the version on the server is the app's own. */
    @Test
    public void updateCheckSaysTheAppIsTheLatest() throws Exception {
        Path apk = folder.newFile("app-1.0.apk").toPath();
        Files.write(apk, new byte[1000]);
        // Port 0 lets the system pick a free port, read back below; the server offers version 1.0,
        // the same version the first test reads as the app's.
        server = UpdateServer.start(0, 1, "1.0", apk, "First");
        // The application is brought up before MMKV is written with the local server's address for
        // the update check.
        host.app();
        MMKV.defaultMMKV().encode("APP_UPDATE_SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        View page = openAbout();
        page.findViewById(R.id.stAppUpdateCheck).performClick();
        home.run(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(host.app().getString(com.dalvitro.updatemodule.R.string.update_latest), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Only the toast appears; no popup window is shown.
        assertEquals(null, shadowOf(host.app()).getLatestPopupWindow());
    }
}
