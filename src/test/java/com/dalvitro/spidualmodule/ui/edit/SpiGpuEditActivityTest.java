/*
 * Drives the GPU photo editor (SpiGpuEditActivity) the way a user does: a photo is taken on the
 * home screen, opened from the album preview's Edit, changed through the bottom menu and its
 * popups, then saved. Before the editor opens, the module is switched to a uniform 60 Celsius
 * frame through the thermal.frame property. Readings of 45 and 20 therefore prove the editor
 * measures the photo and not the live scene. Drawn output is read from the shadowed SurfaceViews,
 * and the saved file is read back with IJpegInfoUtils. Each helper waits a fixed time after its
 * gesture so the popup or redraw has settled.
 */
package com.dalvitro.spidualmodule.ui.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.dalvitro.baselibrary.util.IJpegInfoUtils;
import com.dalvitro.host.ShadowScreenSurfaceView;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragmentTest;
import com.dalvitro.spidualmodule.ui.div.HomeScreen;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The photo editor as the album's Edit opens it, on a photo taken on the home screen (the thermal
 * module stand-in's scene: 20 to 30 Celsius from left to right with a 45 Celsius spot).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiGpuEditActivityTest {
    /**
     * The home screen driver is shared by all steps of a test: it takes the photo, opens the album
     * preview and owns the AppHost whose pump() returns the editor.
     */
    private final HomeScreen home = new HomeScreen();
    private SpiGpuEditActivity editor;
    private NewTemperatureView overlay;

    @After
    public void leave() throws InterruptedException {
        // Without clearing the property, a following test's module would keep seeing the 60
        // Celsius frame.
        System.clearProperty("thermal.frame");
        home.leave();
    }

    /** Takes a photo, then opens it from the album in the editor, once the editor measures it. */
    private File editAPhoto() throws Exception {
        // The photo is taken before the frame is swapped, so it holds the 20 to 45 Celsius scene.
        File photo = home.start().takePhoto();
        AlbumPreviewActivity preview = home.preview();
        // The module now sees another scene: 60 Celsius all over.
        byte[] frame = new byte[256 * 192 * 2];
        for (int i = 0; i < 256 * 192; i++) {
            // Raw values are Kelvin times 64: (60 + 273.15) * 64 = 21321.6, which rounds to 21322.
            int raw = (int) Math.round((60 + 273.15) * 64);
            // Stored little-endian: 21322 = 83 * 256 + 74, so each pixel is written as the bytes
            // 74 and then 83.
            frame[i * 2] = (byte) raw;
            frame[i * 2 + 1] = (byte) (raw >> 8);
        }
        File scene = File.createTempFile("frame", ".raw");
        scene.deleteOnExit();
        Files.write(scene.toPath(), frame);
        System.setProperty("thermal.frame", scene.getPath());

        preview.findViewById(com.branomex.album.R.id.tv_edit).performClick();
        editor = (SpiGpuEditActivity) home.host.pump();
        overlay = editor.findViewById(R.id.temperatureView);
        // Waits up to 5000 ms until the overlay has a maximum and the camera view has drawn a
        // picture; both are needed before any pixel or reading is checked.
        assertTrue(home.runUntil(5000, () -> overlay.getMaxTemperature() > 0 && shown(R.id.cameraView) != null));
        return photo;
    }

    /** What a SurfaceView of the editor shows. */
    private Bitmap shown(int id) {
        // The shadow keeps the last picture drawn on the SurfaceView, which a real surface would
        // not expose.
        return ((ShadowScreenSurfaceView) Shadow.extract(editor.findViewById(id))).picture();
    }

    private void tapMenu(int position) throws InterruptedException {
        RecyclerView menu = editor.findViewById(R.id.bottomMenuRecyclerView);
        menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemMenuButton).performClick();
        // The condition is never true, so this always waits the full 600 ms for the popup or the
        // redraw to settle.
        home.runUntil(600, () -> false);
    }

    private View popup() {
        return shadowOf(editor.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void drag(View view, float x0, float y0, float x1, float y1) throws InterruptedException {
        SpiDualFragmentTest.drag(view, x0, y0, x1, y1);
        // Waits a fixed 300 ms so the overlay can process the gesture.
        home.runUntil(300, () -> false);
    }

    /** Picks white hot in the palette popup and measures a rectangle over the hot spot. */
    private void whiteHotAndARectangle() throws InterruptedException {
        // Menu position 0 opens the palette popup, and its first entry is white hot.
        tapMenu(0);
        ((ViewGroup) popup().findViewById(R.id.pseudo_layout)).getChildAt(0).performClick();
        // Position 4 opens the measuring popup, where the rectangle tool is chosen before the
        // drag.
        tapMenu(4);
        popup().findViewById(R.id.proRectMenu).performClick();
        int w = overlay.getWidth(), h = overlay.getHeight();
        // The drag spans 10 % to 90 % of the width and 50 % to 90 % of the height. On a 1000 x 500
        // overlay it goes from (100, 250) to (900, 450), covering the hot spot.
        drag(overlay, 0.1f * w, 0.5f * h, 0.9f * w, 0.9f * h);
        assertTrue(home.runUntil(3000, () -> overlay.getTemperatureResult().size() == 1));
    }

    /**
     * White hot draws in shades of grey, whose red, green and blue are equal; ironbow's colours
     * are not.
     */
    private static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void thePhotoOpensWithItsOwnTemperatures() throws Exception {
        editAPhoto();
        assertEquals(45, overlay.getMaxTemperature(), 0.1);
        assertEquals(20, overlay.getMinTemperature(), 0.1);
        // Shown in the palette it opens with (ironbow).
        Bitmap picture = shown(R.id.cameraView);
        // The centre pixel is coloured, so the photo opens in a palette other than white hot.
        assertTrue(!grey(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
    }

    @Test
    public void aPaletteAndARegionChangeWhatIsShownAndSavingOverThePhotoKeepsThem() throws Exception {
        File photo = editAPhoto();
        whiteHotAndARectangle();
        Bitmap picture = shown(R.id.cameraView);
        assertTrue(grey(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
        // The overlay shows the rectangle's left side.
        assertTrue(home.runUntil(2000, () -> {
            Bitmap regions = shown(R.id.temperatureView);
            // y at 70 % lies midway between the rectangle's top (50 %) and bottom (90 %), and x is
            // its left side.
            int x = (int) (0.1f * regions.getWidth()), y = (int) (0.7f * regions.getHeight());
            // Looks for any non-transparent pixel within 3 pixels of the edge, allowing for
            // rounding and line width.
            for (int dx = -3; dx <= 3; dx++) if (Color.alpha(regions.getPixel(x + dx, y)) != 0) return true;
            return false;
        }));
        // The rectangle covers the 45 Celsius spot, so its maximum matches it within 0.5.
        assertEquals(45, overlay.getTemperatureResult().get(0).getMaxTemperature(), 0.5);

        editor.findViewById(R.id.tvConfirm).performClick();
        TextView replace = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        // The dialog's ok button is checked by its text to be the Replace choice.
        assertEquals(editor.getString(R.string.dialog_replace), replace.getText().toString());
        replace.performClick();
        assertTrue(home.runUntil(5000, () -> editor.isDestroyed()));
        // Replacing writes over the photo, so the album folder still holds one file.
        assertEquals(1, photo.getParentFile().listFiles().length);
        IJpegBean0210 bean = (IJpegBean0210) IJpegInfoUtils.getIJpegBean(photo.getPath());
        assertEquals(100, bean.getImage_cur_color());
        // The rectangle is the only measurement saved.
        assertEquals(1, bean.getTemp_measure_list().size());
        TempMeasure0210 rectangle = bean.getTemp_measure_list().get(0);
        assertEquals(45, rectangle.getMax_temp(), 0.5);
    }

    @Test
    public void savingAsNewKeepsTheOldPhoto() throws Exception {
        File photo = editAPhoto();
        // The bytes are kept before editing, to prove afterwards that the original file was not
        // touched.
        byte[] before = Files.readAllBytes(photo.toPath());
        whiteHotAndARectangle();

        editor.findViewById(R.id.tvConfirm).performClick();
        // The save-as-new button has the id tv_replace; its text is checked to make sure the right
        // button is clicked.
        TextView saveAsNew = ShadowDialog.getLatestDialog().findViewById(R.id.tv_replace);
        assertEquals(editor.getString(R.string.dialog_save_new), saveAsNew.getText().toString());
        saveAsNew.performClick();
        assertTrue(home.runUntil(5000, () -> editor.isDestroyed()));
        assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
        // The only other file in the folder is the copy the editor wrote.
        File edited = Arrays.stream(photo.getParentFile().listFiles()).filter(f -> !f.equals(photo)).findFirst().get();
        IJpegBean0210 bean = (IJpegBean0210) IJpegInfoUtils.getIJpegBean(edited.getPath());
        assertEquals(100, bean.getImage_cur_color());
        assertEquals(1, bean.getTemp_measure_list().size());
    }

    @Test
    public void theImageModeTheGlobalMeasurementAndTheMeasuringParametersGoIntoTheSavedPhotoAndTheIsothermShowsItsBar() throws Exception {
        File photo = editAPhoto();
        // Position 1 adds the global measurement; the next line waits for it to appear in the
        // overlay's list.
        tapMenu(1);
        assertTrue(home.runUntil(3000, () -> overlay.getTemp_measure_list().size() == 1));
        tapMenu(2);
        View emissivity = popup().findViewById(R.id.rsbEMS);
        // A drag that starts and ends at the middle is a tap on the centre of the emissivity bar.
        // It is expected to set about 0.5, read back from MMKV.
        drag(emissivity, emissivity.getWidth() / 2f, emissivity.getHeight() / 2f, emissivity.getWidth() / 2f, emissivity.getHeight() / 2f);
        float ems = MMKV.defaultMMKV().decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_EMS", 0);
        assertEquals(0.5, ems, 0.05);
        tapMenu(3);
        RecyclerView modes = popup().findViewById(R.id.imageModeRecyclerView);
        // Picks the first image mode, which is expected to be saved as the SIRC mix type.
        modes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bgView).performClick();
        home.runUntil(600, () -> false);
        // The isotherm (analysis) shows its bar.
        tapMenu(3);
        tapMenu(5);
        Dialog isotherm = ShadowDialog.getLatestDialog();
        ((RadioButton) isotherm.findViewById(R.id.rbRadio0)).setChecked(true);
        isotherm.findViewById(R.id.tvConfirm).performClick();
        // The isotherm's upper point is awaited for up to 3000 ms. The result is not asserted; the
        // bar's visibility below is the check.
        home.runUntil(3000, () -> MMKV.defaultMMKV().decodeFloat("UP_POINT", 0) > 0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llProgress).getVisibility());

        editor.findViewById(R.id.tvConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(home.runUntil(5000, () -> editor.isDestroyed()));
        IJpegBean0210 bean = (IJpegBean0210) IJpegInfoUtils.getIJpegBean(photo.getPath());
        assertEquals(CommonParams.MixType.SIRC.getValue(), bean.getMix_type());
        assertEquals(ems, bean.getEms(), 0.001);
        TempMeasure0210 global = bean.getTemp_measure_list().get(0);
        // The global measurement is saved first, labelled "G", with the emissivity set above.
        assertEquals("G", global.getLabel());
        assertEquals(ems, global.getEms(), 0.001);
        // The isotherm's limits, the bar's ends (the photo's maximum and minimum), kept as the colour
        // bar's, the home screen's isotherm mode being unset.
        assertEquals(45, bean.getChroma_bar_max(), 0.01);
        assertEquals(20, bean.getChroma_bar_min(), 0.01);
    }
}
