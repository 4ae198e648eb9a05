package com.dalvitro.host;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowSurfaceTexture;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Host part: the visible camera's stream. A phone's camera fills the targets of its repeating
 * request with frames at the request's frame rate (30 a second unless it asks for a range) until
 * the request is stopped or the session closes; a SurfaceTexture that a target Surface was made
 * from then reports each frame to its listener, as Android's buffer queue does (a frame that
 * comes while the last one is still unreported replaces it).
 */
@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowPhoneCaptureSession extends ShadowCameraCaptureSessionImpl {
    private ScheduledExecutorService stream;

    @Implementation
    @Override
    protected synchronized int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
        stopRepeating();
        Range<Integer> fps = request.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
        stream = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread camera = new Thread(task, "VisibleCamera");
            camera.setDaemon(true);
            return camera;
        });
        stream.scheduleAtFixedRate(() -> {
            for (Surface target : request.getTargets()) Texture.frame(target);
        }, 0, 1000 / (fps == null ? 30 : fps.getUpper()), TimeUnit.MILLISECONDS);
        return super.setRepeatingRequest(request, callback, handler);
    }

    @Implementation
    protected synchronized void stopRepeating() {
        if (stream != null) stream.shutdownNow();
        stream = null;
    }

    @Implementation
    @Override
    protected void close() {
        stopRepeating();
        super.close();
    }

    /** The SurfaceTextures alive, so that a frame for a Surface reaches the texture it was made from. */
    @Implements(SurfaceTexture.class)
    public static class Texture extends ShadowSurfaceTexture {
        private static final Map<SurfaceTexture, Boolean> textures = Collections.synchronizedMap(new WeakHashMap<>());

        @Implementation
        protected void nativeInit(boolean isDetached, int texName, boolean singleBufferMode, WeakReference<SurfaceTexture> weakSelf) {
            textures.put(weakSelf.get(), true);
        }

        /** A Surface made from a SurfaceTexture carries the texture's name. */
        static void frame(Surface target) {
            String name = ReflectionHelpers.getField(target, "mName");
            SurfaceTexture[] all;
            synchronized (textures) {
                all = textures.keySet().toArray(new SurfaceTexture[0]);
            }
            for (SurfaceTexture texture : all) {
                if (!texture.toString().equals(name)) continue;
                Handler listener = ReflectionHelpers.getField(texture, "mOnFrameAvailableHandler");
                if (listener != null && !listener.hasMessages(0)) {
                    ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                            from(WeakReference.class, new WeakReference<>(texture)));
                }
            }
        }
    }
}
