package com.branomex.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.Album;
import com.branomex.album.AlbumFiles;
import com.branomex.album.R;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.MimeType;
import com.branomex.album.internal.entity.Item;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlbumActivityTest {
    private static final long MAY_16 = 1715860800000L; // 2024-05-16 12:00 UTC
    private static final long DAY = 24 * 3600 * 1000L;
    private AppHost host;
    private final File dir = new File(Constant.DALVITRO_SAVE_DIR);

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        host = new AppHost();
        host.launch();
        AlbumFiles.photo(dir, "IR_1.jpg", MAY_16 + DAY, "ZalraNia");
        AlbumFiles.file(dir, "VID_1.mp4", MAY_16, "not really a video");
        AlbumFiles.pdf(dir, "Report_1.pdf", MAY_16 + 60_000);
    }

    private AlbumActivity openAlbum() throws Exception {
        Album.from(host.front()).chooseAndShow(MimeType.ALL)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")
                .countable(true).maxSelectable(Integer.MAX_VALUE).showSelectAllMenu(true)
                .forResult(23);
        return (AlbumActivity) AlbumFiles.waitFor(host, () -> rows().size() > 0);
    }

    /** The gallery's rows: a date header's text or a file's name. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        if (!(host.front() instanceof AlbumActivity)) return rows;
        RecyclerView grid = host.front().findViewById(R.id.recyclerview);
        if (grid == null || grid.getAdapter() == null) return rows;
        Cursor cursor = ((com.branomex.album.internal.ui.adapter.AlbumMediaAdapter) grid.getAdapter()).getCursor();
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            rows.add(Item.getItemType(cursor) == 4
                    ? cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                    : Item.valueOf(cursor).name);
        }
        return rows;
    }

    @Test
    public void saveFolderFilesShowNewestFirstUnderTheirDates() throws Exception {
        openAlbum();
        assertEquals(List.of("2024-05-17", "IR_1.jpg", "2024-05-16", "Report_1.pdf", "VID_1.mp4"), rows());
    }
}
