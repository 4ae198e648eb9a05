package com.dalvitro.spidualmodule.sdk.controller

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.util.Size

/**
 * The largest YUV output size of the camera with the aspect ratio of [size] (the capture
 * ImageReader's size); [size] itself when the camera lists none.
 */
fun CameraCharacteristics.getMaxSize(size: Size): Size {
    val map = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return size
    val ratio = size.width.toFloat() / size.height
    return map.getOutputSizes(ImageFormat.YUV_420_888)
        ?.filter { Math.abs(it.width.toFloat() / it.height - ratio) < 0.001f }
        ?.maxByOrNull { it.width.toLong() * it.height }
        ?: size
}
