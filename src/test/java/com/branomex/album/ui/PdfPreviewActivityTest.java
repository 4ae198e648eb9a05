/*
 * Opens the PDF preview directly, passing a report's path in the PDF_PATH extra. It checks the
 * title, that the first page renders at the file's MediaBox width, and that the back button
 * finishes the screen.
 */
package com.branomex.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.branomex.album.AlbumFiles;
import com.branomex.album.R;
import com.dalvitro.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PdfPreviewActivityTest {

    @Test
    public void aReportOpensAtItsFirstPageAndBackCloses() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        File report = AlbumFiles.pdf(AlbumFiles.emptySaveFolder(), "Report_1.pdf", System.currentTimeMillis());
        host.front().startActivity(new Intent(host.front(), PdfPreviewActivity.class).putExtra("PDF_PATH", report.getAbsolutePath()));
        // pump runs the pending start and returns the screen now in front, the new preview.
        PdfPreviewActivity preview = (PdfPreviewActivity) host.pump();

        assertEquals("Analysis report", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        // 595 is the MediaBox width that AlbumFiles.pdf writes, the width of an A4 page in points.
        assertEquals(595, ((ImageView) preview.findViewById(R.id.pdf_view)).getDrawable().getIntrinsicWidth());
        preview.findViewById(R.id.iv_back).performClick();
        host.pump();
        assertTrue(preview.isFinishing());
    }
}
