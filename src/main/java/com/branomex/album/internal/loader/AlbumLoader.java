/*
 * Builds the album folder list from the media store. newInstance turns the shared SelectionSpec
 * filter bits and optional folder names into a SQL selection. loadInBackground runs the query
 * newest first and groups rows by bucket id into one row per folder with its item count. It puts a
 * synthetic "all" row in front of the folder rows. The newest row in each bucket supplies that
 * folder's cover, and the newest row overall supplies the all-album cover. selectBucketIndex is
 * read and rewritten during loadInBackground to settle which row to preselect.
 */
package com.branomex.album.internal.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.branomex.album.MimeType;
import com.branomex.album.R;
import com.branomex.album.constant.SQLConstant;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlbumLoader extends CursorLoader {
    private static String TAG = "AlbumLoader";
    /**
     * Row to preselect in the merged cursor, where 0 is the all row and folders start at 1. A
     * value of -1 means no choice yet; loadInBackground may set it from the default folder name
     * and resets it to 0 when it is unresolved or out of range.
     */
    public int selectBucketIndex = -1;

    private AlbumLoader(Context context, String selection, String[] selectionArgs, int selectBucketIndex) {
        // Newest-modified rows come first, so the first row seen for a bucket is its newest item
        // and becomes that folder's cover.
        super(context, SQLConstant.QUERY_URI, SQLConstant.PROJECTION_29, selection, selectionArgs, "date_modified DESC");
        this.selectBucketIndex = selectBucketIndex;
    }

    public static AlbumLoader newInstance(Context context, int selectBucketIndex) {

        int currentFilterType = SelectionSpec.getInstance().getFilterType();

        List<String> selectionAll = new ArrayList<>();
        List<String> selectionArgsAll = new ArrayList<>();

        // Filter bits: 1 images, 2 videos, 4 PDF by MIME type, 8 GIF. Each set bit adds one clause
        // and one argument in the same order, keeping arguments aligned with the "?" marks; for
        // example, filter type 3 gives "(media_type=? OR media_type=?)".
        if ((currentFilterType & 1) != 0) {
            selectionAll.add("media_type=?");
            selectionArgsAll.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if ((currentFilterType & 2) != 0) {
            selectionAll.add("media_type=?");
            selectionArgsAll.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        if ((currentFilterType & 4) != 0) {
            selectionAll.add("mime_type=?");
            selectionArgsAll.add(MimeType.PDF.toString());
        }
        if ((currentFilterType & 8) != 0) {
            selectionAll.add("mime_type=?");
            selectionArgsAll.add(MimeType.GIF.toString());
        }

        StringBuilder selectionBuilder = new StringBuilder();
        selectionBuilder.append("(");
        selectionBuilder.append(TextUtils.join(" OR ", selectionAll));
        selectionBuilder.append(")");
        // Zero-byte entries are excluded from every album.
        selectionBuilder.append(" AND _size>0");
        // Folders are restricted only when names are configured and the spec does not ask for all
        // phone media. Name arguments are appended after the type arguments, matching placeholder
        // order; two names give " AND (bucket_display_name=? OR bucket_display_name=?)".
        if (!SelectionSpec.getInstance().albumFoldersIsEmpty() && !SelectionSpec.getInstance().showAllPhonesMedia) {
            selectionBuilder.append(" AND (");
            String[] folderNames = SelectionSpec.getInstance().getAlbumFolderNames();
            for (int i = 0; i < folderNames.length; i++) {
                selectionBuilder.append("bucket_display_name=?");
                if (i + 1 != folderNames.length){
                    selectionBuilder.append(" OR ");
                }
                selectionArgsAll.add(folderNames[i]);
            }
            selectionBuilder.append(")");
        }

        return new AlbumLoader(context, selectionBuilder.toString(), selectionArgsAll.toArray(new String[0]),selectBucketIndex);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor albums = super.loadInBackground();

        // 所有图片列表
        MatrixCursor allAlbum = new MatrixCursor(SQLConstant.COLUMNS);
        // 文件夹对应的媒体数量列表
        Map<Long,Long> mediaCountBucketId = new HashMap<>();
        // 文件夹列表
        ArrayList<String[]> fileAlbum = new ArrayList<>();
        // 所有文件夹游标
        MatrixCursor fileAlbumCursor = new MatrixCursor(SQLConstant.COLUMNS);

        // Records buckets already emitted so each folder appears once. index counts distinct
        // folders seen, so the first folder gets 1, matching its position after the all row.
        Set<Long> fileAlbumHashSet = new HashSet<>();
        int index = 0;
        Uri allAlbumCoverUri = null;
        if (albums!=null && albums.moveToFirst()) {
            // The cursor sits on the newest row overall, which becomes the all-album cover.
            allAlbumCoverUri = getUri(albums);

            do {
                long bucketId = albums.getLong(albums.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

                // 文件夹对应的媒体数量
                Long mediaCount = mediaCountBucketId.get(bucketId);
                // Counts every row per bucket, including rows of buckets already emitted.
                if (mediaCount == null){
                    mediaCount = 1L;
                }else {
                    mediaCount++;
                }
                mediaCountBucketId.put(bucketId,mediaCount);

                // 所有文件夹游标
                if (!fileAlbumHashSet.contains(bucketId)){

                    index++;

                    String bucketIdStr = Long.toString(bucketId);
                    long id = albums.getLong(albums.getColumnIndex(MediaStore.Images.Media._ID));
                    String bucketDisplayName = albums.getString(
                            albums.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                    // 选中默认文件夹
                    if (selectBucketIndex ==-1){
                        // This runs only when no index was supplied. The first folder whose
                        // display name equals the spec's default folder name takes its 1-based
                        // index.
                        if (bucketDisplayName != null && bucketDisplayName.equals(SelectionSpec.getInstance().defaultFolderName)){
                            selectBucketIndex = index;
                        }
                    }

                    String mimeType = albums.getString(albums.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    Uri uri = getUri(albums);

                    // The count column starts as "0" and is filled after the scan, once the totals
                    // are final.
                    fileAlbum.add(new String[]{Long.toString(id),bucketIdStr,bucketDisplayName,
                            mimeType,uri.toString(),"0"});
                    fileAlbumHashSet.add(bucketId);
                }
            } while (albums.moveToNext());
        }
        // The source cursor is closed here because only MatrixCursor copies of its values are
        // returned.
        if (albums != null) {
            albums.close();
        }

        // Falls back to the all row when the index is unresolved or beyond the folders found; a
        // supplied 5 with 3 folders becomes 0.
        if (selectBucketIndex==-1 || selectBucketIndex >index){
            selectBucketIndex = 0;
        }

        // 遍历，加入游标
        int allAlbumMediaCount = 0;
        for (String[] bucketAlbum:fileAlbum) {
            long bucketId = Long.parseLong(bucketAlbum[1]);
            Long mediaCount = mediaCountBucketId.get(bucketId);
            // The last column holds the item count and replaces the "0" placeholder.
            bucketAlbum[SQLConstant.COLUMNS.length-1] = String.valueOf(mediaCount);
            fileAlbumCursor.addRow(bucketAlbum);
            // The sum of the folder counts equals the number of rows scanned, and it becomes the
            // all row's count.
            allAlbumMediaCount += mediaCount;
        }

        String albumAllId;
        // Without configured folders the all row carries ALBUM_ID_ALL as its bucket id. Otherwise
        // it joins the found bucket ids with commas, for example "11,42" in HashSet order, which
        // AlbumMediaLoader splits into bucket_id clauses.
        if (SelectionSpec.getInstance().albumFoldersIsEmpty()){
            albumAllId = Album.ALBUM_ID_ALL;
        }else {
            albumAllId = TextUtils.join(",", fileAlbumHashSet.toArray(new Long[]{}));
        }
        allAlbum.addRow(new String[]{Album.ALBUM_ID_ALL, albumAllId,
                getContext().getString(R.string.album_name_all),null,
                allAlbumCoverUri==null?null:allAlbumCoverUri.toString(),
                String.valueOf(allAlbumMediaCount)});

        // The all row comes first, followed by folders ordered by their newest item.
        return new MergeCursor(new Cursor[]{allAlbum,fileAlbumCursor});
    }


    /**
     * Chooses the images table, the video table or the generic files collection by MIME type, then
     * appends the row's _ID.
     */
    private static Uri getUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        Uri contentUri;

        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }

        return ContentUris.withAppendedId(contentUri, id);
    }

    /**
     * Left empty, so media-store changes do not start a reload by themselves; the loader must be
     * restarted to see new data.
     */
    @Override
    public void onContentChanged() {
    }
}
