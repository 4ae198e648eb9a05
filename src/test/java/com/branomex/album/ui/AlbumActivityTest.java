/*
 * Exercises the album's grid screen under Robolectric. setUp writes a picture with a camera make,
 * a fake video and a one-page report into the emptied save folder. Each test opens the album and
 * reads its rows straight from the adapter's cursor. The tests check date grouping and order, the
 * type filter, the folder switcher, long-press selection with share and delete, and handing picked
 * files to a caller. Waits pump the host until the cursor shows the expected rows, because loading
 * runs on other threads.
 */
package com.branomex.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.Album;
import com.branomex.album.AlbumFiles;
import com.branomex.album.R;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.MimeType;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.utils.PathUtils;
import com.dalvitro.host.AppHost;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlbumActivityTest {
    private static final long MAY_16 = 1715860800000L; // 2024-05-16 12:00 UTC
    /**
     * One day in milliseconds. IR_1 is a day newer than the other two files, so it gets a date
     * header of its own.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private AppHost host;
    private final File dir = AlbumFiles.emptySaveFolder();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Not the first start: the tutorial videos were copied then, so none come into the folder.
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        MMKV.defaultMMKV().encode("DEFAULT_RES_VERSION", 3);
        host.launch();
        AlbumFiles.photo(dir, "IR_1.jpg", MAY_16 + DAY, "ZalraNia");
        // The video and the report share the older day; the report is a minute newer, so it lists
        // above the video.
        AlbumFiles.file(dir, "VID_1.mp4", MAY_16, "not really a video");
        AlbumFiles.pdf(dir, "Report_1.pdf", MAY_16 + 60_000);
    }

    private AlbumActivity openAlbum() throws Exception {
        // All types, date headers, and counted selection with no practical limit plus the
        // select-all menu; 23 is the request code.
        Album.from(host.front()).chooseAndShow(MimeType.ALL)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")
                .countable(true).maxSelectable(Integer.MAX_VALUE).showSelectAllMenu(true)
                .forResult(23);
        // Returns as soon as the cursor holds any row.
        return (AlbumActivity) AlbumFiles.waitFor(host, () -> rows().size() > 0);
    }

    /** The gallery's rows: a date header's text or a file's name. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Returns an empty list, rather than failing, while another screen is in front or the grid
        // has no adapter yet, so wait conditions simply stay false.
        if (!(host.front() instanceof AlbumActivity)) return rows;
        RecyclerView grid = host.front().findViewById(R.id.recyclerview);
        if (grid == null || grid.getAdapter() == null) return rows;
        Cursor cursor = ((com.branomex.album.internal.ui.adapter.AlbumMediaAdapter) grid.getAdapter()).getCursor();
        // Walks the cursor from position 0 until moveToPosition fails past the last row.
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            // Item type 4 is a date header row, whose DATE_MODIFIED column carries the header
            // text; any other row is read as a file item and its name is used.
            rows.add(Item.getItemType(cursor) == 4
                    ? cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                    : Item.valueOf(cursor).name);
        }
        return rows;
    }

    private static String day(long time) {
        // Formatted in the default zone and locale, the same form the expected header texts take.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** The view of the gallery's row at position, laid out. */
    private View row(int position) {
        RecyclerView grid = host.front().findViewById(R.id.recyclerview);
        // A fixed 1080 by 1800 measure and layout makes view holders exist for the visible
        // positions.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void saveFolderFilesShowNewestFirstUnderTheirDates() throws Exception {
        openAlbum();
        // Newest day first: its header and IR_1, then the older day's header, the report (a minute
        // newer) and the video.
        assertEquals(List.of(day(MAY_16 + DAY), "IR_1.jpg", day(MAY_16), "Report_1.pdf", "VID_1.mp4"), rows());
    }

    @Test
    public void typeFilterNarrowsTheList() throws Exception {
        AlbumActivity album = openAlbum();
        // On this screen iv_right opens the type filter popup.
        album.findViewById(R.id.iv_right).performClick();
        PopupWindow filter = shadowOf(host.app()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.rb_select_pdf).performClick();
        // Choosing PDF reloads the cursor down to the single report and closes the popup.
        AlbumFiles.waitFor(host, () -> rows().equals(List.of("Report_1.pdf")));
        assertFalse(filter.isShowing());
        // Choosing the type's one file ticks select-all.
        row(0).findViewById(R.id.media_thumbnail).performLongClick();
        // In the filtered list, row 0 is the report itself, with no header. The long press above
        // enters selection and this tap selects it, which ticks select-all because it is the
        // type's only file.
        row(0).findViewById(R.id.check_view).performClick();
        assertTrue(((android.widget.CompoundButton) album.findViewById(R.id.cb_select)).isChecked());
    }

    @Test
    public void folderSwitcherNarrowsTheList() throws Exception {
        // A picture in a subfolder, newer than every other file. The album opens with defaults and
        // the folder switcher shown. Four rows means four files and no headers, since any header
        // would make at least five.
        AlbumFiles.photo(new File(dir, "thermometer"), "T_1.jpg", MAY_16 + 2 * DAY, null);
        Album.from(host.front()).chooseAndShow(MimeType.ALL).folderSelectLayoutVisible(true).forResult(23);
        AlbumActivity album = (AlbumActivity) AlbumFiles.waitFor(host, () -> rows().size() == 4);
        TextView folder = album.findViewById(R.id.tv_path);
        assertEquals("All", folder.getText().toString());

        folder.performClick();
        PopupWindow folders = shadowOf(host.app()).getLatestPopupWindow();
        RecyclerView list = folders.getContentView().findViewById(R.id.rv_albums);
        // The popup's list needs its own measure and layout before its holders exist; AT_MOST lets
        // its height wrap the content.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 600);
        // Three folder entries. Tapping position 1 narrows the list to the subfolder's one picture
        // and sets the switcher's text to the folder name.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        AlbumFiles.waitFor(host, () -> rows().equals(List.of("T_1.jpg")));
        assertEquals("thermometer", folder.getText().toString());
    }

    @Test
    public void longPressSelectsAndShareSendsTheChosenFiles() throws Exception {
        AlbumActivity album = openAlbum();
        // Row 1 is IR_1, just under the first date header.
        View photo = row(1);
        photo.findViewById(R.id.media_thumbnail).performLongClick();
        row(1).findViewById(R.id.check_view).performClick();
        host.pump();
        // The bottom bar with share and delete appears once a file is selected.
        assertEquals(View.VISIBLE, album.findViewById(R.id.bottom_bar).getVisibility());

        album.findViewById(R.id.tv_share).performClick();
        host.pump();
        // The app sends a chooser. The share itself is its EXTRA_INTENT, and it is a multi-send
        // even for a single file.
        Intent chooser = host.outsideIntents().get(host.outsideIntents().size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> sent = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, sent.size());
        // PathUtils.getPath maps the sent Uri back to a file path to compare with IR_1.
        assertEquals(new File(dir, "IR_1.jpg").getAbsolutePath(), PathUtils.getPath(album, sent.get(0)));
    }

    @Test
    public void pickingFilesHandsTheChosenOnesToTheCaller() throws Exception {
        List<String> picked = new ArrayList<>();
        // Pictures and videos only, so the report is left out. The four rows are the two date
        // headers, IR_1 and the video.
        Album.from(host.front()).chooseAndShow(MimeType.PIC, MimeType.VIDEO)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")
                .countable(true).maxSelectable(4)
                .setOnSelectedListener(true, (activity, uris, paths) -> {
                    // Collects the chosen paths and finishes the album; the final check relies on
                    // that finish.
                    picked.addAll(paths);
                    activity.finish();
                })
                .forResult(1001);
        AlbumActivity album = (AlbumActivity) AlbumFiles.waitFor(host, () -> rows().size() == 4);
        row(1).findViewById(R.id.check_view).performClick();
        // The counter reads the number selected over maxSelectable.
        assertEquals("1/4", ((TextView) album.findViewById(R.id.tv_num)).getText().toString());

        // The listener runs during the click itself, so the path is already collected before any
        // pump.
        album.findViewById(R.id.cd_finish).performClick();
        assertEquals(List.of(new File(dir, "IR_1.jpg").getAbsolutePath()), picked);
        host.pump();
        assertFalse(host.front() instanceof AlbumActivity);
    }

    @Test
    public void selectAllThenDeleteRemovesTheFiles() throws Exception {
        AlbumActivity album = openAlbum();
        // The long press enters selection, select-all ticks every file and delete removes them.
        row(1).findViewById(R.id.media_thumbnail).performLongClick();
        album.findViewById(R.id.cb_select).performClick();
        album.findViewById(R.id.tv_delete).performClick();

        // Done once the folder has no entries at all and the reloaded grid shows its empty view.
        AlbumFiles.waitFor(host, () -> dir.list().length == 0 && album.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
