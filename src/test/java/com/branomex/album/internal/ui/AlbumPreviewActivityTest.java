/*
 * Drives the album's full-screen preview under Robolectric. Each test writes files into the
 * emptied save folder, opens the album the way its callers do, lays out the grid and taps a
 * picture, then works the pager that opens. The tests cover the title and info panel of a picture
 * with a camera make, swiping to a plain picture, video and report pages, rename, delete and
 * share. The edit and report callbacks record their paths into lists so the tests can check what
 * each was handed. Waits pump the host until a condition holds, because the album's loaders run on
 * other threads.
 */
package com.branomex.album.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branomex.album.Album;
import com.branomex.album.AlbumFiles;
import com.branomex.album.R;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.MimeType;
import com.branomex.album.internal.utils.PathUtils;
import com.branomex.album.ui.AlbumActivity;
import com.dalvitro.host.AppHost;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mmkv.MMKV;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlbumPreviewActivityTest {
    /**
     * Base modification time for the test files: IR_1 is one minute newer than IMG_2, so it sorts
     * first in the grid and the pager.
     */
    private static final long MAY_16 = 1715860800000L;
    private AppHost host;
    /**
     * JUnit makes a new instance for each test, so the folder is emptied before every test and
     * files from one test never appear in the next.
     */
    private final File dir = AlbumFiles.emptySaveFolder();
    /**
     * Paths handed to the edit and report callbacks, in call order; the first test expects each
     * list to hold exactly one path.
     */
    private final List<String> edited = new ArrayList<>();
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Not the first start: the tutorial videos were copied then, so none come into the folder.
        SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION", false);
        // Stored before launch so the app reads both settings at start; the grid counts below
        // assume the folder holds only the files each test writes.
        MMKV.defaultMMKV().encode("DEFAULT_RES_VERSION", 3);
        host.launch();
        // Written after launch. The camera make is what gives IR_1 an edit button; IMG_2 has no
        // make and shows none.
        AlbumFiles.photo(dir, "IR_1.jpg", MAY_16 + 60_000, "ZalraNia");
        AlbumFiles.photo(dir, "IMG_2.jpg", MAY_16, null);
    }

    /** Opens the album as its callers do and taps the picture at grid position 1 (below the date). */
    private AlbumPreviewActivity openPreview() throws Exception {
        // Three grid rows are one date header plus the two pictures from setUp, and the two pager
        // pages are those two pictures.
        return openPreview(3, 2);
    }

    private AlbumPreviewActivity openPreview(int gridRows, int pages) throws Exception {
        // Opens all media types with date headers and the edit and report callbacks, using request
        // code 23.
        Album.from(host.front()).chooseAndShow(MimeType.ALL)
                .setDisplayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault("zalrania", "zalrania")
                .setOnImageEdit(true, (uris, path) -> edited.add(path))
                .setOnImageReport(true, (uris, path) -> reported.add(path))
                .forResult(23);
        // Returns only once the adapter has every expected row, so all files are loaded before the
        // tap.
        AlbumActivity album = (AlbumActivity) AlbumFiles.waitFor(host, () -> grid() != null && grid().getAdapter().getItemCount() == gridRows);
        RecyclerView grid = grid();
        // A fixed 1080 by 1800 measure and layout makes the RecyclerView create its view holders;
        // without a layout, findViewHolderForAdapterPosition finds none.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        // Position 0 is the date header, so position 1 is the newest file.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.media_thumbnail).performClick();
        // Returns once the preview is in front and its pager has the expected number of pages.
        return (AlbumPreviewActivity) AlbumFiles.waitFor(host, () -> host.front() instanceof AlbumPreviewActivity
                && ((ViewPager) host.front().findViewById(R.id.pager)).getAdapter().getCount() == pages);
    }

    private RecyclerView grid() {
        // Null while another screen is in front, which keeps the wait conditions false instead of
        // failing.
        return host.front() instanceof AlbumActivity ? host.front().findViewById(R.id.recyclerview) : null;
    }

    private String title(AlbumPreviewActivity preview) {
        return ((TextView) preview.findViewById(R.id.pre_top_bar).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aThermalPictureOpensWithItsDetailsEditAndReport() throws Exception {
        AlbumPreviewActivity preview = openPreview();
        // The title is the file's name without its extension.
        assertEquals("IR_1", title(preview));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_edit).getVisibility());

        // iv_right opens the info panel. Its size line joins the formatted file size and the
        // modification time with a middle dot.
        preview.findViewById(R.id.iv_right).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fl_info).getVisibility());
        String size = ((TextView) preview.findViewById(R.id.tv_size)).getText().toString();
        assertEquals(PathUtils.FormetFileSize(new File(dir, "IR_1.jpg").length()) + " · "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(MAY_16 + 60_000)), size);

        // Each button hands its callback the absolute path of the file on show, exactly once.
        preview.findViewById(R.id.tv_edit).performClick();
        preview.findViewById(R.id.tv_report).performClick();
        String path = new File(dir, "IR_1.jpg").getAbsolutePath();
        assertEquals(List.of(path), edited);
        assertEquals(List.of(path), reported);
    }

    @Test
    public void swipingShowsTheNextFileAndAPlainPictureHasNoEdit() throws Exception {
        AlbumPreviewActivity preview = openPreview();
        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Page 1 is the older picture; it has no make, so its edit button is gone.
        assertEquals("IMG_2", title(preview));
        assertEquals(View.GONE, preview.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void aVideoGetsAPlayerAndAReportShowsItsFirstPage() throws Exception {
        // Both files are older than the pictures but fall on the same day, giving 5 rows (one
        // header, four files). The pages run IR_1, IMG_2, Report_1, VID_1.
        AlbumFiles.file(dir, "VID_1.mp4", MAY_16 - 120_000, "not really a video");
        AlbumFiles.pdf(dir, "Report_1.pdf", MAY_16 - 60_000);
        AlbumPreviewActivity preview = openPreview(5, 4);
        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(2, false);
        PlayerView video = null;
        PDFView report = null;
        // Page 2 is the report. The pager also keeps the neighbouring pages alive, which is how
        // this scan finds the video on page 3. Each page shows only the view that fits its file
        // type.
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof PreviewItemFragment)) continue;
            if (page.getView().findViewById(R.id.video_view).getVisibility() == View.VISIBLE) video = page.getView().findViewById(R.id.video_view);
            if (page.getView().findViewById(R.id.pdf_view).getVisibility() == View.VISIBLE) report = page.getView().findViewById(R.id.pdf_view);
        }
        // The file is not a real video, so the test checks only that a player was attached.
        assertTrue(video.getPlayer() != null);
        // 842 is the MediaBox height that AlbumFiles.pdf writes, the height of an A4 page in
        // points.
        assertEquals(842, report.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void renameChangesTheFileName() throws Exception {
        AlbumPreviewActivity preview = openPreview();
        // The rename button sits in the info panel; the rename dialog is the latest dialog shown.
        preview.findViewById(R.id.iv_right).performClick();
        preview.findViewById(R.id.iv_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tv_content)).setText("Roof_east");
        // The name is typed without an extension, and the file keeps its .jpg.
        rename.findViewById(R.id.tv_ok).performClick();

        // The rename completes asynchronously, so the test waits for the new file before checking
        // that the old one is gone and the title has followed.
        AlbumFiles.waitFor(host, () -> new File(dir, "Roof_east.jpg").exists());
        assertFalse(new File(dir, "IR_1.jpg").exists());
        assertEquals("Roof_east", title(preview));
    }

    @Test
    public void deleteRemovesTheFileAndTheGalleryShowsTheRest() throws Exception {
        AlbumPreviewActivity preview = openPreview();
        // After the delete the preview finishes and the grid reloads with two rows: the header and
        // IMG_2.
        preview.findViewById(R.id.tv_delete).performClick();
        AlbumFiles.waitFor(host, () -> host.front() instanceof AlbumActivity && grid().getAdapter().getItemCount() == 2);
        assertFalse(new File(dir, "IR_1.jpg").exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareSendsTheFileShownWhateverItsName() throws Exception {
        // A third, older picture whose name has two dots, making four rows and three pages.
        AlbumFiles.photo(dir, "IMG_3.copy.jpg", MAY_16 - 60_000, null);
        AlbumPreviewActivity preview = openPreview(4, 3);
        // The first page is IR_1, the picture that was tapped.
        assertEquals(new File(dir, "IR_1.jpg").getAbsolutePath(), share(preview));
        // A name with two dots keeps the previous title, but the share takes the page shown.
        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Page 2 is the two-dot file; the shared path must match it even though the title does not
        // change.
        assertEquals(new File(dir, "IMG_3.copy.jpg").getAbsolutePath(), share(preview));
    }

    /**
     * Taps share, then takes the app's last intent to the outside. That is a chooser, whose
     * EXTRA_INTENT carries the real send; the first stream Uri is mapped back to a file path.
     */
    private String share(AlbumPreviewActivity preview) throws Exception {
        preview.findViewById(R.id.tv_share).performClick();
        host.pump();
        Intent share = host.outsideIntents().get(host.outsideIntents().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> sent = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        return PathUtils.getPath(preview, sent.get(0));
    }
}
