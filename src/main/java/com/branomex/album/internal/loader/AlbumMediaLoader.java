/*
 * Loads the media of one album, newest first. newInstance builds the same filter-bit selection as
 * the album list, then narrows it by album id. A comma-separated id becomes an OR of bucket_id
 * matches, ALBUM_ID_ALL adds no bucket clause, and any other id becomes a single bucket_id match.
 * loadInBackground returns the raw query unless date headers are wanted. In that case it copies
 * rows into a MatrixCursor and inserts a "DATE" marker row whenever the formatted date changes.
 * All settings are read from the SelectionSpec singleton when the loader is built or run.
 */
package com.branomex.album.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.branomex.album.MimeType;
import com.branomex.album.constant.AlbumConstantKt;
import com.branomex.album.constant.DisplayDateMode;
import com.branomex.album.constant.SQLConstant;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaLoader extends CursorLoader {

    private static final String TAG = "AlbumMediaLoader";
    /**
     * When false, loadInBackground returns the query cursor as is, with no header rows.
     */
    private final boolean needAddDate;

    private AlbumMediaLoader(Context context, String selection, String[] selectionArgs,boolean needAddDate) {
        super(context, SQLConstant.QUERY_URI,SQLConstant.PROJECTION_MEDIA, selection,
                selectionArgs, "date_modified DESC");
        this.needAddDate = needAddDate;
    }

    public static CursorLoader newInstance(Context context, Album album,boolean needAddDate) {
        List<String> selectionAll = new ArrayList<>();
        List<String> selectionArgsAll = new ArrayList<>();

        int filterType = SelectionSpec.getInstance().getFilterType();
        if ((filterType & 1) != 0) {
            selectionAll.add("media_type=?");
            selectionArgsAll.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if ((filterType & 2) != 0) {
            selectionAll.add("media_type=?");
            selectionArgsAll.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }

        if ((filterType & 4) != 0) {
            selectionAll.add("mime_type=?");
            selectionArgsAll.add(MimeType.PDF.toString());
        }
        if ((filterType & 8) != 0) {
            selectionAll.add("mime_type=?");
            selectionArgsAll.add(MimeType.GIF.toString());
        }

        StringBuilder selectionBuilder = new StringBuilder();
        selectionBuilder.append("(");
        selectionBuilder.append(TextUtils.join(" OR ", selectionAll));
        selectionBuilder.append(")");
        selectionBuilder.append(" AND _size>0");
        String id = album.getId();
        // A comma means the id came from the all row of a folder-restricted list; "11,42" yields
        // "(bucket_id=? OR bucket_id=?)" with arguments "11" and "42".
        if (id.contains(",")) {
            selectionBuilder.append(" AND ").append("(");
            String[] strings = id.split(",");
            for (int i = 0; i < strings.length; i++) {
                selectionBuilder.append("bucket_id").append("=?");
                if (i + 1 != strings.length) {
                    selectionBuilder.append(" OR ");
                }
                selectionArgsAll.add(strings[i]);
            }
            selectionBuilder.append(")");
        } else if (!Album.ALBUM_ID_ALL.equals(id)) {
            selectionBuilder.append(" AND ").append("bucket_id=?");
            selectionArgsAll.add(String.valueOf(album.getId()));
        }

        SelectionSpec.getInstance().logInterface.logD(TAG,"AlbumMediaLoader: newInstance");
        return new AlbumMediaLoader(context, selectionBuilder.toString(),
                selectionArgsAll.toArray(new String[]{}),needAddDate);
    }

    @Override
    public Cursor loadInBackground() {
        SelectionSpec.getInstance().logInterface.logD(TAG,"loadInBackground: ");
        Cursor mediaCursor = super.loadInBackground();
        if (!needAddDate){
            return  mediaCursor;
        }
        // Dates are also skipped when the display mode is none, or when dates belong only to the
        // full selector and the current filter differs from the final filter type.
        if (SelectionSpec.getInstance().displayDateMode == DisplayDateMode.DISPLAY_NONE){
            return mediaCursor;
        }
        if (SelectionSpec.getInstance().displayDateMode == DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR
            && SelectionSpec.getInstance().getFilterType() != SelectionSpec.getInstance().getFinalFilterType()){
            return mediaCursor;
        }
        // Header rows reuse these columns: the id slot holds the timestamp, the MIME slot holds
        // "DATE" and the date slot holds the formatted date string.
        MatrixCursor matrixCursor = new MatrixCursor(SQLConstant.PROJECTION_MEDIA);
        if (mediaCursor != null && mediaCursor.moveToFirst()){
            // Starts empty so that the first row with a positive timestamp always gets a header.
            String currentShowDate = "";
            do {
                long dateModified = mediaCursor.getLong(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                String showDate;
                // Simple mode groups by year-month. With no month set, it emits only month headers
                // and no media rows. With a month set, it emits only that month's media, without
                // headers.
                if (SelectionSpec.getInstance().isSimpleMode) {
                    // date_modified is in seconds, so it is multiplied by 1000 for milliseconds.
                    showDate = DateUtils.getStringYearMonth(dateModified * 1000);
                    if (TextUtils.isEmpty(AlbumConstantKt.getMonthStr())){
                        insertDate(currentShowDate, showDate, dateModified, matrixCursor);
                    }else {
                        if (AlbumConstantKt.getMonthStr().equals(showDate)){
                            insertMedia(dateModified, mediaCursor, matrixCursor);
                        }
                    }

                } else {
                    // Normal mode writes a header for each new day, then the item itself.
                    showDate = DateUtils.getStringDate(dateModified * 1000);
                    insertDate(currentShowDate, showDate, dateModified, matrixCursor);
                    insertMedia(dateModified, mediaCursor, matrixCursor);
                }
                // Only neighbouring rows are compared; newest-first ordering keeps equal dates
                // adjacent, so each date gets one header.
                currentShowDate = showDate;
            }while (mediaCursor.moveToNext());
        }
        if (mediaCursor != null) {
            mediaCursor.close();
        }

        SelectionSpec.getInstance().logInterface.logD(TAG,"finish="+matrixCursor);

        return matrixCursor;
    }

    private void insertDate(String currentShowDate, String showDate, long dateModified, MatrixCursor matrixCursor) {
        // Rows with a zero or negative timestamp never produce a header.
        if (dateModified > 0 && !currentShowDate.equals(showDate)){
            matrixCursor.addRow(new Object[]{dateModified,"DATE",0,"",showDate,""});
            SelectionSpec.getInstance().logInterface.logD(TAG,"loadInBackground: "+showDate);
        }
    }

    private void insertMedia(long dateModified, Cursor cursor, MatrixCursor matrixCursor) {
        String data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        String _display_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
        // Falls back to the last path segment of DATA; "/sdcard/DCIM/a.jpg" gives "a.jpg".
        if (TextUtils.isEmpty(_display_name)){
            String[] split = data.split("/");
            _display_name = split[split.length - 1];
        }
        matrixCursor.addRow(new Object[]{
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)),
                data,
                dateModified,
                _display_name
        });
    }

    /**
     * Left empty, so content changes do not reload the loader by themselves.
     */
    @Override
    public void onContentChanged() {
    }
}
