/*
 * Renders one PDF page into a fixed-size thumbnail on a background thread pool and shows it in an
 * ImageView through the configured image engine. loadBitmapFromPdf first checks the shared
 * ImageCache by a key built from the URI and page number. On a miss it shows the URI as a
 * placeholder and submits a Pdfium render job, keeping its Future in tasks so
 * cancelLoadBitmapFromPdf can interrupt it. The job caches the bitmap and posts it to the main
 * thread, where the view's tag decides whether it is still wanted.
 */
package com.branomex.album.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.LruCache;
import android.widget.ImageView;

import com.branomex.album.internal.entity.SelectionSpec;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One instance holds the cache, the pool and the pending jobs for every caller, so a page rendered
 * for one view is reused by any later view with the same key.
 */
public class PdfThumbnailBitmapFactory {

    private final String TAG = "PdfThumbnailFactory";

    private static PdfThumbnailBitmapFactory pdfThumbnailFactory;

    private final ImageCache imageCache;
    private final ExecutorService executorService;
    private final HashMap<String, Future<?>> tasks;

    private PdfThumbnailBitmapFactory() {
        this.imageCache = new ImageCache();
        // 36 worker threads, so up to 36 pages render at once and further jobs wait in the pool's
        // queue.
        int maxThreads = 2 * 10 + 16;
        this.executorService = Executors.newFixedThreadPool(maxThreads);
        this.tasks = new HashMap<>();
    }

    public static PdfThumbnailBitmapFactory getInstance() {
        if (pdfThumbnailFactory == null) {
            pdfThumbnailFactory = new PdfThumbnailBitmapFactory();
        }
        return pdfThumbnailFactory;
    }

    public void loadBitmapFromPdf(Context context, ImageView imageView, Uri uri, int pageNumber) {
        if (imageView == null || uri == null || pageNumber < 0) {
            return;
        }
        String key = uri.toString() + pageNumber;
        imageView.setTag(key);
        Bitmap bitmap = imageCache.getBitmapFromLruCache(key);
        if (bitmap != null) {
            SelectionSpec.getInstance().imageEngine.loadThumbnail(
                    context,
                    imageView,
                    bitmap,
                    10);
        } else {
            SelectionSpec.getInstance().imageEngine.loadThumbnail(
                    context,
                    imageView,
                    uri,
                    10);
            Future<?> future = executorService.submit(() -> {
                ParcelFileDescriptor fileDescriptor = null;
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                PdfDocument pdfDocument = null;
                try {
                    fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    pdfDocument = pdfiumCore.newDocument(fileDescriptor);
                    // openPage must run before the size queries and the render for that page.
                    pdfiumCore.openPage(pdfDocument, pageNumber);
                    int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber);
                    int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber);

                    // Render the page shifted so that the thumbnail shows a cropped part of it
                    Bitmap bmp = Bitmap.createBitmap(360, 520, Bitmap.Config.RGB_565);
                    // The whole page is drawn at its point size with offsets -102 and -138 into a
                    // 360 by 520 bitmap, so anything outside that window is clipped.
                    pdfiumCore.renderPageBitmap(pdfDocument, bmp, pageNumber,
                            -102,
                            -138,
                            width, height);
                    pdfiumCore.closeDocument(pdfDocument);
                    // Nulling the reference stops the finally block from closing the document a
                    // second time.
                    pdfDocument = null;
                    if (bmp != null) {
                        imageCache.addBitmapToLruCache(key, bmp);
                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        Bitmap finalBmp = bmp;
                        uiHandler.post(() -> {
                            // The view may have been rebound to another URI or page meanwhile; the
                            // bitmap is applied only if the tag still equals this key.
                            if (imageView.getTag().toString().equals(key)) {
                                SelectionSpec.getInstance().imageEngine.loadThumbnail(
                                        context,
                                        imageView,
                                        finalBmp,
                                        10);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or IOException, closing the document only if it was left
                    // open and the descriptor only if it was opened.
                    if (pdfDocument != null) {
                        pdfiumCore.closeDocument(pdfDocument);
                    }
                    if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            tasks.put(key, future);
        }
    }

    public void cancelLoadBitmapFromPdf(String key) {
        if (key != null) {
            if (tasks.containsKey(key)) {
                try {
                    Future<?> future = tasks.get(key);
                    if (future != null) {
                        // true interrupts the worker if the render is already running; a job still
                        // queued never starts.
                        future.cancel(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    public class ImageCache {
        private final LruCache<String, Bitmap> lruCache;

        public ImageCache() {
            // Capacity is in bytes because sizeOf returns bitmap byte size: a 360 by 520 RGB_565
            // thumbnail is 720 × 520 = 374400 bytes, so about 84 fit before the least recently
            // used are evicted.
            int maxMemoryPdf = 30 * 1024 * 1024;
            lruCache = new LruCache<String, Bitmap>(maxMemoryPdf) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }

        public synchronized Bitmap getBitmapFromLruCache(String key) {
            if (lruCache != null) {
                return lruCache.get(key);
            } else {
                return null;
            }
        }

        /**
         * An existing entry wins: a second add for the same key is ignored, and null bitmaps are
         * not stored.
         */
        public synchronized void addBitmapToLruCache(String key, Bitmap bitmap) {
            if (getBitmapFromLruCache(key) == null) {
                if (lruCache != null && bitmap != null) {
                    lruCache.put(key, bitmap);
                }
            }
        }

        public void clearCache() {
            if (lruCache != null) {
                lruCache.evictAll();
            }
        }
    }
}
