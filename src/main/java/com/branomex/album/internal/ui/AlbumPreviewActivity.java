package com.branomex.album.internal.ui;

import android.database.Cursor;
import android.os.Bundle;

import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.model.AlbumMediaCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview of one album: its media (without date headers), opened at the item that was tapped.
 */
public class AlbumPreviewActivity extends BasePreviewActivity implements AlbumMediaCollection.AlbumMediaCallbacks {

    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";

    private final AlbumMediaCollection mCollection = new AlbumMediaCollection();
    private Album mAlbum;
    /** The item to show when the media arrive: the tapped one first, later the one on screen. */
    private Item mShowItem;
    private int mShowPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;
        mAlbum = getIntent().getParcelableExtra(EXTRA_ALBUM);
        mShowItem = getIntent().getParcelableExtra(EXTRA_ITEM);
        mCollection.onCreate(this, this, false);
        mCollection.load(mAlbum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCollection.onDestroy();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        List<Item> items = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            items.add(Item.valueOf(cursor));
        }
        if (items.isEmpty()) return;
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
        int position = mShowItem == null ? -1 : items.indexOf(mShowItem);
        if (position == -1) position = Math.max(0, Math.min(mShowPosition, items.size() - 1));
        mPager.setCurrentItem(position, false);
        mPreviousPos = position;
        mShowItem = null;
        updateSize(items.get(position));
    }

    @Override
    public void onAlbumMediaReset() {
    }

    /** Loads the media again (after a rename) and shows the item at position. */
    @Override
    void refreshUI(int position) {
        mShowPosition = position;
        mCollection.reLoadAlbums(mAlbum);
    }
}
