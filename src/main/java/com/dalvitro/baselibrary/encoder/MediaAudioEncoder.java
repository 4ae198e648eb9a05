/*
 * Captures 16-bit mono PCM from the microphone on its own thread and queues it into an AAC-LC
 * codec at 44.1 kHz and 64 kb/s. The base encoder's thread drains the codec into the shared muxer.
 */
package com.dalvitro.baselibrary.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * 音频编码: records the microphone (needs RECORD_AUDIO) into an AAC track while recording.
 */
public class MediaAudioEncoder extends MediaEncoder implements IAudioEncoder {
    private static final String TAG = "MediaAudioEncoder";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    private static final int SAMPLES_PER_FRAME = 1024;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener, 1);
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        startCodec(format);
    }

    @Override
    void startRecording() {
        super.startRecording();
        // The capture thread starts after super.startRecording has set the capturing flag. Started
        // earlier, its loop could find isCapturing false and end at once.
        new Thread(this::capture, "AudioThread").start();
    }

    /** Reads the microphone and hands each stretch to the codec until the recording stops. */
    private void capture() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, SAMPLES_PER_FRAME * 2 * 4));
            record.startRecording();
            byte[] buffer = new byte[SAMPLES_PER_FRAME * 2];
            while (isCapturing()) {
                int length = record.read(buffer, 0, buffer.length);
                if (length > 0) {
                    // Each chunk is stamped in microseconds at read time, then frameAvailableSoon
                    // wakes the drain thread.
                    encode(buffer, length, System.nanoTime() / 1000);
                    frameAvailableSoon();
                }
            }
            record.stop();
        } catch (IllegalStateException | SecurityException e) {
            Log.e(TAG, "no microphone", e);
        } finally {
            if (record != null) record.release();
        }
    }
}
