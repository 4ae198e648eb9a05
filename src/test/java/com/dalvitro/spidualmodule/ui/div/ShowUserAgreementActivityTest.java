/*
 * Drives the agreement page from the first-start statement dialog: a helper launches the app,
 * clicks the link in the dialog's text and returns the activity the host then brings up. The tests
 * check that page's title, the PDF it shows and copies into the cache, what back returns to, and
 * which document a Taiwan Chinese locale picks.
 */
package com.dalvitro.spidualmodule.ui.div;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalvitro.host.AppHost;
import com.dalvitro.spi.base.StatementDialog;
import com.dalvitro.spidualmodule.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShowUserAgreementActivityTest {

    /** Taps the statement's link to the agreement and returns the page it opens. */
    private static Activity openTheAgreementFromTheStatement(AppHost host) throws Exception {
        host.launch();
        TextView text = ShadowDialog.getLatestDialog().findViewById(com.dalvitro.spi.base.R.id.tv_text);
        Spanned spanned = (Spanned) text.getText();
        // Only the first ClickableSpan is clicked, so the agreement link must come first in the
        // statement's text; with no span at all this throws ArrayIndexOutOfBoundsException.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        // pump() yields whatever activity is now in front, which each caller checks instead of
        // assuming.
        return host.pump();
    }

    @Test
    public void theStatementsLinkShowsTheAgreementAndBackReturnsToTheStatement() throws Exception {
        AppHost host = new AppHost();
        Activity page = openTheAgreementFromTheStatement(host);
        assertTrue(String.valueOf(page), page instanceof ShowUserAgreementActivity);
        assertEquals("Policy and disclaimer", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        PDFView pdf = page.findViewById(R.id.pdfView);
        assertEquals(842, pdf.getDrawable().getIntrinsicHeight());
        assertTrue(new File(page.getCacheDir(), "Policy_and_Disclaimer_V1.0_en.pdf").exists());

        page.findViewById(R.id.backIv).performClick();
        // Read before pumping, so this is the result the back button set on the page itself.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Back lands on the splash screen with the statement dialog still showing.
        assertTrue(host.pump() instanceof com.dalvitro.usbCamera.ui.splash.SplashActivity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof StatementDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "+zh-rTW")
    public void inTaiwanTheChineseDocumentIsShown() throws Exception {
        Activity page = openTheAgreementFromTheStatement(new AppHost());
        // Here the cached file name has no _en suffix, so the locale qualifier decides which
        // document is copied.
        assertTrue(new File(page.getCacheDir(), "Policy_and_Disclaimer_V1.0.pdf").exists());
    }
}
