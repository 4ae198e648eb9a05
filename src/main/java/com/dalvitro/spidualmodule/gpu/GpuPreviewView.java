/*
 * Extends the GPU preview with an on-screen overlay and a video encoder feed. For each frame, draw
 * first lets the OSD callback run when both an OSD frame and an encoder are set, then renders
 * through the base class, then tells the encoder a frame is coming. OSD pixel data and the
 * encoder's input surface are forwarded to the proxy, so the proxy must be set before those
 * setters run.
 */
package com.dalvitro.spidualmodule.gpu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.dalvitro.baselibrary.encoder.MediaSurfaceEncoder;

public class GpuPreviewView extends GpuGlesBase {
    public static final String TAG ="SpiGPUView";

    private OSDFrame mOSDFrame;
    private MediaSurfaceEncoder mMediaSurfaceEncoder;
    public GpuPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

@Override
public void draw() {
    // The overlay callback runs only while recording, that is with an encoder set, and before the
    // frame is drawn.
    if (mOSDFrame != null && mMediaSurfaceEncoder != null) {
        //绘图
        mOSDFrame.onOSD(this);
    }

    super.draw();
    // Signalled after the draw so the encoder is notified of the frame just rendered.
    if (mMediaSurfaceEncoder != null)
        mMediaSurfaceEncoder.frameAvailableSoon();


}
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "onSurfaceCreated");

        super.surfaceCreated(holder);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        Log.d(TAG, "surfaceChanged" +height);
        super.surfaceChanged(holder,format,width,height);



    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG,"surfaceDestroyed");
        super.surfaceDestroyed(holder);
    }


    public void setOSDData(byte[] data){
        // The size assumes four bytes per pixel at the current surface size; a 1920 by 1080
        // surface gives 8294400 bytes, and before surfaceChanged it is 0.
        if (mGpuDeviceProxy != null)
            mGpuDeviceProxy.setOSDData(data,disHeight*disWidth*4);
    }

    public void setOSDFrame(OSDFrame osdFrame) {
        mOSDFrame = osdFrame;
    }

    public void setMediaEncoder(final MediaSurfaceEncoder encoder) {
        mMediaSurfaceEncoder = encoder;
        // Passing null clears the encoder surface on the proxy; without a proxy only the field
        // changes, so draw still notifies the encoder.
        if (mGpuDeviceProxy != null)
            mGpuDeviceProxy.setEncoderSurface(encoder == null ? null : encoder.getInputSurface());
    }

    public interface OSDFrame {
        public void onOSD(GpuPreviewView view);
    }
}
