/*
 * Connects an activity's LoaderManager to AlbumMediaLoader and passes each result to an
 * AlbumMediaCallbacks listener. onCreate must run first to set the context, loader manager,
 * callbacks and date flag. load starts or reuses loader 2 with the album in a Bundle, reLoadAlbums
 * restarts it with a new album, and onDestroy removes it. The activity is held weakly, and results
 * are dropped once it has been collected.
 */
package com.branomex.album.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.loader.AlbumMediaLoader;

import java.lang.ref.WeakReference;

/**
 * Loads the media of an album, using CursorLoader.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private final String TAG = "AlbumMediaCollection";
    private static final String ARGS_ALBUM = "args_album";

    private static final int LOADER_ID = 2;
    /**
     * A weak reference keeps this collection from holding the activity alive.
     */
    private WeakReference<Context> mContext;

    private LoaderManager mLoaderManager;
    private AlbumMediaCallbacks mCallbacks;
    /**
     * Passed to every AlbumMediaLoader this collection creates.
     */
    private boolean needAddDate;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        SelectionSpec.getInstance().logInterface.logD(TAG,"onCreateLoader");
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        Album album = args.getParcelable(ARGS_ALBUM);
        if (album == null) {
            return null;
        }
        return AlbumMediaLoader.newInstance(context,album,needAddDate);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        SelectionSpec.getInstance().logInterface.logD(TAG,"onLoadFinished");
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        mCallbacks.onAlbumMediaLoad(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        SelectionSpec.getInstance().logInterface.logD(TAG,"onLoaderReset");
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        mCallbacks.onAlbumMediaReset();
    }

    public void onCreate(@NonNull FragmentActivity context, @NonNull AlbumMediaCallbacks
            callbacks, boolean needAddTime) {
        mContext = new WeakReference<Context>(context);
        mLoaderManager = context.getSupportLoaderManager();
        mCallbacks = callbacks;
        this.needAddDate = needAddTime;
    }

    public void onDestroy() {
        SelectionSpec.getInstance().logInterface.logD(TAG,"onDestroy");
        if (mLoaderManager != null) {
            // The loader is destroyed before the callbacks are cleared.
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }

    public void load(@NonNull Album target) {
        SelectionSpec.getInstance().logInterface.logD(TAG,"load");
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, target);
        // initLoader reuses an existing loader with this id and ignores the new arguments, so
        // showing another album needs reLoadAlbums.
        mLoaderManager.initLoader(LOADER_ID, args, this);
    }

    public void reLoadAlbums(@NonNull Album target) {
        SelectionSpec.getInstance().logInterface.logD(TAG,"reLoadAlbums");
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, target);
        // restartLoader discards the current loader and builds a new one from these arguments.
        mLoaderManager.restartLoader(LOADER_ID, args, this);
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
