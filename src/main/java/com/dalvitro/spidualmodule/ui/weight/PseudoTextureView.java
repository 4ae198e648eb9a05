/*
 * Shows frames of raw 225x300 ARGB pixels on the view's surface texture, scaled to the view.
 * Frames arrive two ways. Once the surface is available, a background loop polls the ItemBytes
 * entry keyed by the view's integer tag every 50 ms, and setData pushes single frames through a
 * one-thread executor. Both paths end in drawBitmap, which draws only when the tag matches the
 * given position and the surface is live. When the surface is destroyed, the available flag is
 * cleared, the loop is joined and the executor is waited out before the texture is released.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.ui.helper.ItemBytes;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PseudoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Set true when the surface is created and false when it is destroyed; drawBitmap skips frames
     * while it is false.
     */
    private boolean available;

    private Thread drawBitmapThread;
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Loop flag for the polling thread; stopThread clears it so the loop ends even when the sleep
     * swallowed the interrupt.
     */
    private boolean startThread;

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
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        initThread();
        available = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        available = false;
        stopThread();
        try {
            // Waits for a frame pushed by setData that is already drawing on the executor thread.
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells TextureView that the surface texture may now be released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void initThread(){
        startThread = true;
        drawBitmapThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt that lands during sleep clears the interrupted status, so the
                // startThread check is what ends the loop in that case.
                while (startThread && !drawBitmapThread.isInterrupted()){
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The tag must be an Integer: it keys the frame source and is also compared
                    // with position, and a null poll result is dropped by drawBitmap.
                    drawBitmap(ItemBytes.getInstance().dataMap.get(((int)PseudoTextureView.this.getTag())).poll(), position);
                }
            }
        });
        drawBitmapThread.start();
    }

    public void stopThread(){
        startThread = false;
        if(drawBitmapThread != null) {
            drawBitmapThread.interrupt();
            try {
                // Blocks the caller until the loop has exited, so no loop frame is drawn after the
                // surface is gone.
                drawBitmapThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将一帧 225x300 的 ARGB 数据缩放绘制到画布上
     */
    public void drawBitmap(byte[] bytes, int pos) {
        // Frames meant for another slot are dropped, e.g. tag 2 with pos 3 returns before the
        // canvas is locked.
        if ((int)getTag() != pos) {
            return;
        }
        if (bytes == null || bytes.length <= 0 || !available) {
            return;
        }
        Canvas canvas = lockCanvas();
        // lockCanvas yields null when the surface cannot be drawn on, and then nothing is posted.
        if (canvas == null) return;
        Bitmap bmp;
        try {
            bmp = Bitmap.createBitmap(225, 300, Bitmap.Config.ARGB_8888);
            // The array must hold 225*300*4 = 270000 bytes; a shorter one makes the copy throw,
            // which the catch below logs.
            bmp.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
            Bitmap bitmap_result = Bitmap.createScaledBitmap(bmp, getWidth(), getHeight(), true);
            canvas.drawBitmap(bitmap_result, 0, 0, null);
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("PseudoTextureView", e.getMessage());
        } finally {
            try {
                // Sits in finally so the locked canvas is always posted, even when the copy or the
                // scaling threw.
                unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("PseudoTextureView unlockCanvasAndPost", e.getMessage());
            }
        }
    }

    /**
     * Compared with the tag for frames drawn by the polling loop; setData passes its own position
     * instead.
     */
    private int position;

    public void setPosition(int pos){
        position = pos;
    }

    public void setData(byte[] bytes, int pos){
        // Runs on the single executor thread, so pushed frames are drawn one at a time in the
        // order they arrive.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                drawBitmap(bytes, pos);
            }
        });
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initView(Context context) {
        setSurfaceTextureListener(this);
    }
}
