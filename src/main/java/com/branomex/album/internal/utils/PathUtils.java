package com.branomex.album.internal.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.branomex.album.MimeType;
import com.branomex.album.constant.AlbumConstantKt;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Paths and media store entries of the album's files.
 */
public class PathUtils {

    /** The file behind a media store or file uri, or null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * Deletes the files. PDFs are deleted at once (hasPdfToDelete tells the caller so); from Android 11
     * on, the system asks the user about the media files and answers the activity's
     * onActivityResult with REQUEST_CODE_DELETE, and this returns false. True when all are gone.
     */
    public static boolean deleteMedia(Activity activity, ArrayList<Uri> uris) {
        AlbumConstantKt.setHasPdfToDelete(false);
        ArrayList<Uri> media = new ArrayList<>();
        for (Uri uri : uris) {
            if (MimeType.isPdf(getPath(activity, uri))) {
                activity.getContentResolver().delete(uri, null, null);
                AlbumConstantKt.setHasPdfToDelete(true);
            } else {
                media.add(uri);
            }
        }
        if (media.isEmpty()) return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), media);
            try {
                activity.startIntentSenderForResult(request.getIntentSender(), AlbumConstantKt.REQUEST_CODE_DELETE, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            return false;
        }
        int deleted = 0;
        for (Uri uri : media) {
            deleted += activity.getContentResolver().delete(uri, null, null);
        }
        return deleted == media.size();
    }

    /** Lets the user send the files to another app. */
    public static void shareMultipleMediaToTimeLine(Activity activity, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Adds the media store entries of the files under dir to uris. */
    public static ArrayList<Uri> getUris(Context context, ArrayList<Uri> uris, File dir) {
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(files, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{dir.getAbsolutePath() + File.separator + "%"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(files, cursor.getLong(0)));
            }
        }
        return uris;
    }

    /** The media store entry of the file at path, or null when the media store has none. */
    public static Uri getMediaUriByPath(Context context, String path) {
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(files, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(files, cursor.getLong(0));
            }
        }
        return null;
    }

    /** A file size for people: bytes, KB, MB or GB with two decimals. */
    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return format.format(size / 1024.0) + "KB";
        if (size < 1024 * 1024 * 1024) return format.format(size / (1024.0 * 1024)) + "MB";
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
