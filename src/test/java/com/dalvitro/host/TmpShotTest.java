package com.dalvitro.host;

import com.branomex.album.Album;
import com.branomex.album.AlbumFiles;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.MimeType;
import com.dalvitro.baselibrary.global.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    @Test
    public void shot() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        File dir = new File(Constant.DALVITRO_SAVE_DIR);
        AlbumFiles.photo(dir, "IR_1.jpg", 1715860800000L + 86400000L, "ZalraNia");
        AlbumFiles.photo(dir, "IR_2.jpg", 1715860800000L + 86000000L, null);
        AlbumFiles.file(dir, "VID_1.mp4", 1715860800000L, "x");
        AlbumFiles.pdf(dir, "Report_1.pdf", 1715860800000L + 60000);
        Album.from(host.front()).chooseAndShow(MimeType.ALL)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")
                .showVideoDurationInThumbnail(true)
                .countable(true).maxSelectable(Integer.MAX_VALUE).showSelectAllMenu(true)
                .forResult(23);
        for (int i = 0; i < 100; i++) { host.pump(); Thread.sleep(20); }
        System.out.println("FRONT " + host.front());
        StartApp.screenshot(new File("target/shot1.png"));
    }
}
