/*
 * Drives the home screen's settings panel the way a user would and checks each page against what
 * the app stores and sends. The checks read MMKV keys, values read back from ThermalModule, a
 * local feedback server and the intents that leave the app. openSettings starts the screen, keeps
 * its activity in home and taps the top settings button, so each test calls it first. Every lookup
 * and tap goes through shown, which finds only views on screen, so a view on a closed page is
 * never picked up. leave finishes that activity after each test, and runUntil waits in real time
 * for the app's own threads.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.branomex.album.AlbumFiles;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;
import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.div.HomeScreen;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.bean.GpuDevice;
import com.dalvitro.spidualmodule.sdk.controller.Camera2Controller;
import com.github.barteksc.pdfviewer.PDFView;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import feedbackserver.FeedbackServer;

/**
 * The settings panel of the home screen, page by page, as the top menu's settings button opens it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingPagesTest {
    /**
     * One HomeScreen per test instance; host is its app host, read once here so tap, back and
     * leave all act on the same one.
     */
    private final HomeScreen screen = new HomeScreen();
    private final AppHost host = screen.host;
    /**
     * Set by openSettings; it stays null when a test fails before that, which is why leave checks
     * it.
     */
    private Activity home;

    /** Runs the app until done, for up to ms of real time (its threads keep the wall clock). */
    private boolean runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        // Polls in slices of 100 ms against a wall-clock deadline, because the screen's own
        // runUntil would otherwise decide on its own how long to wait; with ms of 0 the loop never
        // runs.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            if (screen.runUntil(100, done)) return true;
        }
        // One last check after the deadline, so a condition met in the final slice still counts.
        return done.getAsBoolean();
    }

    /** Starts the home screen (statement agreed) and opens the settings panel. */
    private void openSettings() throws Exception {
        home = screen.start().host.front();
        tap(R.id.topSettingMenu);
    }

    /** Leaves the app from the settings panel. */
    @After
    public void leave() throws InterruptedException {
        // The reset test has already destroyed the activity, so finishing it again is skipped;
        // pump lets the finish take effect before the screen is left.
        if (home != null && !home.isDestroyed()) {
            home.finish();
            host.pump();
        }
        screen.leave();
    }

    /** The view of that id on the screen (of the page shown), or null. */
    private View shown(int id) {
        return shown(home.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // A match must also be shown, so a view with the same id on a hidden page behind the
        // current one is passed over.
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, so when two shown views share an id, the
            // one added later (drawn on top) wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps as a user does, a moment after the last tap (the app drops taps within 200 ms). */
    private void tap(int id) throws InterruptedException {
        Thread.sleep(200);
        View view = shown(id);
        // The message carries the id's resource name, so a failure says which view was missing
        // rather than a number.
        assertTrue("not on the screen: " + home.getResources().getResourceEntryName(id), view != null);
        host.tap(view);
    }

    private void back() {
        // Goes through the activity's own back handling, which pops the inner page; pump then runs
        // what that posted.
        home.onBackPressed();
        host.pump();
    }

    private String text(int id) {
        // Throws if the view is not shown (null cast), which makes a wrong page fail loudly
        // instead of comparing stale text.
        return ((TextView) shown(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CompoundButton) shown(id)).isChecked();
    }

    private GpuDualViewModel viewModel() {
        // The provider is keyed on the activity's store, so this returns the same view model the
        // screen itself uses.
        return new ViewModelProvider((ViewModelStoreOwner) home).get(GpuDualViewModel.class);
    }

    /** The module's gain: 1 high (normal range), 0 low (high range). */
    private static int gain() {
        return ThermalModule.get("tpd", 5);
    }

    private String title() {
        return ((TextView) shown(R.id.titleTv)).getText().toString();
    }

    @Test
    public void helpAndAboutShowsTheModulesInformationAndTheDocuments() throws Exception {
        openSettings();
        tap(R.id.menuHelpAboutLayout);
        // Each title check proves which page is on top, since the title view is searched among
        // shown views only.
        assertEquals("Help and about", title());

        tap(R.id.productInfoLayout);
        assertEquals("Product information", title());
        assertEquals("SN0000000001", ((TextView) shown(R.id.tv_ir_sn_version)).getText().toString());
        assertEquals("PN-SPI-256-192", ((TextView) shown(R.id.tv_ir_pn_version)).getText().toString());
        assertEquals("3.14.00.00", ((TextView) shown(R.id.tv_ir_firmware_version)).getText().toString());
        assertEquals("1.0", ((TextView) shown(R.id.tv_software_version)).getText().toString());
        back();
        assertEquals("Help and about", title());

        tap(R.id.helpDocumentLayout);
        assertEquals("User manual", title());
        assertEquals(842, ((PDFView) shown(R.id.pdfView)).getDrawable().getIntrinsicHeight());
        back();
        // After back, the manual's view is no longer shown, so the page was removed and not just
        // covered.
        assertNull(shown(R.id.pdfView));
        assertEquals("Help and about", title());
        tap(R.id.disclaimerLayout);
        assertEquals("Policy and disclaimer", title());
        // The page's own back arrow must lead to the same parent as the system back used above.
        tap(R.id.backIv);
        assertEquals("Help and about", title());
        back();
        assertEquals("Settings", title());
    }

    @Test
    public void interactionLeadsToTheCommunityAndTheFeedback() throws Exception {
        openSettings();
        tap(R.id.menuInteractiveLayout);
        assertEquals("Interaction", title());
        tap(R.id.irCommunityLayout);
        assertEquals("IR community", title());
        // Back from the community page lands on Interaction, where the feedback row is tapped
        // next.
        tap(R.id.backIv);
        tap(R.id.userFeedbackLayout);
        assertEquals("Feedback", title());
        tap(R.id.backIv);
        assertEquals("Interaction", title());
        tap(R.id.backIv);
        assertEquals("Settings", title());
    }

    /** The texts of the toasts shown so far. */
    private static List<String> toasts() {
        // Reads every toast the application has shown since the test began, oldest first, so
        // contains checks match any earlier toast too.
        List<String> texts = new java.util.ArrayList<>();
        for (Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        }
        return texts;
    }

    @Test
    public void feedbackIsCheckedThenSentWithThePickedPictureAndTheAnswers() throws Exception {
        // The server writes each received form into its own numbered folder under this temporary
        // directory.
        Path forms = Files.createTempDirectory("forms");
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        HttpServer server = FeedbackServer.start(0, forms);
        try {
            openSettings();
            // Saves a photo into the app's save directory so that the album has a picture to pick.
            File photo = AlbumFiles.photo(new File(Constant.DALVITRO_SAVE_DIR), "IR_1.jpg", System.currentTimeMillis(), "ZalraNia");
            // The app's feedback address is pointed at the local server before the feedback page
            // is opened.
            MMKV.defaultMMKV().encode("FEEDBACK_URL", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/feedback");
            tap(R.id.menuInteractiveLayout);
            tap(R.id.userFeedbackLayout);

            // Submitting with no description must be refused with a toast.
            tap(R.id.tvSubmit);
            assertTrue(String.valueOf(toasts()), toasts().contains("Describe the problem first"));
            ((EditText) shown(R.id.etProblemInput)).setText("The picture freezes");
            // The counter follows the text: "The picture freezes" is 19 characters out of 500.
            assertEquals("19/500", ((TextView) shown(R.id.tvProblemLength)).getText().toString());
            ((EditText) shown(R.id.etEmailAddressInput)).setText("me@example");
            // "me@example" has no dot after the at sign, and the page refuses it.
            tap(R.id.tvSubmit);
            assertTrue(String.valueOf(toasts()), toasts().contains("The e-mail address is not valid"));
            ((EditText) shown(R.id.etEmailAddressInput)).setText("me@example.com");

            // The picture is picked through the album's own screen.
            tap(R.id.imgAddPic);
            // The picker is another activity; this waits up to 10 s until its grid has an adapter
            // with two entries.
            assertTrue(runUntil(10000, () -> screen.grid() != null && screen.grid().getAdapter() != null
                    && screen.grid().getAdapter().getItemCount() == 2));
            Activity album = host.front();
            androidx.recyclerview.widget.RecyclerView grid = screen.grid();
            // The grid is laid out at a fixed 1080 by 1800 size because RecyclerView creates view
            // holders only during layout; without this, findViewHolderForAdapterPosition returns
            // null.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1800);
            // Checks the entry at position 1, then finish returns the choice to the feedback page.
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.branomex.album.R.id.check_view).performClick();
            album.findViewById(com.branomex.album.R.id.cd_finish).performClick();
            // Waits up to 1 s for the feedback page to come back to the front; the child count
            // below shows whether the pick arrived.
            runUntil(1000, () -> host.front() == home);
            // Two children in the picture strip once the pick has arrived.
            assertEquals(2, ((ViewGroup) shown(R.id.llImgList)).getChildCount());

            // The questionnaire: the last choice asks for its own words.
            ViewGroup questions = (ViewGroup) shown(R.id.questionnaireContainer);
            // Child 4 of the questionnaire is the choice with its own text field, and child 5 is
            // the free-text question.
            CheckBox other = (CheckBox) questions.getChildAt(4).findViewById(R.id.cbChoice);
            other.performClick();
            ((EditText) questions.getChildAt(4).findViewById(R.id.etOptionInput)).setText("Battery");
            ((EditText) questions.getChildAt(5).findViewById(R.id.etEssayInput)).setText("Longer videos");

            tap(R.id.tvSubmit);
            // The result of this wait is not asserted; the toast and title checks below decide.
            runUntil(30000, () -> shown(R.id.titleTv) != null && "Interaction".equals(title()));
            assertTrue(String.valueOf(toasts()), toasts().contains("Sent"));
            assertEquals("Interaction", title());
            // "1" is the folder of the first form the server received.
            Path form = forms.resolve("1");
            // The description and the e-mail address arrive in one text file, joined by "|email:".
            assertEquals("The picture freezes|email:me@example.com", Files.readString(form.resolve("message.txt")));
            // The uploaded picture must match the picked photo byte for byte.
            assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(form.resolve("IR_1.jpg"))));
            String event = Files.readString(form.resolve("EventInfo.json"), StandardCharsets.UTF_8);
            // Answers are numbered from 1 and joined by "; ", and the typed text follows the
            // choice's marker.
            assertTrue(event, event.contains("\"questionnaire\":\"1:DBattery; 2:Longer videos\""));
            assertTrue(event, event.contains("\"sn\":\"SN0000000001\""));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    private boolean visibleCameraSessionUp() {
        try {
            // Both fields are private, so they are opened by reflection; the result is true only
            // once the controller held by the view model's device has a capture session.
            Field controller = GpuDevice.class.getDeclaredField("mCameraGpuController");
            Field session = Camera2Controller.class.getDeclaredField("mCameraCaptureSession");
            controller.setAccessible(true);
            session.setAccessible(true);
            return session.get(controller.get(viewModel().getGpuDeviceProxy())) != null;
        } catch (ReflectiveOperationException e) {
            // A renamed field turns into a test failure instead of a wait that never ends.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMainPageSwitchesTheThermometerModeAndTheFlashlight() throws Exception {
        openSettings();
        MMKV mmkv = MMKV.defaultMMKV();
        tap(R.id.sbThermometer);
        // Thermometer mode is saved asynchronously, so this polls the flag for up to 5 s; turning
        // it on also sets the room-temperature zone.
        assertTrue(runUntil(5000, () -> mmkv.decodeBool("isHumanTempMeaOpen", false)));
        assertEquals("ROOMTEMP", mmkv.decodeString("TEMP_ZONE_SWITCH"));
        tap(R.id.menuMeasureRangeLayout);
        // In thermometer mode the range page keeps normal checked and disables high.
        assertEquals("Not available in thermometer mode", text(R.id.tvToastTempRange));
        assertTrue(checked(R.id.rb_temp_normal) && !shown(R.id.rb_temp_high).isEnabled());
        tap(R.id.rb_temp_high);
        // Tapping the disabled high button changes neither the checked button nor the gain.
        assertTrue(checked(R.id.rb_temp_normal) && gain() == 1);
        back();
        tap(R.id.sbThermometer);
        // Turning the switch off again clears the flag.
        assertTrue(runUntil(5000, () -> !mmkv.decodeBool("isHumanTempMeaOpen", true)));

        // The torch goes through the visible camera's session, once the camera has set it up.
        assertTrue(runUntil(10000, this::visibleCameraSessionUp));
        tap(R.id.sbLight);
        // One tap turns the torch on and a second tap turns it off; the proxy's flag is read after
        // each.
        assertTrue(viewModel().getGpuDeviceProxy().isIsFlashLightEnable());
        tap(R.id.sbLight);
        assertTrue(!viewModel().getGpuDeviceProxy().isIsFlashLightEnable());
    }

    @Test
    public void theMeasuringRangeSwitchesTheModulesGainAndIsRemembered() throws Exception {
        openSettings();
        tap(R.id.menuMeasureRangeLayout);
        // The defaults in Celsius, with automatic switching checked, as shown on a first start.
        assertEquals("Room temperature (-10.0 to 150.0 °C)", text(R.id.rb_temp_normal));
        assertEquals("High temperature (100.0 to 550.0 °C)", text(R.id.rb_temp_high));
        assertEquals("Automatic switch", text(R.id.rb_temp_auto));
        assertTrue(checked(R.id.rb_temp_auto));

        tap(R.id.rb_temp_high);
        MMKV mmkv = MMKV.defaultMMKV();
        // The high range sets gain 0 and saves HIGHTEMP; both happen asynchronously, so this polls
        // for both together.
        assertTrue(runUntil(5000, () -> gain() == 0 && "HIGHTEMP".equals(mmkv.decodeString("TEMP_ZONE_SWITCH"))));
        back();
        tap(R.id.menuMeasureRangeLayout);
        // Reopening the page shows the saved choice, so the range is remembered and not reset.
        assertTrue(checked(R.id.rb_temp_high));
        tap(R.id.rb_temp_normal);
        assertTrue(runUntil(5000, () -> gain() == 1 && "ROOMTEMP".equals(mmkv.decodeString("TEMP_ZONE_SWITCH"))));
        tap(R.id.rb_temp_auto);
        // Automatic switching saves only the zone; the gain is left to the app and is not checked.
        assertTrue(runUntil(5000, () -> "AUTOSWITCH".equals(mmkv.decodeString("TEMP_ZONE_SWITCH"))));
    }

    private static int photos() {
        // list returns null when the directory does not exist, which counts as no photos.
        String[] names = new File(Constant.DALVITRO_SAVE_DIR).list();
        return names == null ? 0 : names.length;
    }

    @Test
    public void theContinuousCaptureSettingsMakeTheSeries() throws Exception {
        openSettings();
        tap(R.id.menuContinuousCaptureLayout);
        tap(R.id.sbContinuousCapture);
        tap(R.id.rb_frame_five);
        tap(R.id.ll_capture_interval);
        android.app.Dialog range = ShadowDialog.getLatestDialog();
        // An emptied field is refused and the dialog stays.
        ((EditText) range.findViewById(com.dalvitro.baselibrary.R.id.tv_content)).setText("");
        range.findViewById(com.dalvitro.baselibrary.R.id.tv_ok).performClick();
        assertTrue(range.isShowing());
        ((EditText) range.findViewById(com.dalvitro.baselibrary.R.id.tv_content)).setText("2");
        range.findViewById(com.dalvitro.baselibrary.R.id.tv_ok).performClick();
        // An accepted value closes the dialog and appears in the row.
        assertEquals("2", text(R.id.et_capture_interval));
        MMKV mmkv = MMKV.defaultMMKV();
        assertTrue(mmkv.decodeBool("CONTINUOUS_CAPTURE", false));
        // Frames 5 and interval 2 are saved under separate keys, along with the switch.
        assertEquals(5, mmkv.decodeInt("CONTINUOUS_CAPTURE_FRAME", 0));
        assertEquals(2, mmkv.decodeInt("CONTINUOUS_CAPTURE_INTERVAL", 0));
        back();
        // Two backs leave the capture page and then the settings panel, returning to the preview.
        back();

        // Five photos, two seconds apart: the fifth comes eight seconds after the press at the earliest.
        int before = photos();
        ((ViewGroup) shown(R.id.mHorizontalPickMenuView)).getChildAt(1).performClick();
        long pressed = System.currentTimeMillis();
        shown(R.id.mediaButton).performClick();
        // Five photos at 2 s intervals take 4 gaps of 2 s, so at least 8000 ms pass between the
        // press and the fifth photo.
        assertTrue(runUntil(60000, () -> photos() == before + 5));
        assertTrue(System.currentTimeMillis() - pressed >= 8000);
        // Waits one more second on purpose, so a sixth photo would show up in the count below.
        runUntil(1000, () -> false);
        assertEquals(before + 5, photos());
    }

    /** Sets a value through the range dialog that the row opened. */
    private void enterInRangeDialog(String value) {
        // The row opens its dialog through Dialog, so the latest dialog is the one just opened.
        android.app.Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(com.dalvitro.baselibrary.R.id.tv_content)).setText(value);
        range.findViewById(com.dalvitro.baselibrary.R.id.tv_ok).performClick();
        // Pumped so that the page handles the confirmed value before the caller reads it back.
        host.pump();
    }

    @Test
    public void automaticCalibrationAndDetailEnhancementGoToTheModule() throws Exception {
        openSettings();
        tap(R.id.menuAdvancedSettingLayout);
        tap(R.id.autoAdjustLayout);
        tap(R.id.sbCalibration);
        // Each tap of the calibration switch is read back from the module; the first gives 0 and
        // the second 1.
        assertEquals(0, ThermalModule.get("shutter", 0));
        tap(R.id.sbCalibration);
        assertEquals(1, ThermalModule.get("shutter", 0));
        tap(R.id.layout_calibration_interval);
        enterInRangeDialog("45");
        // The interval entered in the dialog reaches the module and is shown in the row.
        assertEquals(45, ThermalModule.get("shutter", 2));
        assertEquals("45", text(R.id.et_calibration_interval));
        back();

        // Detail enhancement starts switched on.
        assertTrue(checked(R.id.sbIRDetailEnhancement));
        tap(R.id.sbIRDetailEnhancement);
        // Switching it off writes 0 and 3 to the module's image values, and switching it back on
        // writes 2 to both.
        assertEquals(0, ThermalModule.get("image", 1));
        assertEquals(3, ThermalModule.get("image", 0));
        tap(R.id.sbIRDetailEnhancement);
        assertEquals(2, ThermalModule.get("image", 1));
        assertEquals(2, ThermalModule.get("image", 0));
    }

    @Test
    public void theWholeScreenFollowsTheTemperatureUnit() throws Exception {
        openSettings();
        tap(R.id.menuAdvancedSettingLayout);
        tap(R.id.temUnitLayout);
        tap(R.id.rb_fahrenheit);
        // The unit is saved at once, without polling.
        assertEquals("UNITF", MMKV.defaultMMKV().decodeString("TEMP_UNIT"));
        // The preview's temperature bar and the range page follow.
        TextView max = home.findViewById(R.id.tvTemMax);
        assertTrue(runUntil(3000, () -> max.getText().toString().endsWith("℉")));
        back();
        back();
        tap(R.id.menuMeasureRangeLayout);
        // The range bounds are converted: -10 × 9/5 + 32 = 14 and 150 × 9/5 + 32 = 302.
        assertEquals("Room temperature (14.0 to 302.0 °F)", text(R.id.rb_temp_normal));
        back();
        tap(R.id.menuAdvancedSettingLayout);
        tap(R.id.temUnitLayout);
        tap(R.id.rb_kelvin);
        // Kelvin changes the bar's suffix the same way.
        assertTrue(runUntil(3000, () -> max.getText().toString().endsWith("K")));
    }

    @Test
    public void updateDetectionOpensTheStore() throws Exception {
        openSettings();
        tap(R.id.menuAdvancedSettingLayout);
        android.content.Intent store = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + home.getPackageName())).setPackage("com.android.vending");
        android.content.pm.ResolveInfo market = new android.content.pm.ResolveInfo();
        market.activityInfo = new android.content.pm.ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.name = "Store";
        // Registers an activity for that intent so that it resolves in the test's package manager.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(store, market);
        // A finger on the middle of the row.
        tap(R.id.checkUpdateLayout);
        List<android.content.Intent> outside = host.outsideIntents();
        // Only the data URI of the last intent that left the app is compared.
        assertEquals(store.getData(), outside.get(outside.size() - 1).getData());

    }

    /** Whether the burn protection's warning is on the screen. */
    private static boolean burnWarningShown() {
        // Only the most recent dialog is checked, and it must be showing and titled "Burn
        // protection".
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        TextView title = dialog.findViewById(R.id.tv_title);
        return title != null && "Burn protection".contentEquals(title.getText());
    }

    @Test
    public void burnProtectionWarnsOfAHotSceneOnlyWhileItIsOn() throws Exception {
        // A scene of 700 Celsius, above what either gain of the module bears.
        byte[] frame = new byte[ThermalModule.WIDTH * ThermalModule.HEIGHT * 2];
        // 700 °C plus 273.15 gives 973.15, and × 64 rounds to 62282.
        int raw = Math.round((700 + 273.15f) * 64);
        for (int i = 0; i < frame.length; i += 2) {
            // Each value is stored low byte first, then high byte.
            frame[i] = (byte) raw;
            frame[i + 1] = (byte) (raw >> 8);
        }
        Path hot = Files.createTempFile("hot", ".raw");
        Files.write(hot, frame);
        try {
            openSettings();
            tap(R.id.menuAdvancedSettingLayout);
            assertTrue(checked(R.id.sbAntiBurn));
            // Protection is on by default; this tap turns it off, as the saved false shows.
            tap(R.id.sbAntiBurn);
            assertTrue(!MMKV.defaultMMKV().decodeBool("ANTI_BURN_PROT", true));
            // The frame file is set only after protection is off, so the hot scene first arrives
            // while the warning is disabled.
            System.setProperty("thermal.frame", hot.toString());
            // The view measures five frames a second: the scene is seen once the automatic range
            // turns to the high one, then more frames than the warning needs pass.
            assertTrue(runUntil(20000, () -> gain() == 0));
            // For 5 s with protection off, no warning may appear.
            assertTrue(!runUntil(5000, SettingPagesTest::burnWarningShown));

            tap(R.id.sbAntiBurn);
            // Once protection is back on, the same scene must bring up the warning within 20 s.
            assertTrue(runUntil(20000, SettingPagesTest::burnWarningShown));
        } finally {
            // Cleared in finally so later tests do not read the hot frame.
            System.clearProperty("thermal.frame");
        }
    }

    @Test
    public void resettingClearsTheSettingsAndStartsTheAppAgain() throws Exception {
        openSettings();
        tap(R.id.menuAdvancedSettingLayout);
        tap(R.id.temUnitLayout);
        // Kelvin gives TEMP_UNIT a value, so the reset can be seen to clear it.
        tap(R.id.rb_kelvin);
        back();
        back();
        tap(R.id.menuResetLayout);
        tap(R.id.resetAppLayout);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof com.dalvitro.spidualmodule.ui.div.dialog.ResetAppDialog);

        // host.tap returns the activity in front after the tap.
        Activity front = host.tap(confirm.findViewById(R.id.tv_reset_ok));
        // The reset closes the home activity and starts the splash screen.
        assertTrue(home.isDestroyed());
        assertTrue(String.valueOf(front), front instanceof com.dalvitro.usbCamera.ui.splash.SplashActivity);
        // The unit key is gone entirely, not set back to a default.
        assertNull(MMKV.defaultMMKV().decodeString("TEMP_UNIT"));
        // The statement is asked for again, as on a first start.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.dalvitro.spi.base.StatementDialog);
    }
}
