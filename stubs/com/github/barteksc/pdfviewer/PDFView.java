// Stand-in for PDFView of android-pdf-viewer (com.github.barteksc.pdfviewer): no registry serves it
// and its renderer (pdfium) runs on Android devices only. A plain view that opens the document
// with OpenPDF and shows the text of each page, one page below the other; only the members this
// app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends LinearLayout {
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(() -> getContext().getAssets().open(assetName));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    /** The pages of the document loaded last; 0 before a load, after a failed one and after recycle. */
    public int getPageCount() {
        return pageCount;
    }

    /** Drops the pages shown. */
    public void recycle() {
        removeAllViews();
        pageCount = 0;
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /** Collects the options of one load; the display options mean nothing to a text view. */
    public class Configurator {
        private final Source source;
        private String password;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        /** Opens the document and shows its pages; a document that cannot be read shows none. */
        public void load() {
            recycle();
            try (InputStream in = source.open()) {
                PdfReader reader = new PdfReader(in, password == null ? null : password.getBytes(StandardCharsets.UTF_8));
                PdfTextExtractor extractor = new PdfTextExtractor(reader);
                for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                    TextView view = new TextView(getContext());
                    view.setPadding(32, 32, 32, 32);
                    view.setTextColor(0xFF202020);
                    view.setText(extractor.getTextFromPage(page));
                    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "cannot open the document", e);
                recycle();
            }
        }
    }
}
