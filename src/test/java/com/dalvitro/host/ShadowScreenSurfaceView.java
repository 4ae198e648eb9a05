package com.dalvitro.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;

/**
 * Host part: the screen's surface behind each SurfaceView, which Android's compositor shows at the
 * view's place. While the view is attached, visible and laid out, its holder has a surface of the
 * view's size (surfaceCreated, then surfaceChanged; surfaceDestroyed when it goes); what is drawn
 * through lockCanvas and unlockCanvasAndPost, on the holder or on its Surface, is posted (like the
 * phone's display, at most 60 pictures a second), and the view draws the last posted picture at
 * its place (so a screenshot of its window shows it; picture() gives it). A TextureView's layer
 * is such a surface too (Texture).
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Holder holder = new Holder();
    private boolean attached;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        attached = true;
    }

    @Implementation
    protected void onDetachedFromWindow() {
        attached = false;
        updateSurface();
        reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
    }

    /** Android calls this on layout and on each change of visibility. */
    @Implementation
    protected void updateSurface() {
        boolean shown = attached && view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE;
        holder.update(shown ? view.getWidth() : 0, shown ? view.getHeight() : 0);
    }

    /** What the view's surface shows: the picture posted last, or null before the first. */
    public Bitmap picture() {
        return holder.picture();
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        holder.draw(canvas, view.getWidth(), view.getHeight());
    }

    /**
     * The layer behind each TextureView: a phone's hardware-accelerated window makes the view's
     * SurfaceTexture at its first draw (onSurfaceTextureAvailable, of the view's size); what is
     * drawn through the view's lockCanvas and unlockCanvasAndPost is posted as on a SurfaceView's
     * surface, and the view draws the last posted picture at its place.
     */
    @Implements(TextureView.class)
    public static class Texture extends ShadowTextureView {
        @RealObject
        private TextureView view;
        private final Holder holder = new Holder();

        @Implementation
        protected void draw(Canvas canvas) {
            boolean created = !view.isAvailable();
            if (created) {
                holder.update(0, 0);
                ReflectionHelpers.setField(view, "mSurface", new SurfaceTexture(false));
            }
            holder.update(view.getWidth(), view.getHeight());
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (created && listener != null) listener.onSurfaceTextureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
            holder.draw(canvas, view.getWidth(), view.getHeight());
        }

        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            return view.isAvailable() ? holder.lockCanvas(dirty) : null;
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void onDetachedFromWindow();
    }

    private static final class Holder extends FakeSurfaceHolder {
        private static final Paint COPY = new Paint();
        private static final java.util.concurrent.atomic.AtomicLong POSTS = new java.util.concurrent.atomic.AtomicLong();

        static {
            COPY.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }

        private final Surface surface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect inOutDirty) {
                return Holder.this.lockCanvas(inOutDirty);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                Holder.this.unlockCanvasAndPost(canvas);
            }

            @Override
            public boolean isValid() {
                synchronized (Holder.this) {
                    return drawn != null;
                }
            }
        };
        private Bitmap drawn, posted;
        private long lastPost;

        void update(int width, int height) {
            boolean shown = width > 0 && height > 0, created, changed, destroyed;
            synchronized (this) {
                created = shown && drawn == null;
                changed = shown && (created || drawn.getWidth() != width || drawn.getHeight() != height);
                destroyed = !shown && drawn != null;
                if (changed) {
                    drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    posted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
            }
            for (Callback callback : new ArrayList<>(getCallbacks())) {
                if (destroyed) callback.surfaceDestroyed(this);
                if (created) callback.surfaceCreated(this);
                if (changed) callback.surfaceChanged(this, getRequestedFormat(), width, height);
            }
            if (destroyed) {
                synchronized (this) {
                    drawn = posted = null;
                    lastPost = 0;
                }
            }
        }

        synchronized Bitmap picture() {
            return lastPost == 0 ? null : posted;
        }

        synchronized void draw(Canvas canvas, int width, int height) {
            if (posted != null) canvas.drawBitmap(posted, null, new Rect(0, 0, width, height), null);
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            long wait;
            synchronized (this) {
                wait = lastPost + 16 - System.currentTimeMillis();
            }
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            synchronized (this) {
                return drawn == null ? null : new Canvas(drawn);
            }
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            if (posted != null) new Canvas(posted).drawBitmap(drawn, 0, 0, COPY);
            lastPost = System.currentTimeMillis();
            // Pictures keep their pixels outside the Java heap, which Android's runtime counts
            // and the JVM doesn't: a collection each 120 pictures frees those no longer used.
            if (POSTS.incrementAndGet() % 120 == 0) System.gc();
        }

        @Override
        public synchronized Rect getSurfaceFrame() {
            return drawn == null ? new Rect() : new Rect(0, 0, drawn.getWidth(), drawn.getHeight());
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    }
}
