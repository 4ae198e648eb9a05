// Stand-in for android-pdf-viewer's PDFView (the library is not served and draws with the native
// pdfium): shows the document's first page (from a file, a Uri or an asset), fitted to the view's
// width, through the PdfiumCore stand-in. The Configurator takes the options the app sets; paging
// and zoom are left out.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PDFView extends ImageView {
    private final PdfiumCore pdfiumCore;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pdfiumCore = new PdfiumCore(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_START);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** The asset is copied into the cache, where the renderer opens it as a file. */
    public Configurator fromAsset(String assetName) {
        File copy = new File(getContext().getCacheDir(), assetName);
        try (InputStream in = getContext().getAssets().open(assetName)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            copy.delete();
        }
        return fromFile(copy);
    }

    public Configurator fromFile(File file) {
        return new Configurator(Uri.fromFile(file));
    }

    /**
     * This only clears the bitmap; the library's recycle also closes the document and frees its
     * rendered pages.
     */
    public void recycle() {
        setImageBitmap(null);
    }

    private void load(Uri uri, int page) {
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r")) {
            PdfDocument document = pdfiumCore.newDocument(fd);
            pdfiumCore.openPage(document, page);
            int width = pdfiumCore.getPageWidthPoint(document, page);
            int height = pdfiumCore.getPageHeightPoint(document, page);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pdfiumCore.renderPageBitmap(document, bitmap, page, 0, 0, width, height);
            pdfiumCore.closeDocument(document);
            setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) { return this; }

        public Configurator swipeHorizontal(boolean swipeHorizontal) { return this; }

        public Configurator enableDoubletap(boolean enableDoubletap) { return this; }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) { return this; }

        /**
         * The password is ignored in this stub, so an encrypted document fails to open here, while
         * the library passes it to pdfium.
         */
        public Configurator password(String password) { return this; }

        public Configurator scrollHandle(Object scrollHandle) { return this; }

        public Configurator enableAntialiasing(boolean antialiasing) { return this; }

        public Configurator spacing(int spacing) { return this; }

        public Configurator autoSpacing(boolean autoSpacing) { return this; }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) { return this; }

        public Configurator fitEachPage(boolean fitEachPage) { return this; }

        public Configurator pageSnap(boolean pageSnap) { return this; }

        public Configurator pageFling(boolean pageFling) { return this; }

        public Configurator nightMode(boolean nightMode) { return this; }

        /**
         * Here only the default page is rendered, once and on the calling thread, at one pixel per
         * point; the library decodes in the background and scrolls through every page.
         */
        public void load() {
            PDFView.this.load(uri, defaultPage);
        }
    }
}
