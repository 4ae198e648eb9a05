/*
 * Shows media rows from a cursor as a grid of thumbnails with full-width date header rows, and
 * lets the user pick items into a shared SelectedItemCollection. Each row's type comes from
 * Item.getItemType on the cursor, and date rows span every column through the span lookup
 * installed on attach. A thumbnail tap either goes to the media click listener when previews are
 * on, or toggles selection as a check tap does; a long press first turns check views on. Each
 * selection change ends in a rebind of one cell or of the whole list, plus a
 * CheckStateListener.onUpdate call, while refreshSelection re-applies check state only to cells on
 * screen.
 */
package com.branomex.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.IncapableCause;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.model.SelectedItemCollection;
import com.branomex.album.internal.ui.widget.CheckView;
import com.branomex.album.internal.ui.widget.MediaGrid;

import java.io.File;

public class AlbumMediaAdapter extends
        RecyclerViewCursorAdapter<RecyclerView.ViewHolder>
        implements MediaGrid.OnMediaGridClickListener {

    /**
     * Row types as returned by Item.getItemType; onCreateViewHolder and the span lookup branch on
     * these two values.
     */
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_DATE = 4;


    private RecyclerView mRecyclerView;

    /**
     * Whether cells draw their check views; it is passed into every bindMedia call and a long
     * press turns it on.
     */
    private boolean showCheckView = false;
    private boolean selectedAll = false;
    private int checkedType = -1;
    private int checkPosition = -1;

    private final MediaMetadataRetriever mMetadataRetriever;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;
    private final SelectedItemCollection mSelectedCollection;
    /**
     * Shared singleton settings: countable chooses numbered checks over plain ones, and
     * showPreview decides what a thumbnail tap does.
     */
    private SelectionSpec mSelectionSpec = SelectionSpec.getInstance();

    private int mImageResize;

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView mRecyclerView) {
        super(null);
        mSelectedCollection = selectedCollection;
        this.mRecyclerView = mRecyclerView;
        mMetadataRetriever = new MediaMetadataRetriever();
    }

    /**
     * Inflates a date header for type 4 and a grid cell for type 2; MediaViewHolder casts the
     * inflated root straight to MediaGrid, so the root of media_grid_item has to be one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_date_item, parent, false);
            return new DateViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_grid_item, parent, false);
            return new MediaViewHolder(view);
        }
        return null;
    }

    /**
     * Date rows show the DATE_MODIFIED column as raw text. Media rows build an Item, prebind with
     * the countable flag and holder, bind with the current check mode, route clicks back to this
     * adapter, and set the check state last so it matches the selection at bind time.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        if(holder instanceof DateViewHolder){
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            String dateModified = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            dateViewHolder.tvPhotoDate.setText(dateModified);
        }else if(holder instanceof MediaViewHolder){
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            Item item = Item.valueOf(cursor);
            mediaViewHolder.mMediaGrid.preBindMedia(new MediaGrid.PreBindInfo(
                    mSelectionSpec.countable, holder
            ));
            mediaViewHolder.mMediaGrid.bindMedia(item, showCheckView, position);
            mediaViewHolder.mMediaGrid.setOnMediaGridClickListener(this);
            setCheckStatus(item, mediaViewHolder.mMediaGrid);
        }
    }

    /**
     * With a GridLayoutManager, a date header takes the full span count and a media cell takes one
     * column; with 4 columns a header fills all 4. Other layout managers keep their own span
     * handling.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == VIEW_TYPE_DATE) {
                        return gridManager.getSpanCount();
                    } else{
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Three cases decide a cell's look. A picked cell stays enabled and shows its number
     * (countable) or a tick. An unpicked cell is disabled once the maximum is reached. Otherwise
     * it stays enabled and unchecked. In countable mode an unpicked cell gets the value
     * checkedNumOf returned, which updateSelectedItem treats as Integer.MIN_VALUE when the item is
     * not selected.
     */
    private void setCheckStatus(Item item, MediaGrid mMediaGrid) {
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            if (checkedNum > 0) {
                mMediaGrid.setCheckEnabled(true);
                mMediaGrid.setCheckedNum(checkedNum);
            } else {
                if (mSelectedCollection.maxSelectableReached()) {
                    mMediaGrid.setCheckEnabled(false);
                    mMediaGrid.setCheckedNum(Integer.MIN_VALUE);
                } else {
                    mMediaGrid.setCheckEnabled(true);
                    mMediaGrid.setCheckedNum(checkedNum);
                }
            }
        } else {
            if (mSelectedCollection.isSelected(item)) {
                mMediaGrid.setCheckEnabled(true);
                mMediaGrid.setChecked(true);
            } else if (mSelectedCollection.maxSelectableReached()) {
                mMediaGrid.setCheckEnabled(false);
                mMediaGrid.setChecked(false);
            } else {
                mMediaGrid.setCheckEnabled(true);
                mMediaGrid.setChecked(false);
            }
        }
    }

    /**
     * With previews on, a tap only reports to the media click listener, with a null album and the
     * holder's current adapter position, and does nothing if no listener is set. Otherwise the tap
     * toggles the item's selection.
     */
    @Override
    public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder, int position) {
        if (mSelectionSpec.showPreview) {
            if(mOnMediaClickListener != null)
                mOnMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
        } else {
            updateSelectedItem(item, holder, position);
        }
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder, int position) {
        // Remembers the last cell toggled through its check view; selectAll and selectTypeNotify
        // reset it to -1.
        checkPosition = position;
        updateSelectedItem(item, holder, position);
    }

    /**
     * A long press only switches check views on; it never turns them off or changes the selection.
     */
    @Override
    public void onThumbnailLongClicked(RecyclerView.ViewHolder holder) {
        if(!showCheckView){
            setShowCheckView(true);
        }
    }

    /**
     * Writes the mode into the shared SelectionSpec as well as into this adapter, so other readers
     * of selectMode see the same state. Switching off empties the selection before the full
     * rebind, and the listener is told afterwards.
     */
    public void setShowCheckView(boolean showCheckView) {
        SelectionSpec.getInstance().selectMode = showCheckView;
        this.showCheckView = showCheckView;
        if(!showCheckView) mSelectedCollection.clear();
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    public void selectTypeNotify(int type){
        checkPosition = -1;
    }

    /**
     * The flag is set first because the branch below reads selectedAll. Selecting all hands the
     * collection to the base class and calls its selectAll; clearing empties the collection before
     * handing it over. Either way the whole list rebinds.
     */
    public void selectAll(boolean ifSetSelectClick){
        setSelectedAll(ifSetSelectClick);
        checkPosition = -1;
        if(selectedAll){
            setSelectedItemCollection(mSelectedCollection);
            selectAll();
        }else{
            mSelectedCollection.clear();
            setSelectedItemCollection(mSelectedCollection);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps this adapter's flag and the base class flag set through setSelectFlag in step.
     */
    public void setSelectedAll(boolean selectedAll){
        this.selectedAll = selectedAll;
        setSelectFlag(selectedAll);
    }

    /**
     * Toggles one item. In countable mode, Integer.MIN_VALUE from checkedNumOf means not yet
     * picked, so the item is added if isAcceptable allows it; any other value removes it. Both
     * branches rebind the whole list.
     */
    private void updateSelectedItem(Item item, RecyclerView.ViewHolder holder, int position) {
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            if (checkedNum == Integer.MIN_VALUE) {
                if (assertAddSelection(holder.itemView.getContext(), item)) {
                    mSelectedCollection.add(item);
                    notifyCheckStateChanged();
                }
            } else {
                mSelectedCollection.remove(item);
                notifyCheckStateChanged();
            }
        } else {
            // Reaching or leaving the maximum enables or disables the other cells, so then the
            // whole list is rebound.
            boolean wasMaxReached = mSelectedCollection.maxSelectableReached();
            if (mSelectedCollection.isSelected(item)) {
                // Removing any item means the list is no longer fully selected, so the select-all
                // flag drops first.
                setSelectedAll(false);
                mSelectedCollection.remove(item);
                if (wasMaxReached) notifyCheckStateChanged(); else notifyCheckStateChanged(position);
            } else {
                if (assertAddSelection(holder.itemView.getContext(), item)) {
                    mSelectedCollection.add(item);
                    if (mSelectedCollection.maxSelectableReached()) notifyCheckStateChanged(); else notifyCheckStateChanged(position);
                }
            }
        }
    }

    /**
     * Full rebind followed by the listener update; used when more than one cell may change.
     */
    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    /**
     * Rebinds only this cell, passing a payload string such as "Album_7" for position 7, then
     * tells the listener.
     */
    private void notifyCheckStateChanged(int position) {
        notifyItemChanged(position, "Album_" + position);
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }


    @Override
    public int getItemViewType(int position, Cursor cursor) {
        return Item.getItemType(cursor);
    }

    /**
     * Asks the collection whether the item may be added. handleCause is given the cause even when
     * it is null, and the add goes ahead only when there is no cause.
     */
    private boolean assertAddSelection(Context context, Item item) {
        IncapableCause cause = mSelectedCollection.isAcceptable(item);
        IncapableCause.handleCause(context, cause);
        return cause == null;
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void unregisterCheckStateListener() {
        mCheckStateListener = null;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    public void unregisterOnMediaClickListener() {
        mOnMediaClickListener = null;
    }

    /**
     * Re-applies check state to visible media cells without a rebind, reading each row's Item by
     * moving the shared cursor to its position, so the cursor is left on the last visible row.
     * Returns at once when no row is visible (-1). Needs a GridLayoutManager because of the cast,
     * and skips rows whose holder is not found or is a date header.
     */
    public void refreshSelection() {
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (first == -1 || last == -1) {
            return;
        }
        Cursor cursor = getCursor();
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof MediaViewHolder) {
                if (cursor.moveToPosition(i)) {
                    setCheckStatus(Item.valueOf(cursor), ((MediaViewHolder) holder).mMediaGrid);
                }
            }
        }
    }

    /**
     * Reads the file path from the DATA column and, if the file exists, asks the retriever for the
     * duration; the text "1500" becomes 1500. An empty path, a missing file, a setDataSource
     * failure or absent duration metadata all return 0.
     */
    private long checkDataValidAndGetDuration(Cursor cursor) {
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        if (!TextUtils.isEmpty(filePath) && (new File(filePath)).exists()) {
            try {
                mMetadataRetriever.setDataSource(filePath);
            } catch (Throwable ex) {
                ex.printStackTrace();
                return 0;
            }
            String dur = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(dur) ? 0 : Long.parseLong(dur);
        } else {
            return 0;
        }
    }

    /**
     * Calls cancel on the MediaGrid of a media cell leaving the window; date rows need no extra
     * step.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder){
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof MediaViewHolder){
            ((MediaViewHolder) holder).mMediaGrid.cancel();
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPhotoDate;

        DateViewHolder(View itemView) {
            super(itemView);
            tvPhotoDate = (TextView) itemView.findViewById(R.id.tv_photo_date);
        }
    }

    private static class MediaViewHolder extends RecyclerView.ViewHolder {

        private MediaGrid mMediaGrid;

        MediaViewHolder(View itemView) {
            super(itemView);
            // The whole item view is the MediaGrid, so no child lookup is needed.
            mMediaGrid = (MediaGrid) itemView;
        }
    }

    /**
     * Called after each change made through updateSelectedItem and setShowCheckView.
     */
    public interface CheckStateListener{
        void onUpdate();
    }

    /**
     * In this adapter the album argument is always null, because the only call passes null.
     */
    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

}
