package com.dalvitro.spidualmodule.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalvitro.baselibrary.global.MixMenuState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.host.AppHost;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragment;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragmentTest;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiDualEditActivityTest {
    private AppHost host;
    private SpiDualEditActivity editor;

    @After
    public void close() {
        // Stops whatever SpiDualFragmentTest.start() began, so a failed assertion does not leave
        // the live view running into the next test.
        SpiDualFragmentTest.stop();
        // After a successful save the editor is already finishing; it is finished and pumped only
        // while it still exists.
        if (editor != null && !editor.isDestroyed()) {
            editor.finish();
            host.pump();
        }
    }

    /**
     * A photo the live view saved opens in the older editor, on the landscape screen its manifest
     * asks for (its own layout is landscape's), shows its temperatures and its details, and is
     * saved back over the same file with the mix mode chosen in the editor.
     */
    @Test
    public void savedPhotoOpensAndIsSavedBackWithItsChanges() throws Exception {
        // The live view is stopped right after the photo is taken, so the editor reads the photo
        // file rather than sharing the live view's session.
        File photo = SpiDualFragmentTest.takePhoto(SpiDualFragmentTest.start());
        SpiDualFragmentTest.stop();

        // The older settings' screen orientation, landscape, which the editor applies as it resumes.
        MMKV.defaultMMKV().encode("SCREEN_ORIENTATION_SET", OrientationSet.LANDSCAPE.toString());
        host = new AppHost();
        host.app().startActivity(new Intent(host.app(), SpiDualEditActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("edit://photo?IMAGE_PATH=" + photo.getPath())));
        // pump() returns the activity now in front, which is the editor that the intent above
        // started.
        editor = (SpiDualEditActivity) host.pump();
        SpiDualFragment view = (SpiDualFragment) editor.getSupportFragmentManager().findFragmentById(R.id.flContentContainer);
        // Loading is asynchronous; a maximum above 44 shows the photo's hot spot, near 45 Celsius,
        // has reached the overlay.
        SpiDualFragmentTest.waitFor(() -> view.binding.temperatureView.getMaxTemperature() > 44);

        editor.findViewById(R.id.rlImageInfo).performClick();
        // Idling the main looper runs the work the click posted, so the info text is filled in
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) editor.findViewById(R.id.tvImageInfo)).getText().toString().contains(photo.getPath()));

        LiveEventBus.get("MIX_MENU_STATE").post(MixMenuState.INFRARED);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tvSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dalvitro.baselibrary.R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The buffers are sized for a 256 x 192 frame at 2 bytes per pixel and a 640 x 480 visible
        // image at 3 bytes per pixel; unPackIJpeg fills them from the saved file.
        byte[] ir = new byte[256 * 192 * 2], temperatures = new byte[256 * 192 * 2], visible = new byte[640 * 480 * 3];
        IJpegBean0210 saved = (IJpegBean0210) IJpegUtils.unPackIJpeg(ir, temperatures, visible, photo.getPath(), new byte[5]);
        // The INFRARED mode posted above is expected back from the file as mix type 1.
        assertEquals(1, saved.getMix_type());
        // The saved temperature bytes must match those ThermalModule.temperatures() gives, so
        // re-saving keeps the photo's measurements.
        assertTrue(Arrays.equals(ThermalModule.temperatures(), temperatures));
        assertTrue(editor.isFinishing());
    }
}
