/*
 * Contract for a video encoder, with frameAvailableSoon as its only method.
 */
package com.dalvitro.baselibrary.encoder;

/**
 * 视频编码
 */
public interface IVideoEncoder {
    boolean frameAvailableSoon();
}
