package com.dalvitro.usbCamera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.host.AppHost;
import com.dalvitro.spi.base.StatementDialog;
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

    /** Stands for the home screen, which comes with its own issue. */
    public static class HomeStandIn extends Activity {
    }

    @Test
    public void firstStartAsksForConsentThenOpensHomeAndLaterStartsSkipIt() throws Exception {
        AppHost host = new AppHost();
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/spidual/NewHomeActivity",
                RouteMeta.build(RouteType.ACTIVITY, HomeStandIn.class, "/spidual/NewHomeActivity", "spidual", null, -1, Integer.MIN_VALUE)));

        assertTrue(host.launch() instanceof SplashActivity);
        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement instanceof StatementDialog && statement.isShowing());

        statement.findViewById(R.id.tv_agreement_agree).performClick();
        assertTrue(host.pump() instanceof HomeStandIn);
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));

        host.front().finish();
        ShadowDialog.reset();
        assertTrue(host.launch() instanceof HomeStandIn);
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
