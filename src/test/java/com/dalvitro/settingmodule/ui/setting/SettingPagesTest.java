/*
 * Robolectric tests that start the older home screen through OldHome, open one settings page from
 * its drawer and act on it as a user would. Each test then checks up to three places: the values
 * stored in MMKV, the rows of the page itself, and the values ThermalModule reports for the
 * module. Most page actions finish on the main looper, so the tests either idle it or wait with
 * home.run, which pumps the app for up to a minute. The leave step closes every screen and puts
 * back the language state, so later tests do not inherit a language change.
 */
package com.dalvitro.settingmodule.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dalvitro.baselibrary.widget.CustomDialog;
import com.dalvitro.host.AppHost;
import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.settingmodule.R;
import com.dalvitro.spi.base.OldHome;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The settings pages of the older home screen's drawer, each opened as a user opens it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingPagesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host. MMKV's default
     * store is not renewed per instance. The locale is read at construction, before the test
     * changes it, so leave() can restore it.
     */
    private final AppHost host = new AppHost();
    private final MMKV mmkv = MMKV.defaultMMKV();
    private final Locale locale = Locale.getDefault();
    private OldHome home;

    @After
    public void leave() {
        // home is null when a test failed before starting the screen; close finishes every open
        // screen.
        if (home != null) home.close();
        // The phone's language, which the language switch changes (the app keeps its choice in
        // the library's settings), for the tests after this one.
        Locale.setDefault(locale);
        // Removes that stored choice, so later tests start without it.
        SPUtils.getInstance("Utils").remove("KEY_LOCALE");
    }

    /**
     * Keeps the started home in the field so leave() closes it. requireView fails the test if the
     * opened page has no view. The language test calls this twice, and the second call replaces
     * the home that restarts already closed.
     */
    private View open(int row) throws Exception {
        home = OldHome.start(host);
        return home.openSettingsPage(row).requireView();
    }

    /**
     * Reads the second child of a row's layout, the text on its right, such as a threshold like
     * "77.00℉".
     */
    private static String right(View page, int row) {
        return ((TextView) ((ViewGroup) page.findViewById(row)).getChildAt(1)).getText().toString();
    }

    /**
     * A row counts as ticked when its third child shows the check icon. Robolectric's shadow
     * records the resource a drawable was created from, so the comparison is by resource id, not
     * by pixels.
     */
    private static boolean ticked(View page, int row) {
        ImageView icon = (ImageView) ((ViewGroup) page.findViewById(row)).getChildAt(2);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.sharp_check_white_24;
    }

    /** Types value into the edit dialog on top and confirms it. */
    private static void enter(String value) {
        // Finds the dialog through its content field and climbs to the root view, so the field and
        // the OK button are looked up inside that one dialog window.
        View dialog = ShadowDialog.getLatestDialog().findViewById(com.dalvitro.baselibrary.R.id.tv_content).getRootView();
        ((TextView) dialog.findViewById(com.dalvitro.baselibrary.R.id.tv_content)).setText(value);
        dialog.findViewById(com.dalvitro.baselibrary.R.id.tv_ok).performClick();
        // Runs the main looper so the work posted on confirm, storing the value and updating the
        // row, is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the right-hand button of the last CustomDialog among the shown dialogs, because the
     * loop keeps overwriting its pick; restarts taps it to confirm.
     */
    private static View confirm() {
        CustomDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof CustomDialog) dialog = (CustomDialog) shown;
        }
        return dialog.mButtonRight;
    }

    /** The high zone switches the module to low gain; burn protection is stored. */
    @Test
    public void temperatureZoneSwitchesTheGainAndBurnProtectionIsStored() throws Exception {
        View page = open(R.id.stTempZoneSwitch);
        // The automatic zone is ticked before any choice is made.
        assertTrue(ticked(page, R.id.stAutoSwitch));
        page.findViewById(R.id.stHighTemp).performClick();
        // The zone is stored asynchronously, so the test waits for it; run fails if the condition
        // still does not hold after a minute.
        home.run(() -> "HIGHTEMP".equals(mmkv.decodeString("TEMP_ZONE_SWITCH")));
        assertEquals(0, ThermalModule.get("tpd", 5));
        assertTrue(ticked(page, R.id.stHighTemp));
        assertFalse(ticked(page, R.id.stAutoSwitch));
        page.findViewById(R.id.sbAntiBurnProt).performClick();
        // With true as the default, this passes only when the click wrote false.
        assertFalse(mmkv.decodeBool("ANTI_BURN_PROT", true));
    }

    /** The high zone's range, 100 to 550 °C, is shown converted into the unit. */
    @Test
    public void highZoneRangeIsShownInTheUnit() throws Exception {
        // The app is made first and °F is stored before the home screen starts, so the page reads
        // °F when it opens.
        host.app();
        mmkv.encode("TEMP_UNIT", "UNITF");
        View page = open(R.id.stTempZoneSwitch);
        // 100 °C × 9/5 + 32 = 212.0 °F, and 550 °C gives 1022.0 °F, each shown with one decimal.
        assertEquals("High temperature (212.0 to 1022.0 °F)",
                ((TextView) ((ViewGroup) page.findViewById(R.id.stHighTemp)).getChildAt(0)).getText().toString());
    }

    /** Brightness goes to the screen, the settings and the module; the two switches are stored. */
    @Test
    public void viewSettingsSetBrightnessAndTheSwitches() throws Exception {
        View page = open(R.id.stViewSet);
        TextView bright = page.findViewById(R.id.tvBright);
        ((View) bright.getParent()).performClick();
        enter("80");
        assertEquals("80", bright.getText().toString());
        // The typed 80 is stored as a float and compared exactly, with a delta of 0.
        assertEquals(80f, mmkv.decodeFloat("VIEW_BRIGHTNESS"), 0);
        // Waits until the module's "image" value at index 2 reads 204 after this brightness of 80.
        home.run(() -> ThermalModule.get("image", 2) == 204);
        page.findViewById(R.id.sbSuperResoPhoto).performClick();
        page.findViewById(R.id.sbHighPerformImg).performClick();
        // One click on each switch leaves both stored as true.
        assertTrue(mmkv.decodeBool("SUPER_RESO_PHOTO"));
        assertTrue(mmkv.decodeBool("HIGH_PERFORM_IMG"));
    }

    @Test
    public void unitIsChosenAndTicked() throws Exception {
        View page = open(R.id.stTempUnit);
        // Celsius is ticked before any choice is made.
        assertTrue(ticked(page, R.id.stUnitC));
        page.findViewById(R.id.stUnitF).performClick();
        // The choice is applied on the main looper, so the looper is idled before the stored unit
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UNITF", mmkv.decodeString("TEMP_UNIT"));
        assertTrue(ticked(page, R.id.stUnitF));
        assertFalse(ticked(page, R.id.stUnitC));
    }

    /** The default set's distance reaches the module; a custom set, once picked, is the one in use. */
    @Test
    public void temperatureCorrectionEditsTheDefaultSetAndPicksACustomOne() throws Exception {
        View page = open(R.id.stTempMeasureMode);
        ((View) page.findViewById(R.id.tv_def_distance).getParent()).performClick();
        enter("1.5");
        // The typed "1.5" is stored as a string with two decimals, "1.50".
        assertEquals("1.50", mmkv.decodeString("distance"));
        home.run(() -> ThermalModule.get("tpd", 0) == 192);

        // Add makes a new custom set row; the first one has the id tci_custom_0.
        page.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View custom = page.findViewById(R.id.tci_custom_0);
        assertEquals(View.VISIBLE, custom.getVisibility());
        custom.findViewById(com.dalvitro.baselibrary.R.id.rlLabel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the set's label picks it. Its index, 0, is stored, and its distance, 0.5 for a
        // new set, becomes the distance in use and reaches the module.
        assertEquals(0, mmkv.decodeInt("tempCorrSelect", -1));
        assertEquals("0.5", mmkv.decodeString("distance"));
        home.run(() -> ThermalModule.get("tpd", 0) == 64);
    }

    /** Ten custom sets at most: the tenth hides Add. */
    @Test
    public void temperatureCorrectionKeepsTenCustomSetsAtMost() throws Exception {
        View page = open(R.id.stTempMeasureMode);
        // Each add is idled so its row appears before the next click; after ten clicks, rows 0 to
        // 9 exist.
        for (int i = 0; i < 10; i++) {
            page.findViewById(R.id.tvAdd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.tci_custom_9).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvAdd).getVisibility());
    }

    /** A picked set stays the one in use after a set above it is deleted; the dialog closes. */
    @Test
    public void temperatureCorrectionKeepsThePickedSetWhenAnotherIsDeleted() throws Exception {
        View page = open(R.id.stTempMeasureMode);
        // Three sets, at indexes 0 to 2, each with the new-set distance of 0.5.
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.tvAdd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View third = page.findViewById(R.id.tci_custom_2);
        // The third set's distance is changed to 3, so it can be told apart from the others.
        third.findViewById(com.dalvitro.baselibrary.R.id.rl_def_distance).performClick();
        enter("3");
        // Set 1 is picked.
        page.findViewById(R.id.tci_custom_1).findViewById(com.dalvitro.baselibrary.R.id.rlLabel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting set 0 moves sets 1 and 2 down to indexes 0 and 1. A stored index still at 1
        // would now point at the set with distance 3, so the expected "0.5" shows that the pick
        // followed its set.
        page.findViewById(R.id.tci_custom_0).findViewById(com.dalvitro.baselibrary.R.id.tvDel).performClick();
        // The delete confirmation is the latest dialog; it is kept so the test can check that it
        // closes.
        android.app.Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(com.dalvitro.baselibrary.R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.5", mmkv.decodeString("distance"));
        assertFalse(delete.isShowing());
    }

    /** Chinese, confirmed, restarts the app, which then speaks Chinese. */
    @Test
    public void languageSwitchRestartsTheAppInTheChosenLanguage() throws Exception {
        host.app();
        // English is stored before the page opens, so picking Chinese is a real change.
        mmkv.encode("LANGUAGE_SET", "EN");
        View page = open(R.id.stLauguageSet);
        page.findViewById(R.id.stLanguageZh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // restarts taps the confirm button, checks that the launcher screen comes up and the home
        // screen is destroyed, then closes every screen.
        home.restarts(SettingPagesTest::confirm);
        assertEquals("ZH", mmkv.decodeString("LANGUAGE_SET"));
        // A new home is started in the restarted app, and its title reads in Chinese.
        page = open(R.id.stLauguageSet);
        assertEquals("语言设置", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Thresholds show and are typed in the current unit, kept in Celsius; high stays above low. */
    @Test
    public void alarmThresholdsAreInTheCurrentUnitAndHighStaysAboveLow() throws Exception {
        host.app();
        mmkv.encode("TEMP_UNIT", "UNITF");
        View page = open(R.id.stAlertSet);
        // The high alarm switch is turned on first.
        page.findViewById(R.id.sbHighTempAlert).performClick();
        assertTrue(mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH"));
        // 77.00℉ equals 25 °C: the stored Celsius value is shown converted, with two decimals.
        assertEquals("77.00℉", right(page, R.id.stHighTempValue));
        page.findViewById(R.id.stHighTempValue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A typed 212 °F converts to 100 °C, and that is what is stored. The row then shows the
        // value with one decimal.
        enter("212");
        assertEquals(100f, mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE"), 0.01);
        assertEquals("212.0℉", right(page, R.id.stHighTempValue));

        page.findViewById(R.id.stLowTempValue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A typed 220 °F is about 104.4 °C, above the high threshold of 100 °C, so the low value
        // is refused with a toast.
        enter("220");
        assertEquals(host.app().getString(R.string.low_alarm_more_than_high_alarm), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // A default of -1 coming back means no low value was written.
        assertEquals(-1f, mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", -1f), 0);
    }

    /** The infrared picture's turn and mirror are stored; landscape turns the screen. */
    @Test
    public void rotationMirrorAndOrientationAreApplied() throws Exception {
        View page = open(R.id.stRotateFlip);
        page.findViewById(R.id.st90).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DEGREE_90", mmkv.decodeString("ROTATE_FLIP_IR_DEGREE"));
        assertTrue(ticked(page, R.id.st90));
        page.findViewById(R.id.sbIRLefRig).performClick();
        assertTrue(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT"));
        page.findViewById(R.id.stLandscape).performClick();
        // The screen turns: the home screen is made again, in a landscape window.
        home.run(() -> host.front() != home.activity);
        View screen = host.front().getWindow().getDecorView();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, host.front().getResources().getConfiguration().orientation);
        // In landscape, the decor view of the new window is wider than it is tall.
        assertTrue(screen.getWidth() > screen.getHeight());
    }

    /** Automatic calibration off switches the module's automatic shutter off; pro mode is kept. */
    @Test
    public void automaticCalibrationSwitchesTheModulesShutterAndProModeIsKept() throws Exception {
        // This test uses switches on the Settings page itself, so it opens Settings alone instead
        // of calling openSettingsPage for a sub-page.
        home = OldHome.start(host);
        home.openDrawer();
        home.click(R.id.stSetting);
        home.run(() -> home.shown() instanceof SettingFragment);
        View page = home.shown().requireView();
        page.findViewById(R.id.sbAutoAdjust).performClick();
        // Waits for a stored false; with a default of true, an absent key would not end the wait.
        home.run(() -> !mmkv.decodeBool("BAFFLE_AUTO_ADJUST", true));
        // With the switch off, the module's "shutter" value at index 0 reads 0.
        assertEquals(0, ThermalModule.get("shutter", 0));
        page.findViewById(R.id.sbProMode).performClick();
        // The default is false, so true means the click stored it.
        assertTrue(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false));
    }

    /** Restore, confirmed, forgets every setting and starts the app again. */
    @Test
    public void restoreForgetsAllSettings() throws Exception {
        host.app();
        // °F is stored before the start, so the restore has a value to forget.
        mmkv.encode("TEMP_UNIT", "UNITF");
        home = OldHome.start(host);
        home.openDrawer();
        home.click(R.id.stSetting);
        home.run(() -> home.shown() instanceof SettingFragment);
        // Restore asks for confirmation first; restarts taps the confirm button.
        home.click(R.id.stRestoreSet);
        home.restarts(SettingPagesTest::confirm);
        // null means the key is gone, not set back to some other string.
        assertNull(mmkv.decodeString("TEMP_UNIT"));
    }
}
