package com.dalvitro.baselibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 编码器基类: one MediaCodec of a recording. Its thread writes what the codec has encoded into the
 * muxer each time frameAvailableSoon is called, and on stop drains the codec to its end of stream
 * and releases it.
 */
public abstract class MediaEncoder implements Runnable {
    private static final String TAG = "MediaEncoder";
    protected static final int TIMEOUT_USEC = 10000;
    protected static final int FRAME_RATE = 25;
    /**
     * A file that grows to this size is reported through onEncodeFileSize, and the recording goes
     * on in a new file. The 3 GiB that a recording asks for hold one whole part.
     */
    static long maxFileSize = 2L * 1024 * 1024 * 1024;

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);

        /** Each encoded sample; type is 0 for video and 1 for audio. */
        void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type);

        /** The file has grown too big: the recording is to go on in a new one. */
        void onEncodeFileSize(MediaEncoder encoder);

        void onEncodeFailed();
    }

    protected final MediaMuxerWrapper mMuxer;
    protected final MediaEncoderListener mListener;
    protected MediaCodec mMediaCodec;
    private final int mType;
    private final Object mSync = new Object();
    private final Object mInputSync = new Object();
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private Thread mThread;
    private boolean mIsCapturing;
    private boolean mRequestStop;
    private boolean mInputEnded;
    private int mRequestDrain;
    private int mTrackIndex = -1;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int type) {
        mMuxer = muxer;
        mListener = listener;
        mType = type;
        muxer.addEncoder(this);
    }

    /** Creates, configures and starts the codec. */
    abstract void prepare() throws IOException;

    static MediaFormat videoFormat(int width, int height, int colorFormat) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * FRAME_RATE / 5);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }

    void startCodec(MediaFormat format) throws IOException {
        mMediaCodec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        onConfigured();
        mMediaCodec.start();
        if (mListener != null) mListener.onPrepared(this);
    }

    /** Between configure and start: the surface encoder takes its input surface here. */
    void onConfigured() {
    }

    void startRecording() {
        synchronized (mSync) {
            mIsCapturing = true;
        }
        mThread = new Thread(this, getClass().getSimpleName());
        mThread.start();
    }

    /** Asks for what the codec has encoded to be written; false while not recording. */
    public boolean frameAvailableSoon() {
        synchronized (mSync) {
            if (!mIsCapturing || mRequestStop) return false;
            mRequestDrain++;
            mSync.notifyAll();
        }
        return true;
    }

    boolean isCapturing() {
        synchronized (mSync) {
            return mIsCapturing && !mRequestStop;
        }
    }

    void stopRecording() {
        synchronized (mSync) {
            mRequestStop = true;
            mSync.notifyAll();
        }
    }

    /** Waits until the encoder has written its last sample. */
    void join() throws InterruptedException {
        if (mThread != null) mThread.join();
    }

    @Override
    public void run() {
        boolean failed = false;
        try {
            while (true) {
                boolean stop;
                synchronized (mSync) {
                    while (mRequestDrain == 0 && !mRequestStop) mSync.wait();
                    stop = mRequestStop;
                    mRequestDrain = 0;
                }
                if (stop) {
                    // What is encoded so far goes first, which frees the codec's buffers for the end.
                    drain(false);
                    synchronized (mInputSync) {
                        mInputEnded = true;
                        signalEndOfInputStream();
                    }
                    drain(true);
                    break;
                }
                drain(false);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Log.e(TAG, "encoding failed", e);
            failed = true;
        }
        release();
        if (failed && mListener != null) mListener.onEncodeFailed();
    }

    /** The buffer encoders end their input with an empty buffer that carries the end of stream. */
    void signalEndOfInputStream() {
        queueInput(null, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /** Queues one frame or stretch of audio; dropped when the codec has no free buffer or has ended. */
    void encode(byte[] data, int length, long presentationTimeUs) {
        synchronized (mInputSync) {
            if (!mInputEnded && isCapturing()) queueInput(data, length, presentationTimeUs, 0);
        }
    }

    private void queueInput(byte[] data, int length, long presentationTimeUs, int flags) {
        int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index < 0) return;
        ByteBuffer input = mMediaCodec.getInputBuffer(index);
        input.clear();
        if (data != null) input.put(data, 0, length);
        mMediaCodec.queueInputBuffer(index, 0, length, presentationTimeUs, flags);
    }

    /** Writes the codec's output into the muxer; at the end, until the end of stream (at most 1 s). */
    private void drain(boolean toEnd) throws InterruptedException {
        int waits = 0;
        while (true) {
            int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!toEnd || ++waits > 100) return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mTrackIndex = mMuxer.addTrack(mMediaCodec.getOutputFormat());
                mMuxer.start(this);
            } else if (index >= 0) {
                ByteBuffer output = mMediaCodec.getOutputBuffer(index);
                // The codec's configuration went to the muxer with the output format.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) mBufferInfo.size = 0;
                if (mBufferInfo.size > 0 && mTrackIndex >= 0) write(output);
                mMediaCodec.releaseOutputBuffer(index, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }

    private void write(ByteBuffer output) {
        output.position(mBufferInfo.offset).limit(mBufferInfo.offset + mBufferInfo.size);
        boolean tooBig = mMuxer.writeSampleData(mTrackIndex, output, mBufferInfo);
        if (mListener == null) return;
        byte[] data = new byte[mBufferInfo.size];
        output.position(mBufferInfo.offset);
        output.get(data);
        mListener.onEncodeResult(data, 0, data.length, mBufferInfo.presentationTimeUs, mType);
        if (tooBig) mListener.onEncodeFileSize(this);
    }

    void release() {
        synchronized (mSync) {
            mIsCapturing = false;
        }
        synchronized (mInputSync) {
            mInputEnded = true;
            try {
                mMediaCodec.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "codec already stopped", e);
            }
            mMediaCodec.release();
        }
        if (mListener != null) mListener.onStopped(this);
    }
}
