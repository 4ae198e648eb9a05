package com.dalvitro.baselibrary.encoder;

import android.media.MediaCodecInfo;
import android.view.Surface;

import java.io.IOException;

/**
 * 视频编码(Surface): encodes what is drawn on its input surface (the renderer draws the picture
 * with its overlay there, then calls frameAvailableSoon).
 */
public class MediaSurfaceEncoder extends MediaEncoder implements IVideoEncoder {
    private final int mWidth;
    private final int mHeight;
    private Surface mSurface;

    public MediaSurfaceEncoder(MediaMuxerWrapper muxer, int width, int height, MediaEncoderListener listener) {
        super(muxer, listener, 0);
        mWidth = width;
        mHeight = height;
    }

    @Override
    void prepare() throws IOException {
        startCodec(videoFormat(mWidth, mHeight, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface));
    }

    @Override
    void onConfigured() {
        mSurface = mMediaCodec.createInputSurface();
    }

    /** Valid from prepare until the recording stops. */
    public Surface getInputSurface() {
        return mSurface;
    }

    @Override
    void signalEndOfInputStream() {
        mMediaCodec.signalEndOfInputStream();
    }

    @Override
    void release() {
        mSurface.release();
        super.release();
    }
}
