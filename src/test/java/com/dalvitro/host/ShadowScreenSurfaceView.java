package com.dalvitro.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host part: the screen's surface behind each SurfaceView. Robolectric's holder never creates a
 * surface and draws nothing; here the surface is created once the view is attached and laid out, destroyed
 * when it is detached (its callbacks hear of it), a canvas locked on it draws into a picture of the
 * view's size, and the picture posted last stays on the screen (picture()).
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Holder holder = new Holder();
    private volatile Bitmap screen;

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        // As on the phone, the surface comes once the view is laid out.
        view.post(() -> {
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        });
    }

    @Implementation
    protected void onDetachedFromWindow() {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** What the view's surface shows: the picture posted last, or null before the first. */
    public Bitmap picture() {
        return screen;
    }

    private class Holder extends FakeSurfaceHolder {
        private Bitmap drawing;

        private long lastPost;

        /** Like the phone's display, the surface takes a new picture at most 60 times a second. */
        @Override
        public Canvas lockCanvas() {
            long wait = lastPost + 16 - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
            drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            screen = drawing;
            lastPost = System.currentTimeMillis();
        }
    }
}
