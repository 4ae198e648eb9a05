/*
 * Draws a live pseudo-color image from a raw sensor frame onto a SurfaceView, using a background
 * thread. The caller first hands over the frame buffer and its size through setProperties.
 * surfaceCreated then sets a shared MMKV flag and starts run. Each pass of run converts the frame
 * to ARGB, rotates it by the stored screen orientation and rotate/flip setting, scales it to the
 * view and posts it. surfaceDestroyed clears the flag and joins the thread, so drawing stops
 * before the surface goes away.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

public class PseudoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Source frame supplied by the caller. Only the reference is stored, so each pass of the loop
     * converts whatever the caller has most recently written into that array.
     */
    private byte[] sensorImagSrc;
    /**
     * Target of the rotation calls. It is sized imageWidth*imageHeight*4 like imagDstRgb, so
     * either buffer exactly fills a bitmap built from the two dimensions in either order.
     */
    private byte[] imagDst90Rgb;
    /**
     * ARGB_8888 result of the pseudo-color conversion, at 4 bytes per pixel; a 256x192 frame gives
     * 196608 bytes.
     */
    private byte[] imagDstRgb;
    /**
     * Frame description passed to the rotation calls. setProperties stores imageHeight as its
     * width and imageWidth as its height, matching the imageHeight-wide bitmap used for unrotated
     * frames.
     */
    private LibIRProcess.ImageRes_t imageRes;
    private Canvas mCanvas;
    private boolean mIsDrawing;
    private CommonParams.PseudoColorType mColorMode = CommonParams.PseudoColorType.PSEUDO_WHITE_HOT;
    private int imageWidth;
    private int imageHeight;
    /**
     * Default MMKV store. It carries the draw flag written by the surface callbacks and the
     * orientation settings that run reads on every frame.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Started in surfaceCreated, and set back to null in surfaceDestroyed once it has been joined.
     */
    private Thread mDrawThread;

    public PseudoSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public PseudoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PseudoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i("PseudoSurfaceView->surfaceCreated");
        // 绘制线程的循环条件，在 surfaceDestroyed 中置为 false
        mmkv.encode("PSEUDO_COLOR_STOP_DRAWING", true);
        // A new thread is created for each surface, because a Thread that has finished cannot be
        // started again.
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i("PseudoSurfaceView->surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i("PseudoSurfaceView->surfaceDestroyed");
        // The drawing thread is joined here, so it finishes the frame it is on before the surface
        // is released.
        mmkv.encode("PSEUDO_COLOR_STOP_DRAWING", false);
        if (mDrawThread != null) {
            try {
                mDrawThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that InterruptedException clears, so code further
                // up the stack can still see it.
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
    }

    @Override
    public void run() {
        LogUtils.i("PseudoSurfaceView->run");
        // The default of false means the loop exits at once if the key has never been written.
        // There is no pause between passes, so frames are redrawn as fast as the canvas can be
        // locked.
        while (mmkv.decodeBool("PSEUDO_COLOR_STOP_DRAWING", false)) {
            try {
                // mCanvas is a field, so the finally block below works on the canvas locked in
                // this pass.
                mCanvas = mSurfaceHolder.lockCanvas();
                if (mCanvas != null) {
                    // Converts imageWidth*imageHeight pixels of the source into imagDstRgb with
                    // the palette current at this moment, so setColorMode takes effect on the next
                    // frame.
                    LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc, imageWidth * imageHeight, mColorMode, imagDstRgb);
                    // Both settings are re-read on every frame, so a change made elsewhere shows
                    // up on the next pass.
                    String rotateFlipIRDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
                    //先处理旋转和翻转返回图片
                    String screenOrientationMode = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
                    Bitmap bitmap = null;
                    // In portrait, each setting turns the frame one quarter turn further right
                    // than in landscape. A setting of 0 uses rotateRight90, 90 uses rotate180, 180
                    // uses rotateLeft90 and 270 draws the unrotated frame. Unrotated and
                    // half-turned frames are imageHeight wide; quarter-turned ones are imageWidth
                    // wide.
                    if (OrientationSet.PORTRAIT.toString().equals(screenOrientationMode)) {
                        //竖屏
                        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree)) {
                            // 0度
                            LibIRProcess.rotateRight90(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree)) {
                            // 90度
                            LibIRProcess.rotate180(imagDstRgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            bitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)) {
                            // 180度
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
                    // Stretches the frame to the view's current width and height with filtering,
                    // ignoring aspect ratio, and draws it at the top-left corner.
                    mCanvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true), 0, 0, null);
                } else {
                    // 无法获取画布时结束绘制线程
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // mCanvas is null when lockCanvas failed, so nothing is posted. Otherwise the
                    // frame is posted even if drawing threw, which releases the lock before the
                    // next pass.
                    if (mCanvas != null) {
                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Call this before the surface is created, because run reads these fields from its first
     * frame. The char casts keep only the low 16 bits of each dimension.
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
        // Only the application context is kept. The view registers itself for the surface
        // callbacks that start and stop the drawing thread.
        mContext = context.getApplicationContext();
        // SurfaceHolder
        mSurfaceHolder = getHolder();
        // 添加回调
        mSurfaceHolder.addCallback(this);
        setFocusable(true);
        // 设置常亮
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
    }

    public void setColorMode(CommonParams.PseudoColorType colorMode) {
        mColorMode = colorMode;
    }

    public void setmIsDrawing(boolean isRunning) {
        this.mIsDrawing = isRunning;
    }

}
