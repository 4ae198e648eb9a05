/*
 * Robolectric tests that open the document page through the side menu's help command and through
 * the about page's two commands. Each checks the page title and checks that the picture shown is a
 * first page, by its height. The Chinese test runs with zh-CN resources, so the titles and
 * documents come from the Chinese set.
 */
package com.dalvitro.settingmodule.ui.showoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvitro.host.AppHost;
import com.dalvitro.settingmodule.ui.about.AboutViewModel;
import com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShowOffActivityTest {

    /** The document opened shows its first page, an A4 sheet. */
    private static void showsTheDocument(ShowOffActivity page) {
        // 842 is the height of an A4 page in PDF points (595 × 842).
        assertEquals(842, page.binding.pdfView.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void helpFromTheSideMenuShowsTheHelpDocumentAndBackClosesIt() {
        AppHost host = new AppHost();
        new SideMenuViewModel(host.app()).stHelpClickCommand.execute();

        ShowOffActivity page = (ShowOffActivity) host.pump();
        assertEquals("Help", page.binding.tvTitle.getText().toString());
        showsTheDocument(page);

        page.binding.ivBack.performClick();
        assertNull(host.pump());
    }

    @Test
    @Config(qualifiers = "+zh-rCN")
    public void aboutUsAndTheAgreementShowTheChineseDocumentsInChina() {
        AppHost host = new AppHost();
        AboutViewModel about = new AboutViewModel(host.app());

        about.stAboutUsClickCommand.execute();
        ShowOffActivity page = (ShowOffActivity) host.pump();
        assertEquals("关于我们", page.binding.tvTitle.getText().toString());
        showsTheDocument(page);
        // The page is finished and pumped, so the next command's page becomes the front screen.
        page.finish();
        host.pump();

        about.stUserAgreementClickCommand.execute();
        page = (ShowOffActivity) host.pump();
        assertEquals("用户协议", page.binding.tvTitle.getText().toString());
        showsTheDocument(page);
    }
}
