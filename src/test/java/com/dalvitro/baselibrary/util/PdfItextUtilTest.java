/*
 * A PDF report is generated from a thermal photo and a GenerateReportInfoBean, and its extracted
 * text is checked. The photo comes from thermalPhoto(), which saves one through File2Gallery with
 * three regions. report() fills the bean with fixed text plus a retained mask, the photo path and
 * the output path. createPdf writes the file, and text() joins the text of every page. The checks
 * cover which sections the mask keeps, the page count, the fonts used, and that a plain JPEG
 * yields no report and no file.
 */
package com.dalvitro.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.bean.GenerateReportInfoBean;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.host.AppHost;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfItextUtilTest {
    /**
     * Fields initialise in order for each test instance, so the save folder exists before any test
     * writes into it.
     */
    private final AppHost host = new AppHost();
    private final String saveDir = saveDir();

    /** The report screen makes the save folder before it writes into it. */
    private static String saveDir() {
        // mkdirs returns false when the folder already exists, and that result is ignored.
        new File(RXBaseApplication.DALVITRO_SAVE_DIR).mkdirs();
        return RXBaseApplication.DALVITRO_SAVE_DIR;
    }

    @Test
    public void thePhotosRegionsFillTheTemperatureTables() throws Exception {
        String pdf = saveDir + "/report.pdf";

        // Mask 0x3f has its six low bits set; with it, every string checked below appears.
        assertTrue(PdfItextUtil.getInstance().createPdf(host.app(), report(0x3f, thermalPhoto(), pdf)));

        String text = text(pdf);
        // The values 40.5 and 18.5 are the G rectangle's max and min, 36.6 is the point P1, and
        // 33.3 and 21.2 are the line L2's max and min; the averages are not checked.
        for (String expected : new String[]{"Temperature data", "Max(°C)", "40.5", "18.5", "36.6", "33.3", "21.2"}) {
            assertTrue(expected + " in:\n" + text, text.contains(expected));
        }
    }

    @Test
    public void theRetainedMaskChoosesThePhotoInformationAndTheTemperatureTables() throws Exception {
        String pdf = saveDir + "/part.pdf";

        // Mask 0x09 combines bits 0x01 and 0x08, and with it the palette and distance lines appear
        // while the temperature table does not.
        assertTrue(PdfItextUtil.getInstance().createPdf(host.app(), report(0x01 | 0x08, thermalPhoto(), pdf)));

        String text = text(pdf);
        assertTrue(text, text.contains("Palette: Rainbow") && text.contains("Distance: 1.5m"));
        assertFalse(text, text.contains("Emissivity") || text.contains("Ambient") || text.contains("Location")
                || text.contains("Temperature data") || text.contains("36.6"));
        // With this mask, the whole report fits on a single page.
        assertEquals(1, new PdfReader(pdf).getNumberOfPages());
        // The report's font (assets/arialuni.ttf) holds the U+3000 spaces before "Palette:" and
        // "Distance:": the fallback font, not embedded, prints none of them.
        PdfDictionary fonts = new PdfReader(pdf).getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT);
        // Each font in page 1's resources is checked by its base font name.
        for (PdfName font : fonts.getKeys()) {
            assertFalse(String.valueOf(font), String.valueOf(fonts.getAsDict(font).getAsName(PdfName.BASEFONT)).contains("STSong"));
        }
    }

    @Test
    public void aPlainJpegMakesNoReport() throws Exception {
        // An 8 × 8 JPEG written straight from a Bitmap has no thermal data packed in it.
        File plain = new File(host.app().getCacheDir(), "plain.jpg");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File pdf = new File(host.app().getCacheDir(), "plain.pdf");

        // createPdf reports failure for this photo, and no PDF file is left behind.
        assertFalse(PdfItextUtil.getInstance().createPdf(host.app(), report(0x3f, plain.getPath(), pdf.getPath())));
        assertFalse(pdf.exists());
    }

    /**
     * Only the retained mask, the photo path and the PDF path vary between tests; the other report
     * fields are fixed text.
     */
    private static GenerateReportInfoBean report(int retained, String photo, String pdf) {
        return new GenerateReportInfoBean(retained, "Roof inspection", "", "Ann", "Bo", "2024-05-17",
                "Hot spot at the joint", "Replace the seal", "bo@example.com", photo, null, "", pdf);
    }

    /** A photo as the home screen saves it: palette Rainbow, 0.95, 23.5 °C, 1.5 m and its regions. */
    private String thermalPhoto() {
        // This is the same single-colour 64 × 48 picture as the gallery test uses.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 60, 20));
        IJpegBean0210 bean = new IJpegBean0210();
        bean.setIjpeg_sign("IJPEG");
        bean.setImage_cur_color(500);
        bean.setEnv_temp(23.5f);
        bean.setDist(1.5f);
        bean.setEms(0.95f);
        bean.setTemp_unit(CommonParams.TempUnit.UNIT_C);
        ArrayList<TempMeasure0210> regions = new ArrayList<>();
        regions.add(region(CommonParams.TempMeasureType.RECT, "G", 40.5f, 18.5f, 30f));
        regions.add(region(CommonParams.TempMeasureType.POINT, "P1", 36.6f, 36.6f, 36.6f));
        regions.add(region(CommonParams.TempMeasureType.LINE, "L2", 33.3f, 21.2f, 27f));
        bean.setTemp_measure_list(regions);
        // The count is kept equal to the list's size of three.
        bean.setTemp_measure_num(regions.size());
        // The buffers are all zeros because only the bean and the picture feed the report.
        return File2Gallery.saveIJpeg2Gallery(host.app(), new byte[256 * 192 * 2], new byte[256 * 192 * 2],
                new byte[64 * 48 * 4], picture, bean, LoadViewState.SPI_5840, false, false);
    }

    /**
     * Each region gets max, min and average temperatures, plus an emissivity of 0.95.
     */
    private static TempMeasure0210 region(CommonParams.TempMeasureType type, String label, float max, float min, float avg) {
        TempMeasure0210 region = new TempMeasure0210();
        region.setType(type);
        region.setLabel(label);
        region.setMax_temp(max);
        region.setMin_temp(min);
        region.setAvg_temp(avg);
        region.setEms(0.95f);
        return region;
    }

    /**
     * PdfReader numbers pages from 1, so the loop runs up to and including the page count; a
     * newline follows each page's text.
     */
    private static String text(String pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf);
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append('\n');
        }
        return text.toString();
    }
}
