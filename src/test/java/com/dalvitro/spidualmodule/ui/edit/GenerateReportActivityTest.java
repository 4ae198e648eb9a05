/*
 * Takes a photo on the home screen with global measurement on and opens a report for it from the
 * photo's preview. The test fills in the report form, answers the system picture picker with the
 * same photo as the logo and generates the PDF. It then reads the PDF back, checks its text
 * against the form and against the measurement stored in the photo itself, and checks that both
 * embedded images have the photo's width. Last, it returns through the preview to the album and
 * waits for the new report to appear there. The HomeScreen helper owns the app host and is left
 * after each test.
 */
package com.dalvitro.spidualmodule.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;

import com.branomex.album.internal.utils.PathUtils;
import com.branomex.album.ui.AlbumActivity;
import com.branomex.album.ui.PdfPreviewActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.IJpegInfoUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.HomeScreen;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateReportActivityTest {
    private final HomeScreen home = new HomeScreen();

    @After
    public void leave() throws InterruptedException {
        home.leave();
    }

    @Test
    public void aReportOfAPhotoTakenOnTheHomeScreenHoldsTheFormThePhotoInformationAndItsTemperatures() throws Exception {
        home.start().switchOnGlobalMeasurement();
        File photo = home.takePhoto();
        home.preview().findViewById(com.branomex.album.R.id.tv_report).performClick();
        Activity report = home.host.pump();
        // The report page receives the photo's path as an extra.
        assertEquals(photo.getPath(), report.getIntent().getStringExtra("IMAGE_PATH"));

        String[] form = {"Roof inspection", "Ann", "Bo", "Hot spot at the joint", "Replace the seal", "bo@example.com"};
        int[] fields = {R.id.et_title, R.id.et_photo_person, R.id.et_reporter, R.id.et_diagnostic_analysis, R.id.et_concluding_remarks, R.id.et_contact_information};
        // form and fields are parallel arrays, filled by index.
        for (int i = 0; i < fields.length; i++) ((EditText) report.findViewById(fields[i])).setText(form[i]);
        // The logo: the system's picture picker answers with the photo.
        report.findViewById(R.id.iv_logo).performClick();
        home.host.pump();
        // The picker is outside the app, so its intent is the last one the host recorded.
        Intent pick = home.host.outsideIntents().get(home.host.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's answer is simulated with the photo's media URI.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PathUtils.getMediaUriByPath(report, photo.getPath())));
        // With this option chosen, the text below must not contain "Location".
        report.findViewById(R.id.rbPhotoAddress1).performClick();
        report.findViewById(R.id.tv_sure).performClick();

        // Generating the PDF runs in the background, so this polls up to 10 s for the preview
        // activity.
        assertTrue(home.runUntil(10000, () -> home.host.front() instanceof PdfPreviewActivity));
        PdfPreviewActivity preview = (PdfPreviewActivity) home.host.front();
        File pdf = new File(preview.getIntent().getStringExtra("PDF_PATH"));
        // The PDF is saved in the app's save directory, beside the photo.
        assertEquals(Constant.DALVITRO_SAVE_DIR, pdf.getParent());
        assertEquals(595, ((ImageView) preview.findViewById(com.branomex.album.R.id.pdf_view)).getDrawable().getIntrinsicWidth());

        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // Text from every page is gathered, so the checks do not depend on page breaks.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        // The expected temperatures come from the measurement stored in the photo, taken from its
        // first region labelled "G".
        TempMeasure0210 global = ((IJpegBean0210) IJpegInfoUtils.getIJpegBean(photo.getPath())).getTemp_measure_list().stream()
                .filter(region -> region.getLabel().equals("G")).findFirst().get();
        // Locale.US keeps a dot as the decimal mark, one digit, as it is matched in the text.
        String temperatures = String.format(Locale.US, "%.1f %.1f %.1f", global.getMax_temp(), global.getMin_temp(), global.getAvg_temp());
        for (String expected : new String[]{"Roof inspection", "Photographer: Ann", "Reporter: Bo", "Hot spot at the joint", "Replace the seal",
                "bo@example.com", "Palette: Ironbow", "Emissivity: 0.95", "Ambient temperature: 25°C", "Distance: 0.5m", temperatures}) {
            assertTrue(expected + " in:\n" + text, text.toString().contains(expected));
        }
        assertFalse(text.toString(), text.toString().contains("Location"));
        int width = decodedWidth(photo);
        PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        // Page 1 has exactly two images, and both come from the same photo.
        assertEquals("the logo and the photo", 2, images.size());
        for (PdfName image : images.getKeys()) {
            // So each image's width in the PDF equals the photo's decoded width.
            assertEquals(width, ((PdfDictionary) PdfReader.getPdfObject(images.get(image))).getAsNumber(PdfName.WIDTH).intValue());
        }

        // Back in the album, the report is there beside the photo.
        preview.findViewById(com.branomex.album.R.id.iv_back).performClick();
        // pump returns the front activity after the preview closes, and back leaves it for the
        // album.
        home.host.pump().onBackPressed();
        // The album grid holds three entries once the report has been added.
        assertTrue(home.runUntil(5000, () -> home.host.front() instanceof AlbumActivity && home.grid().getAdapter().getItemCount() == 3));
    }

    private static int decodedWidth(File photo) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size, so the bitmap's pixels are not loaded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        return bounds.outWidth;
    }
}
