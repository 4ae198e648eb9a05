/*
 * Renders thermal frames onto this TextureView from a background loop and hands each finished
 * frame to a capture listener. setProperties must run before the loop starts: it stores the shared
 * source buffers, the lock holder and the target bitmap, and it allocates the working buffers,
 * matrix and watermark logo that run reads. startSynchronizedThread sets a volatile flag and posts
 * run. While the flag stays set and syncimage.start is true, run converts the source bytes to
 * ARGB, optionally recolors pixels inside a temperature band read from MMKV, then rotates, scales
 * and draws the frame with a corner watermark. stopSynchronizedThread clears the flag, so the loop
 * ends after its current pass.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.CommonInterfaces;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.TaskUtil;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.util.PseudocolorModeTable;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

public class SynchronizedTextureView extends TextureView implements TextureView.SurfaceTextureListener, Runnable {
    private Bitmap mBitmap, bitmaplogo, mScaledBitmap;
    private OrientationDetector.RefreshUIListener mRefreshUIListener;
    private MMKV mmkv = MMKV.defaultMMKV();
    private Context mContext;
    private SynchronizedBitmap syncimage;
    private CommonInterfaces.CaptureListener mCaptureListener;
    private int margin;

    private Matrix matrix;
    private int imageWidth, imageHeight;
    private LibIRProcess.ImageRes_t imageRes;
    /**
     * Working ARGB8888 buffers of imageWidth*imageHeight*4 bytes: imagDst180Rgb holds the
     * pseudocolor output before rotation and imagDst90Rgb the rotated result that is copied into
     * mBitmap; the two sensor arrays belong to the caller and are read in place each pass.
     */
    private byte[] imagDst90Rgb, imagDst180Rgb, sensorImagSrc, sensorTemperatureSrc;
    private int imagDst180RgbLength;
    private float viewWidth;
    private float viewHeight;
    /**
     * Written by start/stopSynchronizedThread on the caller's thread and read by run on the
     * worker, so it is volatile to let the loop see a stop.
     */
    private volatile boolean isDealCameraViewImage = false;

    public SynchronizedTextureView(Context context) {
        super(context);
        init(context);
    }

    public SynchronizedTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SynchronizedTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.i("SynchronizedTextureView->onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.i("SynchronizedTextureView->onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.i("SynchronizedTextureView->onSurfaceTextureDestroyed");
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        LogUtils.i("SynchronizedTextureView->onSurfaceTextureUpdated");
    }

    @Override
    public void run() {
        // Spins for as long as the flag is set; when syncimage.start is false the pass does
        // nothing and the loop immediately tries again.
        while (isDealCameraViewImage) {
            // viewLock is held for the whole pass, so other code that synchronizes on it is kept
            // out while the sensor buffers are read and the frame is drawn.
            synchronized (syncimage.viewLock) {
                if (syncimage.start) {
                    LogUtils.i("isDealCameraViewImage");
                    Canvas canvas = null;
                    try {
                        canvas = lockCanvas();
                        if (canvas != null) {
                            // Defaults to mode 3 when nothing is stored; the same value picks the
                            // library palette and, below, the table used to recolor in-band
                            // pixels.
                            int pseudoColor = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", 3);
                            LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc, imageHeight * imageWidth, PseudocolorModeTable.getPseudocolorType(pseudoColor), imagDst180Rgb);
                            // The band recolor runs only when this flag is set; uppoint and
                            // downpoint are Celsius values that
                            // TemProgressbar.startRefreshBiaochiUI writes, falling back to 65.9
                            // and 0.0 if they were never written.
                            boolean biaochistatus = mmkv.decodeBool("biaochistatus", false);
                            if (biaochistatus) {
                                float highTemp = mmkv.decodeFloat("uppoint", 65.9f);
                                float lowTemp = mmkv.decodeFloat("downpoint", 0.0f);
                                // i steps over 4 output bytes (one ARGB pixel) and j over 2 source
                                // bytes, so both sensor arrays must hold at least 2 bytes per
                                // pixel.
                                for (int i = 0, j = 0; i < imagDst180RgbLength; i += 4, j += 2) {
                                    // The two temperature bytes form a little-endian 16-bit value
                                    // in 1/64 K steps; for example 0x00, 0x4A gives 18944 / 64 =
                                    // 296 K, minus 273.15 = 22.85 °C.
                                    float temperature;
                                    //温度单位转换
                                    temperature = (float) (((sensorTemperatureSrc[j] & 0xff) + (sensorTemperatureSrc[j + 1] & 0xff) * 256) / 64f - 273.15);
                                    //图像数据
                                    int temp = sensorImagSrc[j] & 0xFF;
                                    // The band is inclusive at both ends; a mode outside 3–8 keeps
                                    // the library's color for in-band pixels, but alpha is still
                                    // forced below.
                                    if (temperature >= lowTemp && temperature <= highTemp) {
                                        if (pseudoColor == 3) {
                                            imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfNUANSE[temp][0]);
                                            imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfNUANSE[temp][1]);
                                            imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfNUANSE[temp][2]);
                                        } else if (pseudoColor == 4) {
                                            imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfLENGSE[temp][0]);
                                            imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfLENGSE[temp][1]);
                                            imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfLENGSE[temp][2]);
                                        } else if (pseudoColor == 5) {
                                            imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfRUILI[temp][0]);
                                            imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfRUILI[temp][1]);
                                            imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfRUILI[temp][2]);
                                        } else if (pseudoColor == 6) {
                                            imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[temp][0]);
                                            imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[temp][1]);
                                            imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfCAIHONG[temp][2]);
                                        } else if (pseudoColor == 7) {
                                            imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfHUORE[temp][0]);
                                            imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfHUORE[temp][1]);
                                            imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfHUORE[temp][2]);
                                        } else if (pseudoColor == 8) {
                                            imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfMode8[temp][0]);
                                            imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfMode8[temp][1]);
                                            imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfMode8[temp][2]);
                                        }
                                    } else {
                                        // Pixels outside the band always take the BAIRE table
                                        // whatever the mode, so only the band shows in the chosen
                                        // palette.
                                        imagDst180Rgb[i] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfBAIRE[temp][0]);
                                        imagDst180Rgb[i + 1] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfBAIRE[temp][1]);
                                        imagDst180Rgb[i + 2] = (byte) (PseudocolorModeTable.pseudocolorMapTableOfBAIRE[temp][2]);
                                    }
                                    // Forces every pixel opaque, including pixels whose color came
                                    // from the library.
                                    imagDst180Rgb[i + 3] = (byte) 0xff;
                                }
                            }
                            // Rotation reads imagDst180Rgb and writes imagDst90Rgb; mBitmap must
                            // take exactly the rotated pixel layout, because copyPixelsFromBuffer
                            // fills it from the start of the buffer.
                            LibIRProcess.rotateLeft90(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, imagDst90Rgb);
                            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                            //缩放图片
                            mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
                            canvas.drawBitmap(mScaledBitmap, 0, 0, null);

                            // Without a listener the watermark is placed as for 0 degrees.
                            int degree = 0;
                            if (null != mRefreshUIListener) {
                                int screenDegree = mRefreshUIListener.getScreenDegree();
                                degree = OrientationDegreeUtil.getDegreeByOrientation(mContext, screenDegree);
                            }

                            // The matrix is reused each frame, so it must be reset; rotating first
                            // makes the later translation act in view coordinates.
                            matrix.reset();
                            matrix.postRotate(degree);

                            // Example: a 1080x1920 view, a 200x60 logo and a 30 px margin at 0
                            // degrees give a translation of (1080-200-30, 1920-60-30) = (850,
                            // 1830), which places the logo at the bottom right.
                            if (degree == 0) {
                                //从右下开始
                                matrix.postTranslate(getWidth() - viewWidth - margin, getHeight() - viewHeight - margin);
                            } else if (degree == 90) {
                                //从左下开始
                                matrix.postTranslate(viewHeight + margin, getHeight() - viewWidth - margin);

                            } else if (degree == 180) {
                                //从左上开始
                                matrix.postTranslate(viewWidth + margin, viewHeight + margin);

                            } else if (degree == 270) {
                                //从右上开始
                                matrix.postTranslate(getWidth() - viewHeight - margin, viewWidth + margin);
                            }

                            canvas.drawBitmap(bitmaplogo, matrix, null);

                            // Draws the watermark into the scaled bitmap as well, so the captured
                            // scaled frame carries the logo while mBitmap stays unmarked.
                            new Canvas(mScaledBitmap).drawBitmap(bitmaplogo, matrix, null);

                            if (mCaptureListener != null) {
                                mCaptureListener.onCaptureAvailable(mScaledBitmap, mBitmap, sensorImagSrc);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in a pass is printed and the loop carries on with the next
                        // pass.
                        e.printStackTrace();
                    } finally {
                        if (canvas != null) {
                            try {
                                // Posting in finally ensures that a locked canvas is always
                                // released, even when drawing threw.
                                unlockCanvasAndPost(canvas);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Must be called before startSynchronizedThread; run dereferences every field set here.
     */
    public void setProperties(OrientationDetector.RefreshUIListener refreshUIListener,
                              Bitmap bitmap,
                              SynchronizedBitmap syncimage, byte[] sensorImagSrc, byte[] sensorTemperatureSrc,
                              CommonInterfaces.CaptureListener captureListener, int imageWidth, int imageHeight) {
        mRefreshUIListener = refreshUIListener;
        mBitmap = bitmap;
        this.syncimage = syncimage;
        this.sensorImagSrc = sensorImagSrc;
        this.sensorTemperatureSrc = sensorTemperatureSrc;
        mCaptureListener = captureListener;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        bitmaplogo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_water);
        viewWidth = bitmaplogo.getWidth();
        viewHeight = bitmaplogo.getHeight();
        margin = SizeUtils.dp2px(10f);
        matrix = new Matrix();
        // Both buffers hold 4 bytes per pixel to match the ARGB8888 format passed to rotateLeft90.
        imagDst90Rgb = new byte[imageWidth * imageHeight * 4];
        imagDst180Rgb = new byte[imageWidth * imageHeight * 4];
        imagDst180RgbLength = imagDst180Rgb.length;
        imageRes = new LibIRProcess.ImageRes_t();
        imageRes.height = (char) imageWidth;
        imageRes.width = (char) imageHeight;

    }
    public void startSynchronizedThread(){
        // The flag is set before posting so that the loop does not exit on its first check.
        isDealCameraViewImage = true;
        TaskUtil.post(this);
    }
    public void stopSynchronizedThread(){
        // Clearing the flag ends a running loop after its current pass; removeCallbacks covers a
        // run that was posted but has not started.
        isDealCameraViewImage = false;
        TaskUtil.removeCallbacks(this);
    }
}
