package com.dalvitro.usbCamera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalvitro.host.AppHost;
import com.dalvitro.spi.base.StatementDialog;
import com.dalvitro.spidualmodule.ui.div.SpiNewHomeActivity;
import com.dalvitro.usbCamera.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {

    @Test
    public void firstStartAsksForConsentThenOpensHomeAndLaterStartsSkipIt() throws Exception {
        AppHost host = new AppHost();

        assertTrue(host.launch() instanceof SplashActivity);
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement instanceof StatementDialog && statement.isShowing());

        statement.findViewById(R.id.tv_agreement_agree).performClick();
        assertTrue(host.pump() instanceof SpiNewHomeActivity);
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));

        host.front().finish();
        assertEquals(null, host.pump());
        ShadowDialog.reset();
        assertTrue(host.launch() instanceof SpiNewHomeActivity);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingClosesTheAppWithoutConsent() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_disagree).performClick();
        assertEquals(null, host.pump());
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));
    }
}
