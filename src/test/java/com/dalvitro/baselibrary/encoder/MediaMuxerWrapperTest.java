/*
 * Checks the recorder that muxes encoded video and audio into an MP4 in the save folder. The first
 * test feeds three solid-colour frames, converted to NV12, through a buffer encoder while a
 * microphone encoder runs beside it. It then reads the file back through the muxer shadow's
 * Recording and compares the samples, the location tag and the listener events. The second test
 * lowers the static size limit so that a few blank frames pass it, and checks that the listener
 * hears of it once.
 */
package com.dalvitro.baselibrary.encoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;
import com.dalvitro.host.ShadowPhoneMediaMuxer;
import com.zz.dalvitro.isp.YuvConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MediaMuxerWrapperTest {
    /**
     * Small frames keep the buffers short. NV12 needs even sides for its 2x2 chroma blocks.
     */
    private static final int WIDTH = 64, HEIGHT = 48;

    /** Records like the older live view: each picture goes to the encoder as NV12. */
    @Test
    public void recordsTheGivenFramesAndTheLocationIntoANewFileInTheSaveFolder() throws Exception {
        AppHost host = new AppHost();
        List<String> events = new ArrayList<>();
        MediaEncoder.MediaEncoderListener listener = new Listener(events);
        // Both encoders are built with this muxer and the audio one is never stored, so each
        // constructor joins it to the muxer. prepare and startRecording therefore come after both
        // exist.
        MediaMuxerWrapper muxer = new MediaMuxerWrapper(host.app());
        // Latitude, then longitude. The file's location tag below carries each one signed, with
        // four decimals, and ends with a slash.
        muxer.setLocation(22.5431f, 114.0579f);
        MediaVideoBufferEncoder video = new MediaVideoBufferEncoder(muxer, WIDTH, HEIGHT, listener);
        new MediaAudioEncoder(muxer, listener);
        muxer.prepare();
        muxer.startRecording();
        List<byte[]> frames = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.WHITE, Color.BLUE}) {
            Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            // Bitmap to ARGB to NV12 gives a full Y plane followed by interleaved U,V pairs, one
            // pair per 2x2 block, so 1.5 bytes per pixel.
            byte[] nv12 = YuvConverter.argbToNv12(YuvConverter.bitmapToArgb(picture), WIDTH, HEIGHT);
            frames.add(nv12);
            video.frameAvailableSoon();
            video.encode(nv12);
            // The pause gives the encoder threads time to run between frames; the test later
            // expects every frame written unchanged and in order.
            Thread.sleep(40);
        }
        // The microphone runs at real speed: on a busy machine its first frame may come later.
        ((Listener) listener).audio.await(10, java.util.concurrent.TimeUnit.SECONDS);
        // Stops only after the first audio result has arrived, or after ten seconds, so that the
        // audio track has samples.
        muxer.stopRecording();

        File file = new File(muxer.getOutputPath());
        assertEquals(new File(Constant.DALVITRO_SAVE_DIR), file.getParentFile());
        assertTrue(file.getName().endsWith(".mp4"));
        // Reads the finished file back through the muxer shadow, which keeps the samples of each
        // track under its MIME type.
        ShadowPhoneMediaMuxer.Recording recording = new ShadowPhoneMediaMuxer.Recording(file);
        assertEquals("+22.5431+114.0579/", recording.location);
        List<byte[]> written = recording.samples.get("video/avc");
        // One sample per frame, each byte-for-byte equal to the NV12 data given.
        assertEquals(frames.size(), written.size());
        for (int i = 0; i < frames.size(); i++) assertArrayEquals(frames.get(i), written.get(i));
        assertFalse(recording.samples.get("audio/mp4a-latm").isEmpty());
        // Red in BT.601 studio swing: Y 82, then U 90 and V 240 for each 2x2 block.
        byte[] red = frames.get(0);
        // 64*48*3/2 = 4608 bytes: 3072 of Y, then 1536 of UV pairs, so index 3072 is the first U
        // and index 3073 the first V.
        assertEquals(WIDTH * HEIGHT * 3 / 2, red.length);
        assertEquals(82, red[0] & 0xFF);
        assertEquals(90, red[WIDTH * HEIGHT] & 0xFF);
        assertEquals(240, red[WIDTH * HEIGHT + 1] & 0xFF);
        // One prepared and one stopped for each of the two encoders, video and audio.
        assertEquals(List.of("prepared", "prepared", "stopped", "stopped"), events);
    }

    @Test
    public void aFileThatGrowsTooBigIsReportedOnce() throws Exception {
        AppHost host = new AppHost();
        List<String> events = new ArrayList<>();
        // maxFileSize is static, so it is saved here and restored in finally to keep other tests
        // at the real limit.
        long limit = MediaEncoder.maxFileSize;
        // 64*48*3 = 9216 bytes, two raw NV12 frames. The four frames given total 18432 bytes, well
        // past it.
        MediaEncoder.maxFileSize = WIDTH * HEIGHT * 3;
        try {
            MediaMuxerWrapper muxer = new MediaMuxerWrapper(host.app());
            MediaVideoBufferEncoder video = new MediaVideoBufferEncoder(muxer, WIDTH, HEIGHT, new Listener(events));
            muxer.prepare();
            muxer.startRecording();
            for (int i = 0; i < 4; i++) {
                video.frameAvailableSoon();
                video.encode(new byte[WIDTH * HEIGHT * 3 / 2]);
                Thread.sleep(40);
            }
            muxer.stopRecording();
        } finally {
            MediaEncoder.maxFileSize = limit;
        }
        // Only a video encoder exists here, so there is one prepared and one stopped, with a
        // single size report between them even though more frames followed.
        assertEquals(List.of("prepared", "too big", "stopped"), events);
    }

    private static final class Listener implements MediaEncoder.MediaEncoderListener {
        private final List<String> events;
        /**
         * Counted down on the first audio result; the first test waits on it before stopping.
         */
        final java.util.concurrent.CountDownLatch audio = new java.util.concurrent.CountDownLatch(1);

        Listener(List<String> events) {
            this.events = events;
        }

        @Override
        public void onPrepared(MediaEncoder encoder) {
            events.add("prepared");
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            // Stop events may come from different encoder threads, so each add is made while
            // holding the list's lock.
            synchronized (events) {
                events.add("stopped");
            }
        }

        @Override
        public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {
            // Only results of type 1 release the latch the first test waits on for audio; other
            // results are ignored.
            if (type == 1) audio.countDown();
        }

        @Override
        public void onEncodeFileSize(MediaEncoder encoder) {
            events.add("too big");
        }

        @Override
        public void onEncodeFailed() {
            events.add("failed");
        }
    }
}
