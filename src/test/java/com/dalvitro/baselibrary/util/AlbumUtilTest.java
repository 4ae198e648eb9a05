package com.dalvitro.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.branomex.album.internal.ui.AlbumPreviewActivity;
import com.branomex.album.internal.ui.widget.MediaGrid;
import com.branomex.album.internal.utils.PathUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.spidualmodule.ui.div.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The album as the home screen's album button opens it (AlbumUtil), with a photo taken there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumUtilTest {
    private final HomeScreen home = new HomeScreen();

    @After
    public void leave() throws InterruptedException {
        home.leave();
    }

    @Test
    public void thePhotoShowsInTheGalleryUnderItsDate() throws Exception {
        File photo = home.start().takePhoto();
        RecyclerView grid = home.openAlbum(2);

        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(photo.lastModified()));
        assertEquals(day, ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.branomex.album.R.id.tv_photo_date)).getText().toString());
        assertEquals(photo.getPath(), ((MediaGrid) grid.findViewHolderForAdapterPosition(1).itemView).getMedia().path);
    }

    @Test
    public void theDetailsShowThePhotosThermalValuesAndRenameKeeps16Characters() throws Exception {
        File photo = home.start().takePhoto();
        AlbumPreviewActivity preview = home.preview();
        preview.findViewById(com.branomex.album.R.id.iv_right).performClick();
        Dialog details = ShadowDialog.getLatestDialog();

        assertEquals(PathUtils.FormetFileSize(photo.length()) + " · " + new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(photo.lastModified())),
                ((TextView) details.findViewById(R.id.tvFileDetail)).getText().toString());
        assertEquals("Palette: Ironbow\nEmissivity: 0.95\nAmbient temperature: 25℃\nDistance: 0.5m\nPath: " + photo.getPath() + "\nLocation: None",
                ((TextView) details.findViewById(R.id.tv_more_info)).getText().toString());

        details.findViewById(R.id.ivEdit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tv_content)).setText("Roofeastjointhotspot");
        rename.findViewById(R.id.tv_ok).performClick();
        File renamed = new File(photo.getParent(), "Roofeastjointhot.jpg");
        assertTrue(home.runUntil(5000, renamed::exists));
        assertFalse(photo.exists());
        assertEquals("Roofeastjointhot", ((TextView) details.findViewById(R.id.etFileName)).getText().toString());
    }

    /** ARouter's hook for a path that no screen answers (the editor comes with its own issue). */
    public static class Lost implements DegradeService {
        static final List<Postcard> asked = new ArrayList<>();

        @Override
        public void onLost(Context context, Postcard postcard) {
            asked.add(postcard);
        }

        @Override
        public void init(Context context) {
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editAsksForTheEditorWithThePhotosPath() throws Exception {
        File photo = home.start().takePhoto();
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        RouteMeta lost = RouteMeta.build(RouteType.PROVIDER, Lost.class, "/host/lost", "host", null, -1, Integer.MIN_VALUE);
        for (String index : new String[]{"providersIndex", "routes"}) {
            java.lang.reflect.Field field = warehouse.getDeclaredField(index);
            field.setAccessible(true);
            ((Map<String, RouteMeta>) field.get(null)).put(index.equals("routes") ? "/host/lost" : DegradeService.class.getName(), lost);
        }
        Lost.asked.clear();

        home.preview().findViewById(com.branomex.album.R.id.tv_edit).performClick();
        assertEquals("/spidual/SpiGpuEditActivity", Lost.asked.get(0).getPath());
        assertEquals(photo.getPath(), Lost.asked.get(0).getExtras().getString("IMAGE_PATH"));
    }
}
