package com.dalvitro.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.DisplayMetrics;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;

/**
 * Host part: the phone's encoders and microphone. Robolectric's codec passes each input buffer
 * through as one encoded sample; the phone's AVC and AAC encoders are registered with buffers
 * that hold a frame of the screen's size and a stretch of audio. Its input surface (which
 * Robolectric lacks) takes each picture posted on it as one RGBA frame (4 bytes a pixel, rows from
 * the top) stamped with the time of posting. The microphone gives silence at its real pace.
 */
@Implements(MediaCodec.class)
public class ShadowPhoneMediaCodec extends ShadowMediaCodec {
    @RealObject
    private MediaCodec codec;
    private InputSurface surface;

    static void register(Context context) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int frame = screen.widthPixels * screen.heightPixels * 4;
        addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new CodecConfig(frame, frame, (in, out) -> out.put(in)));
        addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                long micros = sizeInBytes * 1_000_000L / (2L * record.getChannelCount() * record.getSampleRate());
                try {
                    Thread.sleep(micros / 1000, (int) (micros % 1000) * 1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    @Implementation
    protected Surface createInputSurface() {
        MediaFormat format = codec.getInputFormat();
        surface = new InputSurface(codec, format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        surface.end();
    }

    private static final class InputSurface extends Surface {
        private final MediaCodec codec;
        private final Bitmap picture;
        private boolean ended;

        InputSurface(MediaCodec codec, int width, int height) {
            this.codec = codec;
            picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas(Rect inOutDirty) {
            return new Canvas(picture);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            if (ended) return;
            ByteBuffer frame = ByteBuffer.allocate(picture.getByteCount());
            picture.copyPixelsToBuffer(frame);
            queue(frame.array(), 0);
        }

        synchronized void end() {
            ended = true;
            queue(new byte[0], MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        private void queue(byte[] data, int flags) {
            int index = codec.dequeueInputBuffer(10000);
            if (index < 0) return; // the encoder is behind: the frame is dropped
            codec.getInputBuffer(index).put(data);
            codec.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, flags);
        }

        @Override
        public synchronized boolean isValid() {
            return !ended;
        }

        @Override
        public synchronized void release() {
            ended = true;
        }
    }
}
