/*
 * Renders camera frames onto a SurfaceView from its own thread, which the surface callbacks start
 * when the surface is created and interrupt and join when it is destroyed. The caller hands in
 * shared bitmaps and byte buffers through setProperties. While view updates are on and the shared
 * SynchronizedBitmap reports start, each pass picks the mixed image or the sensor ARGB image by
 * CameraViewState. It rotates that image with LibIRProcess by the screen orientation and IR
 * rotation stored in MMKV, scales it to the view and draws it. A logo, rotated to the screen
 * degree, is then stamped at the bottom-left of both the surface and the scaled bitmap, which goes
 * to the capture listener.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.CommonInterfaces;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers itself as its own SurfaceHolder callback in initView, so the render thread's lifetime
 * follows the surface.
 */
public class MixSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Held for the whole of each drawn frame and released in the loop's finally block, before the
     * canvas is posted.
     */
    private ReentrantLock lock;
    /**
     * Current render thread. The loop polls this field's interrupt flag, so every startThread call
     * replaces what the loop checks.
     */
    private Thread cameraThread;
    /**
     * Gate read on every loop pass; while false the loop keeps polling without touching syncimage
     * or the surface.
     */
    private boolean isViewUpdate = false;
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    /**
     * Canvas from this pass's lockCanvas, kept in a field so the finally block can post it; it
     * stays null after a failed lock, so nothing is posted.
     */
    private Canvas mCanvas;
    /**
     * Read on every frame for the rotation and orientation keys, so a changed setting applies from
     * the next drawn frame.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Counter for textFrameRate; reset to zero on each 100th call.
     */
    private int frameRateCount = 0;
    private OrientationDetector.RefreshUIListener mRefreshUIListener;
    private Bitmap bitmaplogo;
    private float viewWidth, viewHeight; //水印图片的宽度和高度
    /**
     * Pixel gap between the watermark's rotated bounds and the view's left and bottom edges; set
     * to 10 dp in setProperties.
     */
    private int margin;
    /**
     * Reusable canvas retargeted each frame onto mScaledBitmap, so the watermark is baked into the
     * captured bitmap; mCanvas is the surface canvas.
     */
    private Canvas canvas;
    /**
     * Watermark transform, created in setProperties and rebuilt from reset on every frame.
     */
    private Matrix matrix;
    /**
     * Caller-supplied bitmap that receives the mix pixels, rotated or not, on every frame; it is
     * reused rather than reallocated.
     */
    private Bitmap mBitmap;
    /**
     * Replaced by a new bitmap at the view's current size on each drawn frame; it is the bitmap
     * drawn to screen and handed to the capture listener.
     */
    private Bitmap mScaledBitmap;
    /**
     * Caller-supplied bitmap that receives sensor pixels only in the DRAGVIEW_STATE1 branches.
     */
    private Bitmap mSensorBitmap;
    /**
     * Shared frame holder; its start flag must be set before any frame is drawn.
     */
    private SynchronizedBitmap syncimage;
    /**
     * Destination of every mix rotation, 180 degrees as well as 90; sized in setProperties to
     * width * height * 4 bytes.
     */
    private byte[] mixImagDst90Rgb;
    /**
     * Destination of every sensor rotation, sized like mixImagDst90Rgb from the sensor dimensions.
     */
    private byte[] sensorARGBDst90Rgb;
    /**
     * Caller-owned ARGB8888 source buffer, read fresh on every frame.
     */
    private byte[] mixImagSrc;
    private byte[] sensorARGBImg;
    private LibIRProcess.ImageRes_t mixImageRes;
    private LibIRProcess.ImageRes_t sensorARGBImageRes;
    private CommonInterfaces.CaptureListener mCaptureListener;
    /**
     * Chooses the source: NORMAL and DRAGVIEW_STATE2 draw the mix image, and DRAGVIEW_STATE1 draws
     * the sensor image. Null or any other value draws no frame image.
     */
    private CameraViewState cameraViewState;

    /**
     * All three constructors defer to initView, so any inflation path registers the surface
     * callback.
     */
    public MixSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public MixSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MixSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i("MixSurfaceView->SpiDualFragment surfaceCreated");
        // A new thread is started on each creation; the loop needs a live surface before
        // lockCanvas can return a canvas.
        startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i("MixSurfaceView->surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i("MixSurfaceView-> SpiDualFragment surfaceDestroyed");
        // stopThread joins, so this callback returns only after the loop has left its current
        // frame and can no longer draw into the surface being destroyed.
        stopThread();
    }

    private void initView(Context context) {
        mContext = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        lock = new ReentrantLock();
        // Canvas with no target; its bitmap is set on each frame in the render loop.
        canvas = new Canvas();
    }

    /**
     * Render loop body. It runs until the thread in cameraThread is interrupted or lockCanvas
     * returns null.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (!cameraThread.isInterrupted()) {

                // Short-circuit: syncimage is dereferenced only once updates are on, so
                // setProperties must run before setViewUpdate(true).
                if (isViewUpdate && syncimage.start) {
                    try {
                        // Taken inside the try so the finally block releases it on every exit,
                        // including the early return below.
                        lock.lock();
                        mCanvas = mSurfaceHolder.lockCanvas();
                        if (mCanvas != null) {
                            // Missing keys fall back to portrait with no IR rotation.
                            String rotateFlipIRDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
                            String screenOrientationSet = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
                            // For each orientation and IR degree, NORMAL and DRAGVIEW_STATE2 apply
                            // the same mix rotation. DRAGVIEW_STATE1 turns the sensor image 180
                            // degrees beyond it. For example, portrait at 90 turns the mix image
                            // right 90 and the sensor image left 90.
                            if (OrientationSet.PORTRAIT.toString().equals(screenOrientationSet)) {
                                if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        // A freshly wrapped buffer starts at position 0 on each
                                        // frame, so the copy always reads from the start of the
                                        // array.
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagSrc));
                                        // Scaled to the view's current size on each frame, so a
                                        // resized view needs no extra handling; true requests
                                        // filtered scaling.
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        // The rotation writes into sensorARGBDst90Rgb and leaves
                                        // the caller's sensorARGBImg as it was.
                                        LibIRProcess.rotate180(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagSrc));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        LibIRProcess.rotateRight90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        LibIRProcess.rotateLeft90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        LibIRProcess.rotateRight90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        LibIRProcess.rotate180(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        // Here the mix image is turned 180, so the sensor's extra
                                        // 180 cancels out and the source is copied unrotated.
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBImg));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        LibIRProcess.rotate180(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        LibIRProcess.rotateLeft90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        LibIRProcess.rotateRight90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        LibIRProcess.rotateLeft90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                }
                            } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationSet)) {
                                if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        LibIRProcess.rotateLeft90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        LibIRProcess.rotateRight90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        LibIRProcess.rotateLeft90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagSrc));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        LibIRProcess.rotate180(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagSrc));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        LibIRProcess.rotateRight90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        LibIRProcess.rotateLeft90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        LibIRProcess.rotateRight90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipIRDegree)) {
                                    if (CameraViewState.NORMAL == cameraViewState) {
                                        LibIRProcess.rotate180(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                                        mSensorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBImg));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mSensorBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                        LibIRProcess.rotate180(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                                        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                        mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);
                                    }
                                }
                            } else if (OrientationSet.SENSOR.toString().equals(screenOrientationSet)) {
                            }
                            // Reached for every orientation; with SENSOR or an unrecognised value
                            // no frame image was drawn above. Degree stays 0 without a listener,
                            // leaving the logo upright.
                            int degree = 0;
                            // Copied to a local so onDestroy nulling the field cannot strike
                            // between the null check and the call.
                            OrientationDetector.RefreshUIListener refreshUIListener = mRefreshUIListener;
                            if (refreshUIListener != null) {
                                degree = OrientationDegreeUtil.getDegreeByOrientation(mContext, refreshUIListener.getScreenDegree());
                            }
                            //将水印放在底部
                            matrix.reset();
                            // Rotation is about the origin, so the logo's bounds may move into
                            // negative coordinates; mapRect measures where they land.
                            matrix.postRotate(degree);
                            RectF logoBounds = new RectF(0, 0, viewWidth, viewHeight);
                            // Example: a 120 x 60 logo rotated 90 degrees maps to bounds (-60, 0,
                            // 0, 120). With a 30 px margin and a 1000 px tall view, the
                            // translation is (90, 850), so the logo spans x 30 to 90 and y 850 to
                            // 970.
                            matrix.mapRect(logoBounds);
                            // Places the rotated logo's bounds margin pixels from the left edge
                            // and margin above the bottom. Example: unrotated, a 1000 px tall
                            // view, a 60 px tall logo and a 30 px margin (10 dp at density 3) give
                            // a top-left corner at (30, 910).
                            matrix.postTranslate(margin - logoBounds.left, getHeight() - logoBounds.bottom - margin);
                            //绘制图片水印
                            mCanvas.drawBitmap(bitmaplogo, matrix, null);
                            // Draws the same matrix a second time into the scaled bitmap, so the
                            // captured image carries the watermark where the screen shows it.
                            canvas.setBitmap(mScaledBitmap);
                            canvas.drawBitmap(bitmaplogo, matrix, null);
                            // Local copy for the same reason as the refresh listener above.
                            CommonInterfaces.CaptureListener captureListener = mCaptureListener;
                            if (captureListener != null) {
                                // Called on the render thread while the lock is held and before
                                // the frame is posted. It receives the watermarked scaled bitmap,
                                // the mix bitmap and the raw mix buffer.
                                captureListener.onCaptureAvailable(mScaledBitmap, mBitmap, mixImagSrc);
                            }
                        } else {
                            // No drawing surface available: end the render loop
                            return;
                        }
                    } catch (Exception e) {
                        // Any failure in the frame is printed and the loop goes on to its next
                        // pass; the finally block still runs.
                        e.printStackTrace();
                    } finally {
                        // Released before posting, and also on the early return when no canvas was
                        // obtained.
                        lock.unlock();
                        // Posts only when a canvas was locked on this pass; a null canvas skips
                        // the post.
                        if (mCanvas != null) {
                            try {
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Read by the render loop on each frame, so a change shows from the next drawn frame.
     */
    public void setCameraViewState(CameraViewState cameraViewState) {
        this.cameraViewState = cameraViewState;
    }

    /**
     * Stores the caller's bitmaps, buffers and listeners by reference, so the caller's later
     * writes to the arrays show up in the next frame. It also decodes the logo and sizes the
     * rotation buffers and resolution descriptors. It must run before updates are enabled, because
     * the loop uses everything set here.
     */
    public void setProperties(OrientationDetector.RefreshUIListener refreshUIListener, Bitmap bitmap, Bitmap sensorBitmap, SynchronizedBitmap syncimage, byte[] mixImagSrc, byte[] sensorARGBImg, CommonInterfaces.CaptureListener captureListener, int sensorWidth, int sensorHeight, int mixImageWidth, int mixImageHeight) {
        mRefreshUIListener = refreshUIListener;
        mBitmap = bitmap;
        mSensorBitmap = sensorBitmap;
        this.syncimage = syncimage;
        this.mixImagSrc = mixImagSrc;
        this.sensorARGBImg = sensorARGBImg;
        mCaptureListener = captureListener;
        //获取水印图片
        bitmaplogo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_water);
        viewWidth = bitmaplogo.getWidth();
        viewHeight = bitmaplogo.getHeight();
        //XY轴的偏移量
        margin = SizeUtils.dp2px(10);
        matrix = new Matrix();
        // One ARGB8888 frame at four bytes per pixel. For example, 256 x 192 gives 196608 bytes. A
        // 90-degree turn keeps the pixel count, so the same buffer holds the result.
        mixImagDst90Rgb = new byte[mixImageWidth * mixImageHeight * 4];
        mixImageRes = new LibIRProcess.ImageRes_t();
        // char is 16-bit unsigned, so a dimension above 65535 would wrap.
        mixImageRes.height = (char) (mixImageHeight);
        mixImageRes.width = (char) (mixImageWidth);
        sensorARGBDst90Rgb = new byte[sensorWidth * sensorHeight * 4];
        sensorARGBImageRes = new LibIRProcess.ImageRes_t();
        sensorARGBImageRes.height = (char) (sensorHeight);
        sensorARGBImageRes.width = (char) (sensorWidth);
    }

    /**
     * Counts calls and logs once per 100, then resets the counter to zero.
     */
    private void textFrameRate() {
        frameRateCount++;
        if (frameRateCount >= 100) {
            frameRateCount = 0;
            LogUtils.i("MixSurfaceView->run", "测试帧率100帧");
        }
    }



    /**
     * Turns drawing on or off. The loop keeps running while it is off, only skipping the frame
     * work.
     */
    public void setViewUpdate(boolean viewUpdate) {
        isViewUpdate = viewUpdate;
    }

    /**
     * Creates a new thread on each call and overwrites cameraThread, which the running loop also
     * reads for its stop check.
     */
    public void startThread() {
        LogUtils.i("MixSurfaceView->SpiDualFragment startThread");
        cameraThread = new Thread(runnable);
        cameraThread.start();
    }

    /**
     * Interrupts and then waits for the loop to exit. If the waiting thread is itself interrupted,
     * the exception is printed and the method returns without waiting further. The null check
     * covers a stop before any start.
     */
    public void stopThread() {
        LogUtils.i("MixSurfaceView->SpiDualFragment stopThread");
        if (cameraThread != null) {
            cameraThread.interrupt();
            try {
                cameraThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the listeners but leaves the thread running. Frames are still drawn afterwards, with
     * no capture callbacks and the watermark at degree 0.
     */
    public void onDestroy() {
        mRefreshUIListener = null;
        mCaptureListener = null;
    }
}
