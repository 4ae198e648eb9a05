package com.dalvitro.baselibrary.encoder;

/**
 * 处理音频编码
 */
public interface IAudioEncoder {
}
