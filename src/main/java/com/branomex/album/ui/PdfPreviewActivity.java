/*
 * Shows a PDF whose path arrives as an Intent string extra. The static helper starts this screen
 * and finishes the caller with a success result. onCreate then inflates the layout and sets up the
 * title and back button. It loads the file only when the path is non-empty and the file exists,
 * and otherwise leaves the viewer blank. Pressing back finishes the screen and releases the
 * viewer.
 */
package com.branomex.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.branomex.album.R;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.ui.base.BaseActivity;

import java.io.File;

public class PdfPreviewActivity extends BaseActivity {
    public static final String KEY_PDF_PATH = "PDF_PATH";
    private PDFView pdfView;

    /**
     * The caller's result carries RESULT_OK and a true EXTRA_CREATE_PDF_SUCCESS flag, so whoever
     * started the caller for a result sees success.
     */
    public static void skipToPdfPreviewActivity(Activity activity, String path) {
        activity.startActivity(new Intent(activity, PdfPreviewActivity.class).putExtra(KEY_PDF_PATH, path));
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_CREATE_PDF_SUCCESS", true));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        initView();
        initData();
    }

    private void initView() {
        pdfView = findViewById(R.id.pdf_view);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.generate_analysis_report);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
            // finish only schedules teardown, so the viewer is still there to be recycled right
            // after it.
            recycle();
        });
    }

    private void initData() {
        String filePath = getIntent().getStringExtra(KEY_PDF_PATH);
        SelectionSpec.getInstance().logInterface.logD("PdfPreviewActivity", "initData: "+filePath);
        if (!TextUtils.isEmpty(filePath)) {
            File pdfFile = new File(filePath);
            if (pdfFile.exists()) {
                initPDF(pdfFile);
            }
        }
    }

    private void initPDF(File pdfFile) {
        // Pages scroll vertically from the first page, each fitted to the view width, with no
        // scroll handle, no password and no annotation rendering.
        pdfView.fromFile(pdfFile)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();
    }

    private void recycle() {
        if (pdfView != null) {
            pdfView.recycle();
        }
    }
}
