package com.dalvitro.host;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraDeviceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

/**
 * Host part: the visible camera's device. A phone's camera fills each request template with its
 * defaults; here the preview template gets the ones the app reads back (flash off, automatic
 * control and exposure).
 */
@Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
public class ShadowPhoneCameraDevice extends ShadowCameraDeviceImpl {

    @Implementation
    @Override
    protected CaptureRequest.Builder createCaptureRequest(int templateType) {
        CaptureRequest.Builder builder = super.createCaptureRequest(templateType);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        return builder;
    }
}
