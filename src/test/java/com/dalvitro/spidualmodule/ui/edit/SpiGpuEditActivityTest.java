package com.dalvitro.spidualmodule.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvitro.spidualmodule.ui.div.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiGpuEditActivityTest {
    private final HomeScreen home = new HomeScreen();

    @After
    public void leave() throws InterruptedException {
        home.leave();
    }

    @Test
    public void explore() throws Exception {
        File photo = home.start().takePhoto();
        home.preview().findViewById(com.branomex.album.R.id.tv_edit).performClick();
        Activity editor = home.host.pump();
        System.out.println("FRONT " + editor);
        home.runUntil(3000, () -> false);
        System.out.println("FRONT " + home.host.front());
        assertTrue(editor instanceof SpiGpuEditActivity);
    }
}
