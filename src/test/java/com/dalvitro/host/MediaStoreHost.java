package com.dalvitro.host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;

import com.dalvitro.baselibrary.global.Constant;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host part: Android's media store (authority "media"), which Robolectric has none of. It answers
 * queries from the files really in the save folder (Constant.DALVITRO_SAVE_DIR and the folders
 * in it), serves their content, renames a file when its DISPLAY_NAME is updated and deletes
 * files. The consent that Android 11 asks of the user before the app changes or deletes media
 * (MediaStore.createWriteRequest / createDeleteRequest) is an intent that AppHost answers as a
 * user who agrees, through consent().
 */
public class MediaStoreHost extends ContentProvider {
    private static final String TABLE = "CREATE TABLE files (_id INTEGER, _data TEXT, _display_name TEXT,"
            + " mime_type TEXT, media_type INTEGER, _size INTEGER, date_modified INTEGER, date_added INTEGER,"
            + " bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER)";
    private final Map<String, Long> ids = new HashMap<>();
    /** The platform never gives an id twice: a later test's files (the process's caches key on their URIs) get new ones. */
    private static long nextId = 1;

    static void install() {
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // No thumbnails are kept: such a query finds none, and the file itself is read instead.
        if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection == null ? new String[0] : projection);
        synchronized (this) {
            try (SQLiteDatabase db = scan(); Cursor rows = db.query("files", projection, where(uri, selection), args, null, null, sortOrder)) {
                MatrixCursor result = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                    }
                    result.addRow(row);
                }
                return result;
            }
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int deleted = 0;
        for (String path : paths(uri, selection, args)) {
            if (new File(path).delete()) {
                ids.remove(path);
                deleted++;
            }
        }
        return deleted;
    }

    /** A new DISPLAY_NAME renames the file; without an extension it keeps the old one. */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) return 0;
        int updated = 0;
        for (String path : paths(uri, selection, args)) {
            File file = new File(path);
            int dot = file.getName().lastIndexOf('.');
            File renamed = new File(file.getParent(), name.contains(".") || dot < 0 ? name : name + file.getName().substring(dot));
            if (!renamed.exists() && file.renameTo(renamed)) {
                ids.put(renamed.getAbsolutePath(), ids.remove(path));
                updated++;
            }
        }
        return updated;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> paths = paths(uri, null, null);
        if (paths.isEmpty()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(paths.get(0)), ParcelFileDescriptor.parseMode(mode));
    }

    /** The consent requests: a pending intent for the consent screen, which holds the uris. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method) && !MediaStore.CREATE_WRITE_REQUEST_CALL.equals(method)) {
            return null;
        }
        ClipData clip = extras.getParcelable("clip_data");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        Intent consent = new Intent(method).putParcelableArrayListExtra(MediaStore.EXTRA_URI_LIST, uris);
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** The user agrees to a consent request: deletes the files of a delete request. False for other intents. */
    static boolean consent(Context context, Intent intent) {
        if (MediaStore.CREATE_DELETE_REQUEST_CALL.equals(intent.getAction())) {
            for (Uri uri : intent.<Uri>getParcelableArrayListExtra(MediaStore.EXTRA_URI_LIST)) {
                context.getContentResolver().delete(uri, null, null);
            }
            return true;
        }
        return MediaStore.CREATE_WRITE_REQUEST_CALL.equals(intent.getAction());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    private synchronized List<String> paths(Uri uri, String selection, String[] args) {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        return paths;
    }

    /** The selection, narrowed to the row whose id ends the uri (content://media/external/.../12). */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return selection;
        String byId = FileColumns._ID + "=" + last;
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    /** A table of the files now in the save folder; a file keeps its id while the host runs. */
    private SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(TABLE);
        addFiles(db, new File(Constant.DALVITRO_SAVE_DIR));
        return db;
    }

    private void addFiles(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(db, file);
                continue;
            }
            String path = file.getAbsolutePath();
            String mime = mimeType(file.getName());
            ContentValues row = new ContentValues();
            row.put(FileColumns._ID, ids.computeIfAbsent(path, p -> nextId++));
            row.put(FileColumns.DATA, path);
            row.put(FileColumns.DISPLAY_NAME, file.getName());
            row.put(FileColumns.MIME_TYPE, mime);
            row.put(FileColumns.MEDIA_TYPE, mime.startsWith("image/") ? FileColumns.MEDIA_TYPE_IMAGE
                    : mime.startsWith("video/") ? FileColumns.MEDIA_TYPE_VIDEO : FileColumns.MEDIA_TYPE_DOCUMENT);
            row.put(FileColumns.SIZE, file.length());
            row.put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
            row.put(FileColumns.DATE_ADDED, file.lastModified() / 1000);
            row.put(FileColumns.BUCKET_ID, dir.getAbsolutePath().toLowerCase().hashCode());
            row.put(FileColumns.BUCKET_DISPLAY_NAME, dir.getName());
            row.put(FileColumns.DURATION, 0);
            db.insert("files", null, row);
        }
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
                return "image/" + extension;
            case "mp4":
                return "video/mp4";
            case "pdf":
                return "application/pdf";
            default:
                return "application/octet-stream";
        }
    }
}
