package com.dalvitro.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host part: the screen's surface behind each SurfaceView. Robolectric's holder never creates a
 * surface and draws nothing; here the surface is created in the drawing pass after the view is
 * attached, destroyed when it is detached (its callbacks hear of it), a canvas locked on it draws into a picture of the
 * view's size, and the picture posted last stays on the screen (picture()). The holder's Surface
 * (what a renderer draws on) draws on the same picture.
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Holder holder = new Holder();
    private volatile Bitmap screen;
    private volatile boolean created;

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        // As on the phone, the surface comes in the window's next drawing pass (before what was
        // posted meanwhile runs).
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                created = true;
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                }
                return true;
            }
        });
    }

    @Implementation
    protected void onDetachedFromWindow() {
        created = false;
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

        private final Surface surface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect inOutDirty) {
                return Holder.this.lockCanvas();
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                Holder.this.unlockCanvasAndPost(canvas);
            }

            @Override
            public boolean isValid() {
                return created;
            }
        };

        @Override
        public Surface getSurface() {
            return surface;
        }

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
