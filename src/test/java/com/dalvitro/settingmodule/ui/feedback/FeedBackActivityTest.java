/*
 * Runs the side menu's feedback command on a host-made app and takes the screen it starts from
 * host.pump. It checks the page title, taps the back arrow and checks that pumping again leaves no
 * screen in front.
 */
package com.dalvitro.settingmodule.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvitro.host.AppHost;
import com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedBackActivityTest {

    @Test
    public void feedbackFromTheSideMenuOpensThePageAndBackClosesIt() {
        AppHost host = new AppHost();
        new SideMenuViewModel(host.app()).stFeedBackClickCommand.execute();

        FeedBackActivity page = (FeedBackActivity) host.pump();
        assertEquals("Feedback", page.binding.tvTitle.getText().toString());

        page.binding.ivBack.performClick();
        // null from pump means the feedback page finished and no other screen was open.
        assertNull(host.pump());
    }
}
