/*
 * Feeds a hand-made 256x192 raw thermal frame to the SPI dual camera through the thermal.frame
 * system property, starts a preview and catches the first frame its callback hands out. The last
 * block of that frame is turned upright with LibIRProcess and measured with LibIRTemp. The
 * measured maximum, minimum, hottest pixel and one point must match the temperatures put wrote in.
 */
package com.dalvitro.iruvc.dual;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.CommonParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DualUVCCameraTest {
    private static final int W = 256, H = 192;

    @After
    public void noFrameFile() {
        // Cleared after each test so a later one doesn't read this test's temporary frame file.
        System.clearProperty("thermal.frame");
    }

    /**
     * A raw frame given to the module comes out of the dual camera as the old home screen takes
     * it apart (SpiDualView): its temperature block, turned upright, measures to the frame's own
     * maximum, minimum and point temperatures.
     */
    @Test
    public void givenFrameMeasuresToItsTemperatures() throws Exception {
        byte[] raw = new byte[W * H * 2];
        for (int i = 0; i < W * H; i++) put(raw, i, 25);
        // Against the 25 °C background: the hottest pixel at x 10, y 20, the coldest at x 200, y
        // 150, and a 37.5 °C one at x 128, y 100.
        put(raw, 20 * W + 10, 60);
        put(raw, 150 * W + 200, 0);
        put(raw, 100 * W + 128, 37.5);
        File file = File.createTempFile("frame", ".raw");
        Files.write(file.toPath(), raw);
        System.setProperty("thermal.frame", file.getPath());

        DualUVCCamera camera = new ConcreateDualBuilder().setDualType(DualType.SPI_DUAL).setDualSize(640, 480)
                .setIRSize(192, 256).setVLSize(480, 640).setDataFlowMode(CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT)
                .setI2cMode(3).setI2cPath("/dev/spidev3.0").setI2cSpeed(18000000).build();
        BlockingQueue<byte[]> frames = new ArrayBlockingQueue<>(100);
        camera.setFrameCallback(frames::offer);
        assertEquals(0, camera.onStartPreview());
        // If no frame arrives within 5 seconds, frame is null and the length check throws.
        byte[] frame = frames.poll(5, TimeUnit.SECONDS);
        camera.onStopPreview();
        camera.onDestroy();

        int dualLength = 640 * 480 * 4, tempLength = W * H * 2;
        // 640*480*4 = 1,228,800 bytes of dual image come first, then two blocks of 256*192*2 =
        // 98,304 bytes each; the temperatures are the last block.
        assertEquals(dualLength + 2 * tempLength, frame.length);
        byte[] temperatures = new byte[tempLength], upright = new byte[tempLength];
        System.arraycopy(frame, dualLength + tempLength, temperatures, 0, tempLength);
        LibIRProcess.ImageRes_t res = new LibIRProcess.ImageRes_t();
        res.width = W;
        res.height = H;
        LibIRProcess.rotateRight90(temperatures, res, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, upright);

        LibIRTemp irtemp = new LibIRTemp(H, W);
        irtemp.setTempData(upright);
        LibIRTemp.TemperatureSampleResult whole = irtemp.getTemperatureOfCurrentFrame();
        assertEquals(60, whole.maxTemperature, 0.02);
        assertEquals(0, whole.minTemperature, 0.02);
        // (10, 20) turned right lies at (191 - 20, 10).
        assertEquals(new Point(171, 10), whole.maxTemperaturePixel);
        // Source x 128, y 100 turns into (191 - 100, 128) = (91, 128) in the upright 192-wide
        // frame.
        assertEquals(37.5, irtemp.getTemperatureOfPoint(new Point(H - 1 - 100, 128)).minTemperature, 0.02);
    }


    private static void put(byte[] frame, int pixel, double celsius) {
        // Kelvin times 64, rounded and stored low byte first: 25 °C gives round(298.15 * 64) =
        // 19082, stored as 0x8A then 0x4A.
        int raw = (int) Math.round((celsius + 273.15) * 64);
        frame[pixel * 2] = (byte) raw;
        frame[pixel * 2 + 1] = (byte) (raw >> 8);
    }
}
