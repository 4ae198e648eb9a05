package com.branomex.album.constant;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The media store table the album reads and the columns of its cursors.
 */
public class SQLConstant {
    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /** Columns AlbumLoader reads from the media store. */
    public static final String[] PROJECTION_29 = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE};

    /** Columns of one album row; the count is last. */
    public static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            "uri",
            "count"};

    /** Columns of one media row, in the order AlbumMediaLoader adds them. */
    public static final String[] PROJECTION_MEDIA = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DISPLAY_NAME};
}
