/*
 * Turns one row of the album cursor into an immutable value and carries it between screens as a
 * Parcelable. valueOf reads the columns by name, so their order in the cursor does not matter.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.branomex.album.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.branomex.album.R;

/**
 * One row of AlbumLoader: a folder (bucket) or the "all" row, with its cover and count.
 */
public class Album implements Parcelable {
    /**
     * The string "-1", compared with the row's _ID column to mark the row that stands for all
     * media.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    /** The bucket id, or for the "all" row the folders' ids joined by commas. */
    private final String mId;
    private final boolean mAll;
    private final String mCoverUri;
    private final String mDisplayName;
    private final long mCount;

    private Album(String id, boolean all, String coverUri, String displayName, long count) {
        mId = id;
        mAll = all;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    /**
     * The cursor must already sit on a row that has the COLUMNS names, including the extra uri and
     * count columns. The all flag comes from _ID, not from BUCKET_ID.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)),
                ALBUM_ID_ALL.equals(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))),
                cursor.getString(cursor.getColumnIndex("uri")),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndex("count")));
    }

    public String getId() {
        return mId;
    }

    public Uri getCoverUri() {
        // Null when the row had no cover; otherwise the stored string is parsed back into a Uri on
        // each call.
        return mCoverUri == null ? null : Uri.parse(mCoverUri);
    }

    public long getCount() {
        return mCount;
    }

    public String getDisplayName(Context context) {
        // The all row shows a localized name instead of its stored bucket name.
        return isAll() ? context.getString(R.string.album_name_all) : mDisplayName;
    }

    public boolean isAll() {
        return mAll;
    }

    public boolean isEmpty() {
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        // The boolean travels as an int, 1 or 0, which createFromParcel turns back into a boolean
        // with == 1.
        dest.writeInt(mAll ? 1 : 0);
        dest.writeString(mCoverUri);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads follow the write order: id, all
            // flag, cover, name, count.
            return new Album(source.readString(), source.readInt() == 1, source.readString(), source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
