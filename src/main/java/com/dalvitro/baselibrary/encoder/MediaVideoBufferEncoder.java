package com.dalvitro.baselibrary.encoder;

import android.media.MediaCodecInfo;

import java.io.IOException;

/**
 * 视频编码(YUV): encodes the NV12 frames handed to encode, width x height each.
 */
public class MediaVideoBufferEncoder extends MediaEncoder implements IVideoEncoder {
    private final int mWidth;
    private final int mHeight;

    public MediaVideoBufferEncoder(MediaMuxerWrapper muxer, int width, int height, MediaEncoderListener listener) {
        super(muxer, listener, 0);
        mWidth = width;
        mHeight = height;
    }

    @Override
    void prepare() throws IOException {
        startCodec(videoFormat(mWidth, mHeight, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar));
    }

    /** Queues one NV12 frame, stamped with the time it is given. */
    public void encode(byte[] nv12) {
        encode(nv12, nv12.length, System.nanoTime() / 1000);
    }
}
