package com.dalvitro.baselibrary.encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.dalvitro.baselibrary.global.Constant;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频文件: one recording, a new <millis>.mp4 in the save folder, and the encoders that feed it.
 * The muxer starts once every encoder has added its track; stopRecording returns when the file is
 * complete.
 */
public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";
    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private int mTrackCount;
    private boolean mIsStarted;
    private long mFileSize;

    public MediaMuxerWrapper(Context context) throws IOException {
        File dir = new File(Constant.DALVITRO_SAVE_DIR);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        mOutputPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mMediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    void addEncoder(MediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    public void setLocation(float latitude, float longitude) {
        mMediaMuxer.setLocation(latitude, longitude);
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : mEncoders) encoder.prepare();
    }

    public void startRecording() {
        for (MediaEncoder encoder : mEncoders) encoder.startRecording();
    }

    public void stopRecording() {
        for (MediaEncoder encoder : mEncoders) encoder.stopRecording();
        try {
            for (MediaEncoder encoder : mEncoders) encoder.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            try {
                if (mIsStarted) mMediaMuxer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "nothing was recorded", e);
            }
            mIsStarted = false;
            mMediaMuxer.release();
        }
    }

    public void deleteOutputFile() {
        new File(mOutputPath).delete();
    }

    synchronized int addTrack(MediaFormat format) {
        return mMediaMuxer.addTrack(format);
    }

    /** An encoder's track is added: the last one starts the muxer; each waits until it runs or the encoder stops. */
    synchronized void start(MediaEncoder encoder) throws InterruptedException {
        if (++mTrackCount == mEncoders.size()) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
        }
        while (!mIsStarted && encoder.isCapturing()) wait(100);
    }

    /** Writes one sample; true when the file has just grown to the size that ends a part. */
    synchronized boolean writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!mIsStarted) return false;
        mMediaMuxer.writeSampleData(trackIndex, data, info);
        long before = mFileSize;
        mFileSize += info.size;
        return before < MediaEncoder.maxFileSize && mFileSize >= MediaEncoder.maxFileSize;
    }
}
