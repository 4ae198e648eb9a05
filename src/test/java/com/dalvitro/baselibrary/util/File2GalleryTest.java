/*
 * A thermal photo is saved through File2Gallery and then read back two ways. First it is checked
 * as an ordinary JPEG with BitmapFactory and EXIF tags; then it is unpacked with IJpegUtils into
 * its infrared, temperature and visible buffers and its bean. The input buffers come from a seeded
 * Random, so the byte-for-byte comparisons always see the same data. A second test converts an
 * older IJpegBean with one rectangle region into the 0210 bean and checks that the region's type,
 * label and coordinates carry over.
 */
package com.dalvitro.baselibrary.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.host.AppHost;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Random;

/**
 * NATIVE graphics mode makes Bitmap compress and decode real pixels, which the width and height
 * checks on the saved file depend on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class File2GalleryTest {

    @Test
    public void aSavedThermalPhotoOpensAsAJpegAndUnpacksToItsBuffersAndBean() throws Exception {
        // Creating the host sets up the application that saveIJpeg2Gallery writes through.
        AppHost host = new AppHost();
        // Seed 7 makes every run produce the same bytes, so a failure repeats exactly.
        Random random = new Random(7);
        // 256 × 192 pixels at 2 bytes each gives 98,304 bytes, which matches the temp_width and
        // temp_height set on the bean below.
        byte[] ir = new byte[256 * 192 * 2];
        byte[] temperatures = new byte[256 * 192 * 2];
        // 64 × 48 pixels at 4 bytes each gives 12,288 bytes, the same size as the picture bitmap.
        byte[] visible = new byte[64 * 48 * 4];
        random.nextBytes(ir);
        random.nextBytes(temperatures);
        random.nextBytes(visible);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 60, 20));

        // Most fields get non-default values, so the toString comparison after unpacking catches
        // any field that is lost.
        IJpegBean0210 bean = new IJpegBean0210();
        bean.setIjpeg_sign("IJPEG");
        bean.setImage_rotate(CommonParams.ImageRotate.DEGREE_90);
        bean.setImage_cur_color(500);
        bean.setTemp_width(256);
        bean.setTemp_height(192);
        // The array is also compared element by element after unpacking, not only through
        // toString.
        bean.setNuc_t_table(new int[]{666, 6535, 6553, 413});
        bean.setEnv_temp(23.5f);
        bean.setDist(1.5f);
        bean.setEms(0.95f);
        bean.setTemp_unit(CommonParams.TempUnit.values()[1]);
        bean.setCorrection_asix(new byte[]{1, 2, 3});
        bean.setIr_sn("SN-0042");
        TempMeasure0210 region = new TempMeasure0210();
        region.setType(CommonParams.TempMeasureType.RECT);
        region.setLabel("R1");
        region.setX2_or_r1(40);
        region.setMax_temp(36.6f);
        region.setMin_temp(21.25f);
        region.setAvg_temp(30f);
        ArrayList<TempMeasure0210> regions = new ArrayList<>();
        regions.add(region);
        bean.setTemp_measure_list(regions);
        // The count is kept equal to the list's size of one.
        bean.setTemp_measure_num(1);

        String path = File2Gallery.saveIJpeg2Gallery(host.app(), ir, temperatures, visible, picture, bean,
                LoadViewState.SPI_5840, false, false);

        // The file still opens as a plain JPEG at the picture's 64 × 48 size, so the packed
        // thermal data does not stop ordinary readers.
        Bitmap opened = BitmapFactory.decodeFile(path);
        assertNotNull(opened);
        assertEquals(64, opened.getWidth());
        assertEquals(48, opened.getHeight());
        ExifInterface exif = new ExifInterface(path);
        assertEquals("ZalraNia", exif.getAttribute(ExifInterface.TAG_MAKE));
        // The EXIF model is the name of the LoadViewState constant passed to the save.
        assertEquals("SPI_5840", exif.getAttribute(ExifInterface.TAG_MODEL));

        // Each output buffer has the same length as its input, and unPackIJpeg fills them in
        // place.
        byte[] irBack = new byte[ir.length];
        byte[] temperaturesBack = new byte[temperatures.length];
        byte[] visibleBack = new byte[visible.length];
        byte[] version = new byte[5];
        IJpeg unpacked = IJpegUtils.unPackIJpeg(irBack, temperaturesBack, visibleBack, path, version);
        // The unpacker returns the 0210 bean type for this file.
        assertTrue(unpacked instanceof IJpegBean0210);
        assertArrayEquals(temperatures, temperaturesBack);
        assertArrayEquals(ir, irBack);
        assertArrayEquals(visible, visibleBack);
        IJpegBean0210 back = (IJpegBean0210) unpacked;
        assertEquals(bean.toString(), back.toString());
        assertArrayEquals(bean.getNuc_t_table(), back.getNuc_t_table());
        assertEquals(36.6f, back.getTemp_measure_list().get(0).getMax_temp(), 0f);
        assertArrayEquals(new byte[]{0, 2, 1, 0, 0}, version);
        // unPackIJpegWithoutImg reads the bean without the image buffers, and the signature set
        // before saving comes back.
        assertEquals("IJPEG", IJpegUtils.unPackIJpegWithoutImg(path, new byte[5]).getIjpeg_sign());
    }

    /** The older live view's bean keeps its regions in the 0210 bean it is saved as. */
    @Test
    public void anOlderBeanKeepsItsRegionsInThe0210Bean() {
        TempMeasure rect = new TempMeasure();
        // The older region stores its type as the enum's int value.
        rect.setType(CommonParams.TempMeasureType.RECT.getValue());
        rect.setLabel("R1");
        rect.setX1(10);
        rect.setY1(20);
        rect.setX2_or_r1(60);
        rect.setY2_or_r2(80);
        ArrayList<TempMeasure> regions = new ArrayList<>();
        regions.add(rect);
        IJpegBean older = new IJpegBean();
        older.setTemp_measure_list(regions);
        older.setTemp_measure_num(1);

        // The converted bean keeps the region count and copies each region.
        IJpegBean0210 bean = File2Gallery.toIJpegBean0210(older);
        assertEquals(1, bean.getTemp_measure_num());
        TempMeasure0210 region = bean.getTemp_measure_list().get(0);
        assertEquals(CommonParams.TempMeasureType.RECT.getValue(), region.getType());
        assertEquals("R1", region.getLabel());
        // The coordinates are checked through the region's toString text; the failure message
        // prints the whole text.
        assertTrue(region.toString(), region.toString().contains("x1 = 10\ny1 = 20\nx2_or_r1 = 60\ny2_or_r2 = 80\n"));
    }
}
