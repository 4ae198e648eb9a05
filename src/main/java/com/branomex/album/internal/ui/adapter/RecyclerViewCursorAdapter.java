/*
 * Binds RecyclerView rows to the rows of one shared cursor: each framework call moves the cursor
 * to the requested position and then hands it to the subclass's cursor-taking overloads, so the
 * cursor's position means something only inside those calls. The row count follows the cursor.
 * Swapping in a new cursor while the select flag is on re-runs select-all, which adds its media
 * rows to a SelectedItemCollection that must be set before selectAll is called directly.
 */
package com.branomex.album.internal.ui.adapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.constant.AlbumConstantKt;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.model.SelectedItemCollection;

/**
 * A RecyclerView adapter over the rows of a cursor, which can select all of its media rows.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor mCursor;
    private boolean mSelectFlag;
    private SelectedItemCollection mSelectedItemCollection;

    RecyclerViewCursorAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Positions the cursor cannot move to are skipped and the holder is left unbound, whereas
        // getItemViewType throws for the same case.
        if (mCursor != null && mCursor.moveToPosition(position)) {
            onBindViewHolder(holder, mCursor, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mCursor == null || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return getItemViewType(position, mCursor);
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so no row is bound from it.
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    /** A new cursor keeps "select all": its media rows are selected too. */
    public void swapCursor(Cursor newCursor) {
        // Passing the current cursor again changes nothing and avoids a full refresh.
        if (newCursor == mCursor) return;
        mCursor = newCursor;
        // Select-all runs before the notify so the selection is already updated when the rows
        // rebind.
        if (mSelectFlag && mSelectedItemCollection != null) selectAll();
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public void setSelectFlag(boolean selectFlag) {
        mSelectFlag = selectFlag;
    }

    public void setSelectedItemCollection(SelectedItemCollection selectedItemCollection) {
        mSelectedItemCollection = selectedItemCollection;
    }

    /** Adds every media row of the cursor (not the date headers) to the selection. */
    public void selectAll() {
        if (mCursor == null) return;
        // Loops until moveToPosition fails past the last row, leaving the cursor at that failed
        // position; binding moves it again anyway.
        for (int i = 0; mCursor.moveToPosition(i); i++) {
            if (Item.getItemType(mCursor) == AlbumConstantKt.VIEW_TYPE_MEDIA) {
                Item item = Item.valueOf(mCursor);
                // The isSelected check keeps rows that are already chosen from being added twice.
                if (!mSelectedItemCollection.isSelected(item)) mSelectedItemCollection.add(item);
            }
        }
    }
}
