/*
 * Renders infrared sensor frames onto this SurfaceView from a background thread that starts when
 * the surface is created and is interrupted and joined when it is destroyed. setProperties must
 * run before the surface appears, because the drawing loop uses the shared frame lock, the sensor
 * buffers, the target bitmap and the logo that it supplies. Each frame is turned into pseudocolour
 * ARGB by LibIRProcess, optionally recoloured by a temperature band, then rotated according to the
 * MMKV orientation settings into mBitmap. It is then scaled to the view, stamped with a watermark
 * in a corner that follows the screen rotation, and handed to the capture listener.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.CommonInterfaces;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.util.PseudocolorModeTable;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

public class SensorSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Context mContext;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.i("SensorSurfaceView->surfaceCreated");
        startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.i("SensorSurfaceView->surfaceDestroyed");
        stopThread();
    }

    public SensorSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public SensorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SensorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private OrientationDetector.RefreshUIListener mRefreshUIListener;
    private Bitmap mBitmap;
    private SynchronizedBitmap syncimage;
    private CommonInterfaces.CaptureListener mCaptureListener;

    private MMKV mmkv = MMKV.defaultMMKV();

    private void initView(Context context) {
        // Keeps the application context, used later for loading the logo resource and for the
        // screen-degree lookup.
        mContext = context.getApplicationContext();
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        runnable = new Runnable() {
            @Override
            public void run() {
                // The loop reads the cameraThread field on each pass, so it tests the interrupt
                // flag of whichever thread startThread created last. Interruption is checked only
                // here, so a frame in progress always completes.
                while (!cameraThread.isInterrupted()) {
                    // Drawing holds the shared view lock for the whole frame, so it is mutually
                    // exclusive with any other code synchronized on the same lock. While start is
                    // false the loop spins without sleeping, releasing and retaking the lock on
                    // each pass.
                    synchronized (syncimage.viewLock) {
                        if (!syncimage.start) {
                            continue;
                        }
                        try {
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas != null) {
                                // Settings are read from MMKV on every frame, so a changed mode,
                                // band or orientation applies from the next frame on; the mode
                                // defaults to 3.
                                int currentPseudoColorMode = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", 3);

                                // Fills imagDst180Rgb with four ARGB bytes per pixel for
                                // width*height pixels, using the lookup type mapped from the
                                // stored mode.
                                LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc,imageWidth * imageHeight, PseudocolorModeTable.getPseudocolorType(currentPseudoColorMode), imagDst180Rgb);

                                boolean BiaoChiStatus = mmkv.decodeBool("biaochistatus", false);
                                // When the band is on, each pixel is recoloured again: pixels
                                // whose temperature lies inside [downpoint, uppoint] use the
                                // current mode's table, and the rest use the BAIRE table.
                                if (BiaoChiStatus){
                                    float uppoint = mmkv.decodeFloat("uppoint", 65.9F);
                                    float downpoint = mmkv.decodeFloat("downpoint", 0F);
                                    int j = 0;
                                    // j walks two source bytes per pixel while i walks four output
                                    // bytes, so the loop runs width*height times; both sensor
                                    // arrays must hold at least 2*width*height bytes. For example,
                                    // a 256x192 frame gives 196608 output bytes and 49152 passes.
                                    for(int i =0;i<imagDst180RgbLength;){
                                        // Reads a little-endian 16-bit raw value and converts it
                                        // as raw/64 - 273.15. For example, bytes 56 and 74 give 56
                                        // + 74*256 = 19000, and 19000/64 - 273.15 ≈ 23.73.
                                        float temmpvalue = (float) (((sensorTemperatureSrc[j] & 0xFF) + (sensorTemperatureSrc[j + 1] & 0xFF) * 256) / 64.0F - 273.15);
                                        // The palette index is the first byte of each two-byte
                                        // source pixel, taken as 0..255.
                                        int colorIndex = sensorImagSrc[j] & 0xFF;
                                        // Both limits are inclusive. With the defaults 0 and 65.9,
                                        // a pixel at 23.73 stays in the mode palette.
                                        if (temmpvalue >= downpoint && temmpvalue <= uppoint){

                                            // 超过上下限的变为白热
                                            if (currentPseudoColorMode == 3) {
                                                imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfNUANSE[colorIndex][0];
                                                imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfNUANSE[colorIndex][1];
                                                imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfNUANSE[colorIndex][2];
                                            } else if (currentPseudoColorMode == 4) {
                                                imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfLENGSE[colorIndex][0];
                                                imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfLENGSE[colorIndex][1];
                                                imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfLENGSE[colorIndex][2];
                                            } else if (currentPseudoColorMode == 5) {
                                                imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfRUILI[colorIndex][0];
                                                imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfRUILI[colorIndex][1];
                                                imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfRUILI[colorIndex][2];
                                            } else if (currentPseudoColorMode == 6) {
                                                imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[colorIndex][0];
                                                imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[colorIndex][1];
                                                imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[colorIndex][2];
                                            } else if (currentPseudoColorMode == 7) {
                                                imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfHUORE[colorIndex][0];
                                                imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfHUORE[colorIndex][1];
                                                imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfHUORE[colorIndex][2];
                                            } else if (currentPseudoColorMode == 8) {
                                                // If the mode is outside 3..8, in-band pixels keep
                                                // the colour already written by the library
                                                // conversion.
                                                imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfMode8[colorIndex][0];
                                                imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfMode8[colorIndex][1];
                                                imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfMode8[colorIndex][2];
                                            }
                                        }else{
                                            imagDst180Rgb[i] = (byte) PseudocolorModeTable.pseudocolorMapTableOfBAIRE[colorIndex][0];
                                            imagDst180Rgb[i + 1] = (byte) PseudocolorModeTable.pseudocolorMapTableOfBAIRE[colorIndex][1];
                                            imagDst180Rgb[i + 2] = (byte) PseudocolorModeTable.pseudocolorMapTableOfBAIRE[colorIndex][2];
                                        }
                                        // Alpha is forced opaque on every pixel, in band or not.
                                        imagDst180Rgb[i + 3] = (byte) 0xFF;
                                        j+=2;
                                        i+=4;
                                    }
                                }

                                // The rotate calls write into imagDst90Rgb and leave imagDst180Rgb
                                // unchanged. copyPixelsFromBuffer copies bytes in mBitmap's own
                                // layout, so mBitmap's width and height must fit whichever buffer
                                // the chosen branch copies.
                                String rotateFlipDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
                                String screenOrientationSet = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());

                                // 根据工程配置对图像的方向进行调整
                                if (OrientationSet.PORTRAIT.toString().equals(screenOrientationSet)) {
                                    // In portrait, a setting of 0 rotates right 90, 90 rotates
                                    // 180, 180 rotates left 90, and 270 copies the frame
                                    // unrotated.
                                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipDegree)) {
                                        LibIRProcess.rotateRight90(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipDegree)) {
                                        LibIRProcess.rotate180(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipDegree)) {
                                        LibIRProcess.rotateLeft90(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipDegree)) {
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst180Rgb));
                                    }
                                } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationSet)) {
                                    // In landscape, a setting of 0 copies unrotated, 90 rotates
                                    // right 90, 180 rotates 180, and 270 rotates left 90.
                                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipDegree)) {
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst180Rgb));
                                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipDegree)) {
                                        LibIRProcess.rotateRight90(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipDegree)) {
                                        LibIRProcess.rotate180(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipDegree)) {
                                        LibIRProcess.rotateLeft90(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                                        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                                    }
                                } else if (OrientationSet.SENSOR.toString().equals(screenOrientationSet)) {

                                }

                                //将bitmap根据屏幕大小进行缩放
                                mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                                mCanvas.drawBitmap(mScaledBitmap, 0, 0, null);

                                int degree = 0;
                                if (mRefreshUIListener != null) {
                                    // Without a listener the degree stays 0 and the watermark sits
                                    // bottom-right.
                                    degree = OrientationDegreeUtil.getDegreeByOrientation(mContext, mRefreshUIListener.getScreenDegree());
                                }
                                // Rotation is applied first and the translation afterwards, so
                                // each offset below moves the already rotated logo back into view.
                                matrix.reset();
                                matrix.postRotate(degree);
                                float x = 0, y = 0;
                                if (degree == 0) {
                                    // Bottom-right corner. For example, with a 1080x1920 view, a
                                    // 200x80 logo and a margin of 30 px: x = 1080-200-30 = 850 and
                                    // y = 1920-80-30 = 1810.
                                    x = getWidth() - viewWidth - margin;
                                    y = getHeight() - viewHeight - margin;
                                    matrix.postTranslate(x, y);
                                } else if (degree == 90) {
                                    // After a 90° turn the logo spans x in [-viewHeight, 0], so
                                    // adding viewHeight+margin puts it at the left edge near the
                                    // bottom.
                                    x = viewHeight + margin;
                                    y = getHeight() - viewWidth - margin;
                                    matrix.postTranslate(x, y);
                                } else if (degree == 180) {
                                    // A 180° turn flips both axes negative, and this offset places
                                    // the logo at the top-left corner.
                                    x = viewWidth + margin;
                                    y = viewHeight + margin;
                                    matrix.postTranslate(x, y);
                                } else if (degree == 270) {
                                    // After a 270° turn the logo spans y in [-viewWidth, 0], so
                                    // this places it at the top-right. Any degree other than these
                                    // four is rotated but never translated.
                                    x = getWidth() - viewHeight - margin;
                                    y = viewWidth + margin;
                                    matrix.postTranslate(x, y);
                                }
                                // The logo is drawn on the screen canvas and also into
                                // mScaledBitmap, so the bitmap given to the capture listener
                                // carries the watermark too.
                                mCanvas.drawBitmap(bitmaplogo, matrix, null);
                                Canvas canvas = new Canvas(mScaledBitmap);
                                canvas.drawBitmap(bitmaplogo, matrix, null);

                                if (mCaptureListener != null) {
                                    // The listener receives the watermarked scaled frame, the
                                    // unscaled oriented bitmap and the raw sensor buffer. All
                                    // three are reused or replaced on later frames.
                                    mCaptureListener.onCaptureAvailable(mScaledBitmap, mBitmap, sensorImagSrc);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in a frame is printed and the loop continues with the
                            // next pass.
                            e.printStackTrace();
                        } finally {
                            // Posting happens even after an exception, as long as a canvas was
                            // obtained, so the surface is not left locked.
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
    }

    private Canvas mCanvas;
    private byte[] sensorImagSrc;
    private byte[] sensorTemperatureSrc;
    private Bitmap mScaledBitmap;
    /**
     * Decoded once in setProperties; its size fixes viewWidth and viewHeight for the corner
     * placement.
     */
    private Bitmap bitmaplogo; //水印图片
    /**
     * Set to 10 dp converted to pixels.
     */
    private int margin;  //水印边距
    private Matrix matrix;
    private int imageWidth, imageHeight;
    /**
     * Two ARGB8888 buffers of width*height*4 bytes: the first receives the pseudocolour frame, the
     * second receives the rotated frame.
     */
    private byte[] imagDst90Rgb, imagDst180Rgb;
    private int imagDst180RgbLength;
    private LibIRProcess.ImageRes_t imageRes;

    /**
     * Must run before the surface is created. width and height are the sensor frame size used to
     * size every buffer, and the sensor arrays are read live on each frame.
     */
    public void setProperties(OrientationDetector.RefreshUIListener refreshUIListener, Bitmap bitmap, SynchronizedBitmap syncimage, byte[] sensorImagSrc, byte[] sensorTemperatureSrc, CommonInterfaces.CaptureListener captureListener, int width, int height) {

        mRefreshUIListener = refreshUIListener;
        mBitmap = bitmap;
        this.syncimage = syncimage;
        this.sensorImagSrc = sensorImagSrc;
        this.sensorTemperatureSrc = sensorTemperatureSrc;

        mCaptureListener = captureListener;

        imageWidth = width;
        imageHeight = height;

        bitmaplogo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_water);
        viewWidth = bitmaplogo.getWidth();
        viewHeight = bitmaplogo.getHeight();
        margin = SizeUtils.dp2px(10);
        matrix = new Matrix();

        // Four bytes per pixel matches the ARGB8888 format passed to the rotate calls.
        imagDst90Rgb = new byte[width * height * 4];
        imagDst180Rgb = new byte[width * height * 4];
        imagDst180RgbLength = imagDst180Rgb.length;

        // Size descriptor shared by all rotate calls. The char casts keep only the low 16 bits of
        // each dimension.
        imageRes = new LibIRProcess.ImageRes_t();
        imageRes.height = (char) width;
        imageRes.width = (char) height;

    }


    private Runnable runnable;
    private Thread cameraThread;
    private float viewWidth, viewHeight;


    public void startThread() {
        // Creates a fresh thread on each call. The runnable checks the cameraThread field, so it
        // should be called once per surface lifetime.
        cameraThread = new Thread(runnable);
        cameraThread.start();
    }

    public void stopThread() {
        if (cameraThread != null) {
            cameraThread.interrupt();
            try {
                // Waits for the loop to exit. If the caller is itself interrupted while waiting,
                // the exception is printed and the method returns without waiting further.
                cameraThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private int frameRateCount = 0;
    /**
     * Counts calls and logs a line on each 100th call, then resets the counter to zero.
     */
    private void textFrameRate() {
        frameRateCount++;
        if (frameRateCount >= 100) {
            frameRateCount = 0;
            Log.i("SensorSurfaceView->run", "测试帧率100帧");
        }
    }

}
