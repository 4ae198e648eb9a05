/*
 * Draws camera frames onto a TextureView from a background thread, choosing one of two image
 * sources and rotating it to match a stored screen orientation and IR rotation setting.
 * setProperties must run first: it hands over the caller's bitmaps and source pixel arrays and
 * allocates the rotation buffers, and setCameraViewState picks which source is shown. startThread
 * then runs the render loop. On each pass the loop locks the canvas, rotates the chosen ARGB8888
 * array into its buffer, copies it into a bitmap, scales that to the view size, draws it, passes
 * the scaled bitmap to the listener and posts the canvas. stopThread ends the loop and waits for
 * it, and onDestroy drops the listener.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.CommonInterfaces;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

/**
 * 画中画 Textureview
 */

public class MixDragTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private Context mContext;
    /**
     * Dimensions of the mix source, set by setProperties and passed to every LibIRProcess rotation
     * of mixImagSrc.
     */
    private  LibIRProcess.ImageRes_t mixImageRes;
    /**
     * Target bitmap for the mix pixels; copyPixelsFromBuffer needs the wrapped buffer to hold at
     * least this bitmap's byte count.
     */
    private Bitmap mBitmap;

    /**
     * Caller's mix pixel array in ARGB8888, four bytes per pixel, kept by reference, so each pass
     * renders whatever it holds at that moment.
     */
    private byte[] mixImagSrc;

    /**
     * Destination of every mix rotation, including 180 degrees, sized mixWidth*mixHight*4; a 90
     * degree turn swaps width and height but keeps the byte count.
     */
    private byte[] mixImagDst90Rgb;

    /**
     * Read on every pass for the orientation and IR rotation keys, so a change to either shows on
     * the next frame without restarting the thread.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private LibIRProcess.ImageRes_t sensorARGBImageRes;
    /**
     * Caller's sensor pixel array in ARGB8888, also kept by reference and read on every pass in
     * DRAGVIEW_STATE2.
     */
    private byte[] sensorARGBImg;
    private Bitmap mHandScollBitmap;
    /**
     * Destination of the sensor rotations, sized width*hight*4 by setProperties.
     */
    private byte[] sensorARGBDst90Rgb;
    private CommonInterfaces.CaptureDragViewListener captureDragViewListener;
    /**
     * Last scaled frame, replaced on each drawn pass; a pass that draws nothing hands the listener
     * the previous frame, or null before the first.
     */
    private Bitmap mDragViewScaledBitmap;
    /**
     * The runnable checks this field for interruption, so stopThread interrupts and joins only the
     * thread from the latest startThread.
     */
    private Thread cameraThread;
    private Runnable runnable;

    private int frameRateCount = 0;
    //停止标志位，由stopThread置为true
    private boolean isStop = false;
    /**
     * DRAGVIEW_STATE1 draws the mix image, DRAGVIEW_STATE2 the sensor image; any other value, null
     * included, draws nothing.
     */
    private CameraViewState cameraViewState;
    /**
     * Every constructor goes through initView, so the listener and runnable are set up however the
     * view is created.
     */
    public MixDragTextureView(Context context) {
        super(context);
        initView(context);
    }

    public MixDragTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MixDragTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only logs; rendering starts with startThread, and until a surface exists lockCanvas returns
     * null and the loop retries.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.i("MixDragTextureView->onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.i("MixDragTextureView->onSurfaceTextureSizeChanged");

    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself; the render thread is not
     * stopped here, so it keeps retrying on null canvases until stopThread.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.i("MixDragTextureView->onSurfaceTextureDestroyed");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
    /**
     * Uses the application context so the view holds no activity context, registers itself as
     * surface listener and builds the runnable once, which startThread reuses for each new thread.
     */
    private void initView(Context context) {
        mContext = context.getApplicationContext();
        setSurfaceTextureListener(this);
        LogUtils.i("initView");
        runnable = new Runnable() {
            @Override
            public void run() {
            LogUtils.i("MixDragTextureView->run");
            // Two exit checks, the interrupt flag of cameraThread and isStop, both set by
            // stopThread.
            while (!cameraThread.isInterrupted()) {
                if (isStop){
                    return;
                }
                Canvas canvas = null;
                try {
                canvas = lockCanvas();//锁定画布
                // No surface or a zero size: skip this pass and try again at once, with nothing to
                // unlock.
                if (canvas == null){
                    continue;
                }

                // Missing keys fall back to DEGREE_0 and PORTRAIT, so without stored settings the
                // mix image is drawn unrotated.
                String ROTATE_FLIP_IR_DEGREE = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",RotateFlipIRDegree.DEGREE_0.toString());
                String screenOrientationSet=mmkv.decodeString("SCREEN_ORIENTATION_SET",OrientationSet.PORTRAIT.toString());
                // Portrait table: IR 0 leaves the mix image as is, 90 turns it right, 180 half,
                // 270 left; the sensor image always gets the turn 180 degrees from the mix one,
                // e.g. portrait 90 turns mix right 90 and sensor left 90.
                if (OrientationSet.PORTRAIT.toString().equals(screenOrientationSet)){
                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if(CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            //mixImage
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagSrc));
                            // createScaledBitmap allocates a new bitmap each frame at the view's
                            // current size; a width or height of 0 throws
                            // IllegalArgumentException, which the outer catch handles.
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            LibIRProcess.rotate180(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }else  if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            LibIRProcess.rotateRight90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            //mHandScollImagARGB
                            LibIRProcess.rotateLeft90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }else if (RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            LibIRProcess.rotate180(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            //mHandScollImagARGB
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBImg));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }else if (RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            LibIRProcess.rotateLeft90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            //mHandScollImagARGB
                            LibIRProcess.rotateRight90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }
                }else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationSet)){
                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if(CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            LibIRProcess.rotateLeft90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            //mHandScollImagARGB
                            LibIRProcess.rotateRight90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }else  if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            // Landscape 90 is the unrotated case for the mix image.
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagSrc));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            LibIRProcess.rotate180(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }else if (RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            LibIRProcess.rotateRight90(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            //mHandScollImagARGB
                            LibIRProcess.rotateLeft90(sensorARGBImg, sensorARGBImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBDst90Rgb);
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBDst90Rgb));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }else if (RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)){
                        if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState){
                            LibIRProcess.rotate180(mixImagSrc, mixImageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mixImagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mixImagDst90Rgb));
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState){
                            //mHandScollImagARGB
                            mHandScollBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorARGBImg));
                            //需要将掌纹大小修改为全屏
                            mDragViewScaledBitmap = Bitmap.createScaledBitmap(mHandScollBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mDragViewScaledBitmap, 0, 0, null);
                        }
                    }
                }else if (OrientationSet.SENSOR.toString().equals(screenOrientationSet)){

                }
                // Read into a local so onDestroy clearing the field on another thread between the
                // null check and the call cannot cause a NullPointerException.
                CommonInterfaces.CaptureDragViewListener listener = captureDragViewListener;
                if (listener != null) {
                    listener.onCaptureAvailable(mDragViewScaledBitmap);
                }
                // Each successful lockCanvas has to be paired with unlockCanvasAndPost or the
                // surface stays locked; an IllegalArgumentException from posting is logged and the
                // loop goes on.
                if (canvas != null){
                    //渲染之前锁定画布 刷新后之后必须要解锁
                    try {
                        unlockCanvasAndPost(canvas);
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (canvas != null){
                        try {
                            unlockCanvasAndPost(canvas);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }
            }
        };
    }
    /**
     * width and hight size the sensor image, mixWidth and mixHight the mix image; e.g. 256 by 192
     * gives a 196608 byte buffer. The char casts keep only the low 16 bits, so dimensions above
     * 65535 wrap. Must precede startThread, since every pass dereferences these buffers.
     */
    public void setProperties(CommonInterfaces.CaptureDragViewListener captureDragViewListener, Bitmap mBitmap,Bitmap mHandScollBitmap,byte[] mixImagSrc,byte[] sensorARGBImg,int width, int hight,int mixWidth, int mixHight) {
        this.captureDragViewListener = captureDragViewListener;
        this.mBitmap =mBitmap;
        this.mHandScollBitmap=mHandScollBitmap;
        this.mixImagSrc=mixImagSrc;
        this.sensorARGBImg=sensorARGBImg;

        mixImagDst90Rgb = new byte[mixWidth * mixHight * 4];
        mixImageRes = new LibIRProcess.ImageRes_t();
        mixImageRes.height = (char) mixHight;
        mixImageRes.width = (char) mixWidth;

        sensorARGBDst90Rgb = new byte[width* hight * 4];
        sensorARGBImageRes = new LibIRProcess.ImageRes_t();
        sensorARGBImageRes.height = (char) hight;
        sensorARGBImageRes.width = (char) width;

    }

    /**
     * The render loop reads this field on every pass to pick the source.
     */
    public void setCameraViewState(CameraViewState cameraViewState) {
        this.cameraViewState = cameraViewState;
    }

    /**
     * Adds one per call and logs once every 100 calls, resetting to 0 at 100.
     */
    private void textFrameRate(){
        frameRateCount = frameRateCount + 1;
        if (frameRateCount >= 100){
            frameRateCount = 0;
            LogUtils.i("MixDragTextureView->run", "测试帧率100帧");
        }
    }
    /**
     * Clears isStop first, or a thread started after stopThread would return on its first check;
     * each call starts a new thread on the shared runnable and keeps only the latest in
     * cameraThread.
     */
    public void startThread() {
        LogUtils.i("MixDragTextureView->startThread");
        isStop = false;
        cameraThread = new Thread(runnable);
        cameraThread.start();
    }
    /**
     * Sets isStop and interrupts, then join blocks the caller until the current pass ends and the
     * loop returns, so the thread no longer touches the buffers afterwards; does nothing before
     * the first startThread.
     */
    public void stopThread() {
        LogUtils.i("MixDragTextureView->stopThread");
        if (cameraThread != null) {
            isStop = true;
            cameraThread.interrupt();//中断是让这个线程终止不是暂时停止,该线程就凉凉了
            try {
                cameraThread.join();//保证一定结束线程
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Only clears the listener; the render thread keeps running until stopThread.
     */
    public void onDestroy(){
        captureDragViewListener =null;
    }
}
