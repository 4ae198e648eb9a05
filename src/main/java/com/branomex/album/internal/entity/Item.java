/*
 * Represents one media row as an immutable value whose content uri is derived from its id and MIME
 * type. valueOf builds it from a cursor row and CREATOR rebuilds it from a parcel. Both go through
 * the one constructor, so the uri is always computed, never stored. equals and hashCode let the
 * selection hold items in a set.
 */
package com.branomex.album.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.branomex.album.MimeType;
import com.branomex.album.constant.AlbumConstantKt;

import java.util.Objects;

/**
 * One media row of AlbumMediaLoader (PROJECTION_MEDIA): a picture, video or PDF.
 */
public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long duration;
    public final String path;
    public final String name;

    private Item(long id, String mimeType, long duration, String path, String name) {
        this.id = id;
        this.mimeType = mimeType;
        this.duration = duration;
        this.path = path;
        this.name = name;
        Uri contentUri;
        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    public static Item valueOf(Cursor cursor) {
        // The cursor's column order does not matter, since each value is looked up by name.
        return new Item(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
    }

    /** Date header rows carry "DATE" as their MIME type. */
    public static int getItemType(Cursor cursor) {
        // Any other MIME value, null included, counts as a media row.
        return "DATE".equals(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)))
                ? AlbumConstantKt.VIEW_TYPE_DATE : AlbumConstantKt.VIEW_TYPE_MEDIA;
    }

    public Uri getContentUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isGif() {
        // An exact match on image/gif. A GIF also passes isImage, because its type starts with
        // image.
        return MimeType.GIF.toString().equals(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isPdf() {
        // Decides by MIME type, unlike MimeType.isPdf, which checks the path's suffix.
        return MimeType.PDF.toString().equals(mimeType);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) return false;
        Item other = (Item) obj;
        // Name and duration are ignored, so two rows with the same id, MIME type and path count as
        // one item. Null fields compare equal to null.
        return id == other.id && Objects.equals(mimeType, other.mimeType) && Objects.equals(path, other.path);
    }

    /** A renamed file hashes differently, so the preview pager makes a new page for it. */
    @Override
    public int hashCode() {
        return Objects.hash(id, mimeType, path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The uri is not written; the constructor rebuilds it from id and MIME type when the
        // parcel is read.
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(name);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            // The reads happen in the write order, because arguments are evaluated left to right.
            return new Item(source.readLong(), source.readString(), source.readLong(), source.readString(), source.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
