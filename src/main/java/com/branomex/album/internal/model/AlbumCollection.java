/*
 * Drives the album list through the activity's LoaderManager and forwards results to one
 * AlbumCallbacks. onCreate must run before loadAlbums or reLoadAlbums, which use the manager it
 * stores. onDestroy drops the loader and the callbacks, and any result after that is ignored.
 */
package com.branomex.album.internal.model;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.branomex.album.internal.loader.AlbumLoader;

import java.lang.ref.WeakReference;

/**
 * Loads the album (folder) list with AlbumLoader and keeps which album is selected.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 1;
    private WeakReference<FragmentActivity> mContext;
    private LoaderManager mLoaderManager;
    private AlbumCallbacks mCallbacks;
    /** -1 until an album is selected: the loader then picks the default folder. */
    private int mCurrentSelection = -1;

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The args bundle is not used; the loader is built from mCurrentSelection, so set the
        // selection before reLoadAlbums for it to count.
        return AlbumLoader.newInstance(mContext.get(), mCurrentSelection);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Drops results that arrive after onDestroy or once the activity is gone.
        if (mContext.get() == null || mCallbacks == null) return;
        // The loader reports which bucket row to select, and the callback receives it as position.
        mCallbacks.onAlbumLoad(data, ((AlbumLoader) loader).selectBucketIndex);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (mContext.get() == null || mCallbacks == null) return;
        mCallbacks.onAlbumReset();
    }

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    public void onDestroy() {
        // The null check lets onDestroy run even when onCreate never did.
        if (mLoaderManager != null) mLoaderManager.destroyLoader(LOADER_ID);
        mCallbacks = null;
    }

    public void loadAlbums() {
        // initLoader reuses an existing loader with this id, so onCreateLoader runs only when
        // there is none; reLoadAlbums forces a new one.
        mLoaderManager.initLoader(LOADER_ID, null, this);
    }

    public void reLoadAlbums(Bundle args) {
        mLoaderManager.restartLoader(LOADER_ID, args, this);
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor, int position);

        void onAlbumReset();
    }
}
