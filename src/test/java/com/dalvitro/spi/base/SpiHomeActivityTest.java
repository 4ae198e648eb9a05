/*
 * Robolectric tests, with native graphics, that start the older home screen through OldHome and
 * press its buttons as a user would: the side menu, mode switch, mix popup, shutter, flashlight,
 * back key and update check. Each test waits with home.run until the screen, the stored MMKV
 * values or the module's reported state show the result. home.run pumps the main looper and the
 * started screens for up to a minute. The leave step stops the local update server, if one was
 * started, and then closes every screen.
 */
package com.dalvitro.spi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.dalvitro.baselibrary.util.MixUtil;
import com.dalvitro.host.AppHost;
import com.dalvitro.settingmodule.ui.about.AboutFragment;
import com.dalvitro.settingmodule.ui.feedback.FeedBackActivity;
import com.dalvitro.settingmodule.ui.setting.SettingFragment;
import com.dalvitro.settingmodule.ui.showoff.ShowOffActivity;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragment;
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

/** The older home screen, started by the host, with its live view on the thermal module stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiHomeActivityTest {
    /**
     * Holds the update file the server hands out; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppHost host = new AppHost();
    private OldHome home;
    private HttpServer server;

    @After
    public void leave() {
        // The server stops at once, with no delay, before the screens close.
        if (server != null) server.stop(0);
        if (home != null) home.close();
    }

    @Test
    public void sideMenuButtonOpensTheDrawer() throws Exception {
        home = OldHome.start(host);
        home.activity.binding.ivSideMenu.performClick();
        home.run(() -> home.activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Simple, professional, human body and back to simple: the live view follows each mode. */
    @Test
    public void modeButtonStepsThroughTheThreeModes() throws Exception {
        home = OldHome.start(host);
        View mode = home.activity.binding.ivModelSwitch;
        SpiDualFragment live = home.live();
        mode.performClick();
        // First press: professional mode. Its menu shows on the live view and its flag is stored.
        home.run(() -> live.viewModel.llProMenuVisibility.get() == View.VISIBLE);
        assertTrue(MMKV.defaultMMKV().decodeBool("TEMP_MEAS_PRO_MODE"));
        mode.performClick();
        // Second press: human body measuring, which also stores burn protection as on.
        home.run(() -> MMKV.defaultMMKV().decodeBool("isHumanTempMeaOpen"));
        assertTrue(MMKV.defaultMMKV().decodeBool("ANTI_BURN_PROT"));
        mode.performClick();
        // Third press returns to simple: both flags are off and the professional menu is hidden
        // again.
        home.run(() -> !MMKV.defaultMMKV().decodeBool("isHumanTempMeaOpen"));
        assertFalse(MMKV.defaultMMKV().decodeBool("TEMP_MEAS_PRO_MODE"));
        assertEquals(View.INVISIBLE, live.viewModel.llProMenuVisibility.get());
    }

    /**
     * The mix popup picks the fusion; its slider moves the infrared picture over the visible one,
     * and in the professional mode the stroke slider shows beside it.
     */
    @Test
    public void mixPopupPicksTheFusionAndItsSliderShiftsThePicture() throws Exception {
        host.app();
        // Professional mode is stored before the start, so the popup also shows the stroke slider.
        MMKV.defaultMMKV().encode("TEMP_MEAS_PRO_MODE", true);
        home = OldHome.start(host);
        home.activity.binding.ivMix.performClick();
        // The popup is the latest one recorded by Robolectric's application shadow.
        PopupWindow popup = shadowOf(host.app()).getLatestPopupWindow();
        View menu = popup.getContentView();
        menu.findViewById(com.dalvitro.baselibrary.R.id.tvMix3).performClick();
        // The third mix entry sets the module's fusion to 4 and the stored menu position to 5.
        home.run(() -> home.device().fusion == 4);
        assertEquals(5, MixUtil.getCurrentMixMenuStatePosition());
        assertEquals(View.VISIBLE, menu.findViewById(com.dalvitro.baselibrary.R.id.strokerangSeekView).getVisibility());
        View slider = menu.findViewById(com.dalvitro.baselibrary.R.id.rangSeekView).findViewById(com.dalvitro.baselibrary.R.id.rsbHorizontal);
        // The slider has no width until it is laid out, and before that a touch at its width would
        // land at 0.
        home.run(() -> slider.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at x = width, y = 1 press the slider's right end. The wait that follows
        // holds until the module's disparity moves off 0.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth(), 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        home.run(() -> home.device().disparity != 0);
    }

    @Test
    public void shutterCorrectsTheModule() throws Exception {
        home = OldHome.start(host);
        home.activity.binding.ivKuaiMen.performClick();
        home.run(() -> ShadowToast.shownToastCount() > 0);
        // The toast text is compared with the app's "correct" string.
        assertEquals(host.app().getString(R.string.correct), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Leaving right after a press: the icon is not set back on the closed screen.
        home.activity.binding.ivKuaiMen.performClick();
        home.close();
        // Two seconds of main-looper time run the press's delayed work after the screen has
        // closed; the test fails if that work throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void flashlightButtonTurnsTheTorchOnAndTheIconRed() throws Exception {
        home = OldHome.start(host);
        View light = home.activity.binding.ivLight;
        assertEquals(View.VISIBLE, light.getVisibility());
        light.performClick();
        // The icon is compared by the resource it was created from; the red one shows the torch is
        // on.
        home.run(() -> shadowOf(home.activity.binding.ivLight.getDrawable()).getCreatedFromResId() == R.mipmap.light_red);
    }

    /** Back steps up the drawer's pages, then closes the drawer; once more it ends the app. */
    @Test
    public void backStepsUpTheDrawerThenEndsTheApp() throws Exception {
        home = OldHome.start(host);
        // Opens the unit page from Settings, three pages deep in the drawer.
        home.openSettingsPage(com.dalvitro.settingmodule.R.id.stTempUnit);
        home.back();
        home.run(() -> home.shown() instanceof SettingFragment);
        home.back();
        home.run(() -> home.shown() instanceof com.dalvitro.settingmodule.ui.sidemenu.SideMenuFragment);
        home.back();
        home.run(() -> !home.activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // One more back, with the drawer closed, ends the process; exitsTheProcess catches the
        // exit as a SecurityException.
        home.exitsTheProcess(home::back);
    }

    /** Each row of the side menu opens its page. */
    @Test
    public void sideMenuOpensSettingsAboutHelpAndFeedback() throws Exception {
        home = OldHome.start(host);
        home.openDrawer();
        home.click(com.dalvitro.settingmodule.R.id.stSetting);
        home.run(() -> home.shown() instanceof SettingFragment);
        // Back from Settings returns to the side menu, so the next row can be tapped.
        home.back();
        home.click(com.dalvitro.settingmodule.R.id.stAbout);
        home.run(() -> home.shown() instanceof AboutFragment);
        home.back();
        home.click(com.dalvitro.settingmodule.R.id.stHelp);
        home.run(() -> host.front() instanceof ShowOffActivity);
        // Help and Feedback open separate screens, not drawer pages. Help is finished, and the
        // test waits until the home screen is in front again.
        host.front().finish();
        home.run(() -> host.front() == home.activity);
        home.click(com.dalvitro.settingmodule.R.id.stFeedBack);
        home.run(() -> host.front() instanceof FeedBackActivity);
    }

    /** A newer version on the update server: the popup at the start, the red dot on return. */
    @Test
    public void updateCheckShowsTheNewVersionAndItsRedDot() throws Exception {
        Path apk = folder.newFile("app-2.0.apk").toPath();
        Files.write(apk, new byte[1000]);
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        server = UpdateServer.start(0, 2, "2.0", apk, "Faster start");
        host.app();
        // Written after the app exists and before the home screen starts, so its update check goes
        // to the local server.
        MMKV.defaultMMKV().encode("APP_UPDATE_SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        home = OldHome.start(host);
        home.run(() -> shadowOf(host.app()).getLatestPopupWindow() != null);
        // While the update popup shows, the red dot stays hidden.
        assertEquals(View.GONE, home.activity.binding.ivRedDot.getVisibility());
        shadowOf(host.app()).getLatestPopupWindow().dismiss();
        home.openDrawer();
        home.click(com.dalvitro.settingmodule.R.id.stHelp);
        home.run(() -> host.front() instanceof ShowOffActivity);
        host.front().finish();
        home.run(() -> host.front() == home.activity);
        // Back from Help, the home screen shows the red dot for the newer version.
        assertEquals(View.VISIBLE, home.activity.binding.ivRedDot.getVisibility());
    }
}
