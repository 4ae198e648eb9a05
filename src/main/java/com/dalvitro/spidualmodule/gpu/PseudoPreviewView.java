/*
 * Shows the pseudo-color image by passing this view's surface to mGpuDeviceProxy as the
 * pseudo-color output, with a sub-display size derived from the surface height.
 */
package com.dalvitro.spidualmodule.gpu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * PseudoPreviewView : 展示伪色彩图像
 */
public class PseudoPreviewView extends CommonGlesBase {

    public PseudoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        //设置伪色彩图像显示尺寸
        mGpuDeviceProxy.setSubDisplaySize(height * 3 / 4 * 11, height);
        // The width is height*3/4*11 in integer arithmetic, e.g. height 480 gives 360*11 = 3960.
        // The surface is attached after the size is set.
        mGpuDeviceProxy.setPseudoColorSurface(getHolder().getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

    }
}
