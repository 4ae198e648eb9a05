/*
 * Renders a live pseudo-color image of a raw sensor frame on a TextureView, drawn by a worker
 * thread that the caller starts and stops. setProperties supplies the frame buffer and its size,
 * and startThread launches the loop. Each pass locks the view's canvas, converts the frame to ARGB
 * with the current palette, rotates it by the stored orientation and rotate/flip settings, scales
 * it to the view and posts it. stopThread interrupts the loop and waits for it to end. The
 * surface-texture callbacks only log.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

public class PseudoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    //未做翻转旋转
    private byte[] sensorImagSrc;
    private Context mContext;
    /**
     * Receives the output of the rotation calls and is the same size as imagDstRgb.
     */
    private byte[] imagDst90Rgb;
    /**
     * ARGB_8888 pseudo-color output, at 4 bytes per pixel.
     */
    private byte[] imagDstRgb;
    /**
     * Rotation input description: its width holds imageHeight and its height holds imageWidth.
     */
    private LibIRProcess.ImageRes_t imageRes;
    private CommonParams.PseudoColorType mColorMode = CommonParams.PseudoColorType.PSEUDO_WHITE_HOT;
    private int imageWidth;
    private int imageHeight;
    /**
     * Read on every frame for the rotation and screen orientation settings.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    public PseudoTextureView(Context context) {
        super(context);
        initView(context);
    }

    public PseudoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PseudoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.i("PseudoTextureView->onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.i("PseudoTextureView->onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.i("PseudoTextureView->onSurfaceTextureDestroyed");
        // Returning true lets the view release the SurfaceTexture itself. After that, lockCanvas
        // returns null, which ends the draw loop.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Call this before startThread. It allocates both buffers at imageWidth*imageHeight*4 bytes,
     * for example 196608 bytes each for 256x192. The dimensions are cut to 16 bits when imageRes
     * is filled.
     */
    public void setProperties(byte[] sensorImagSrc, int imageWidth, int imageHeight) {
        this.sensorImagSrc = sensorImagSrc;
        this.imagDst90Rgb = new byte[imageWidth * imageHeight * 4];
        this.imagDstRgb = new byte[imageWidth * imageHeight * 4];
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        imageRes = new LibIRProcess.ImageRes_t();
        imageRes.height = (char) imageWidth;
        imageRes.width = (char) imageHeight;
    }

    private void initView(Context context) {
        mContext = context.getApplicationContext();
        // Registers the view for the surface-texture callbacks, which here only log.
        setSurfaceTextureListener(this);
    }

    public void setColorMode(CommonParams.PseudoColorType colorMode) {
        mColorMode = colorMode;
    }

    /**
     * Worker started by startThread. Its interrupt flag is the loop condition.
     */
    private Thread cameraThread;

    public void startThread() {
        // Each call creates a new thread, because a Thread that has finished cannot be started
        // again.
        cameraThread = new Thread(runnable);
        cameraThread.start();
    }

    public void stopThread() {
        if (cameraThread != null) {
            // The interrupt is seen only when the loop next tests its condition, so the frame in
            // progress completes first; join then waits for that.
            cameraThread.interrupt();
            try {
                cameraThread.join();
            } catch (InterruptedException e) {
                // An interrupt while waiting is only printed. The thread reference is kept after
                // joining.
                e.printStackTrace();
            }
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i("PseudoTextureView->run");
            // Tests the interrupt flag of the thread held in cameraThread. There is no pause
            // between passes.
            while (!cameraThread.isInterrupted()) {
                Canvas canvas = lockCanvas();
                // A null canvas, as when the texture is not available, ends the thread without
                // posting anything.
                if (canvas == null) return;
                try {
                    // Converts imageWidth*imageHeight source pixels into imagDstRgb with the
                    // palette current at this moment.
                    LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc, imageWidth * imageHeight, mColorMode, imagDstRgb);
                    String rotateFlipIRDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
                    //横竖屏
                    String screenOrientationMode = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
                    Bitmap bitmap = null;
                    // In portrait, each setting turns the frame one quarter turn further right
                    // than in landscape: 0 turns right, 90 turns half, 180 turns left and 270
                    // leaves it as converted. Half-turned and unrotated frames are imageHeight
                    // wide; quarter-turned ones are imageWidth wide.
                    if (OrientationSet.PORTRAIT.toString().equals(screenOrientationMode)) {
                        //竖屏
                        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree)) {
                            // 0度--旋转90度
                            LibIRProcess.rotateRight90(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree)) {
                            // 90度--旋转180度
                            LibIRProcess.rotate180(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)) {
                            // 180度--逆时针旋转90度
                            LibIRProcess.rotateLeft90(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipIRDegree)) {
                            // 270度
                            bitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDstRgb));
                        }
                    } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationMode)) {
                        //横屏
                        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree)) {
                            // 0度
                            bitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDstRgb));
                        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree)) {
                            // 90度
                            LibIRProcess.rotateRight90(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)) {
                            // 180度
                            LibIRProcess.rotate180(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipIRDegree)) {
                            // 270度
                            LibIRProcess.rotateLeft90(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        }
                    } else if (OrientationSet.SENSOR.toString().equals(screenOrientationMode)) {
                        //传感器
                    }
                    // Stretches the frame to the view's current size with filtering, ignoring
                    // aspect ratio, and draws it at the top-left corner.
                    canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true), 0, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posts the canvas even when drawing threw, so the lock is released before the
                    // next pass. Only IllegalArgumentException from posting is caught here.
                    try {
                        if (canvas != null) {
                            unlockCanvasAndPost(canvas);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };
}
