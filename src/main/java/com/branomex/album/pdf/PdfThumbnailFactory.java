/*
 * Makes PDF thumbnails by extracting an embedded image with iText rather than rendering a page,
 * decoding it downsampled and showing it in an ImageView through the configured image engine.
 * loadBitmapFromPdf checks the shared ImageCache by a URI-and-page key, shows the URI as a
 * placeholder on a miss, and submits a job that calls getParseImg, decodes the bytes, caches the
 * bitmap and posts it to the main thread. Pending jobs are tracked in tasks under its own lock:
 * the loader adds an entry, the job removes it when it ends, and cancelLoadBitmapFromPdf removes
 * and interrupts it.
 */
package com.branomex.album.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.utils.PathUtils;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One instance shares its cache, 36-thread pool and task map among all callers, so a thumbnail
 * decoded for one view is reused by any view asking for the same key.
 */
public class PdfThumbnailFactory {

    private final String TAG = "PdfThumbnailFactory";

    private static PdfThumbnailFactory pdfThumbnailFactory;

    private final ImageCache imageCache;
    private final ExecutorService executorService;
    private final HashMap<String, Future<?>> tasks;

    private PdfThumbnailFactory() {
        this.imageCache = new ImageCache();
        int maxThreads = 2 * 10 + 16;
        this.executorService = Executors.newFixedThreadPool(maxThreads);
        this.tasks = new HashMap<>();
    }

    public static PdfThumbnailFactory getInstance() {
        if (pdfThumbnailFactory == null) {
            pdfThumbnailFactory = new PdfThumbnailFactory();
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
                    6);
        } else {
            SelectionSpec.getInstance().imageEngine.loadThumbnail(
                    context,
                    imageView,
                    uri,
                    6);
            // Submitting and storing the Future under the same lock means the job's own cleanup,
            // which also takes this lock, cannot remove the key before it has been put.
            synchronized (tasks) {
            Future<?> future = executorService.submit(() -> {
                try {
                    byte[] bytes = getParseImg(context, uri);

                    BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                    // Decodes at one eighth of each dimension, e.g. a 2400 by 3200 image becomes
                    // 300 by 400, one sixty-fourth of the pixels.
                    bfOptions.inSampleSize = 8;
                    bfOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    // Returns null for bytes it cannot decode; then nothing is cached and the
                    // placeholder stays.
                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bfOptions);

                    if (bmp != null) {
                        imageCache.addBitmapToLruCache(key, bmp);
                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        Bitmap finalBmp = bmp;
                        uiHandler.post(() -> {
                            // Applies the bitmap only if the view, possibly rebound while the job
                            // ran, is still tagged with this key.
                            if (imageView.getTag().toString().equals(key)) {
                                SelectionSpec.getInstance().imageEngine.loadThumbnail(
                                        context,
                                        imageView,
                                        finalBmp,
                                        6);
                            }
                        });
                    }
                } catch (IOException | DocumentException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or any exception, including ones not caught above, so a
                    // job that ran leaves tasks.
                    synchronized (tasks) {
                        tasks.remove(key);
                    }
                }
            });
            tasks.put(key, future);
            }
        }
    }

    /**
     * Returns the raw bytes of the second image met while scanning pages in order; the URI must
     * resolve through PathUtils.getPath to a path PdfReader can open.
     */
    public byte[] getParseImg(Context context, Uri uriPdf) throws IOException, DocumentException {
        SelectionSpec.getInstance().logInterface.logD(TAG, "parse: 1");
        final List<byte[]> arraysByte = new ArrayList<>();
        PdfReader reader = new PdfReader(PathUtils.getPath(context, uriPdf));
        try {
        PdfReaderContentParser parser = new PdfReaderContentParser(reader);

        // iText numbers pages from 1. Each page is parsed whole, so one page can add several
        // images; the loop stops after the first page that brings the count to two or more.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            SelectionSpec.getInstance().logInterface.logD(TAG, "for: " + i);
            parser.processContent(i, new RenderListener() {
                @Override
                public void renderText(TextRenderInfo renderInfo) {

                }

                @Override
                public void beginTextBlock() {

                }

                @Override
                public void endTextBlock() {

                }

                @Override
                public void renderImage(ImageRenderInfo renderInfo) {
                    SelectionSpec.getInstance().logInterface.logD(TAG, "renderImage: 1");
                    try {
                        // An image whose bytes cannot be read is logged and skipped, shifting
                        // later images down one index.
                        byte[] b = renderInfo.getImage().getImageAsBytes();
                        arraysByte.add(b);
                        SelectionSpec.getInstance().logInterface.logD(TAG, "renderImage: 2");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            if (arraysByte.size() > 1) {
                break;
            }
        }
        } finally {
            // The reader is closed whether parsing finishes, breaks early or throws.
            reader.close();
        }

        SelectionSpec.getInstance().logInterface.logD(TAG, "parse: 2");
        // Index 1 is the second image found; with fewer than two, get throws
        // IndexOutOfBoundsException, which ends the job and its finally still clears the key.
        return arraysByte.get(1);
    }

    public void cancelLoadBitmapFromPdf(String key) {
        if (key != null) {
            // Shares the lock with the loader and the job's cleanup, so the lookup and removal see
            // a consistent map.
            synchronized (tasks) {
            if (tasks.containsKey(key)) {
                try {
                    Future<?> future = tasks.remove(key);
                    if (future != null) {
                        // Interrupts the task if it is running. The entry is removed from tasks.
                        future.cancel(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
            // 30 MiB counted in bytes through sizeOf; when the total exceeds it the least recently
            // used bitmaps are evicted.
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
