/*
 * Shows a cursor of media rows as a text list of month rows and day rows, picked by
 * Item.getItemType with 4 for a month and 2 for a day. Taps go straight to the
 * OnMediaClickListener: month rows call onMonthDirectoryClick with the raw DATE_MODIFIED text, and
 * day rows call onMediaClick. All rows share one TouchClickListener, row 0 asks for focus when
 * bound, and only the last row hides its divider. The selection methods follow the same steps as
 * AlbumMediaAdapter over a shared SelectedItemCollection, rebinding rows and notifying the
 * CheckStateListener.
 */
package com.branomex.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.IncapableCause;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.model.SelectedItemCollection;
import com.branomex.album.internal.utils.TouchClickListener;

public class SimpleAlbumMediaAdapter extends
        RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {

    /**
     * One listener instance handles touch events for every row.
     */
    private TouchClickListener touchClickListener = new TouchClickListener();

    private RecyclerView mRecyclerView;

    private boolean showCheckView = false;
    private boolean selectedAll = false;
    private int checkedType = -1;
    private int checkPosition = -1;

    private final MediaMetadataRetriever mMetadataRetriever;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;
    private final SelectedItemCollection mSelectedCollection;
    private SelectionSpec mSelectionSpec = SelectionSpec.getInstance();

    private int mImageResize;

    public SimpleAlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView mRecyclerView) {
        super(null);
        mSelectedCollection = selectedCollection;
        this.mRecyclerView = mRecyclerView;
        mMetadataRetriever = new MediaMetadataRetriever();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 4 and 2 are the month and day types from Item.getItemType, matching the constants in
        // AlbumMediaAdapter.
        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_photo_date_month_item, parent, false);
            return new DateViewHolder(view);
        }
        else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_photo_date_day_item, parent, false);
            return new MediaViewHolder(view);
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        if(holder instanceof DateViewHolder){
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            String dateModified = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            dateViewHolder.tvDateMonth.setText(dateModified);
            // The click keeps the dateModified text from this bind, so it reports that month even
            // after the cursor has moved.
            dateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnMediaClickListener!=null) mOnMediaClickListener.onMonthDirectoryClick(null,dateModified);
                }
            });

            // The else branch is needed because a recycled holder keeps the divider visibility
            // from its previous row.
            if(position == getItemCount()-1)
                dateViewHolder.divide.setVisibility(View.GONE);
            else
                dateViewHolder.divide.setVisibility(View.VISIBLE);

        }else if(holder instanceof MediaViewHolder){
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            Item item = Item.valueOf(cursor);
            mediaViewHolder.tvDateDay.setText(item.name);
            mediaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported position follows
                    // later inserts or removals.
                    if(mOnMediaClickListener!=null) mOnMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
                }
            });

            if(position == getItemCount()-1)
                mediaViewHolder.divide.setVisibility(View.GONE);
            else
                mediaViewHolder.divide.setVisibility(View.VISIBLE);

        }
        holder.itemView.setOnTouchListener(touchClickListener);
        // Each bind of row 0, including those from a full notifyDataSetChanged, pulls focus onto
        // it.
        if(position==0){
            holder.itemView.requestFocus();
        }
    }

    /**
     * Shares selectMode through SelectionSpec. Switching off clears the selection, then the list
     * rebinds and the listener is told.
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
     * Same order as in AlbumMediaAdapter: set the flag, then select all or clear through the base
     * class, then rebind every row.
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

    public void setSelectedAll(boolean selectedAll){
        this.selectedAll = selectedAll;
        setSelectFlag(selectedAll);
    }

    /**
     * Countable mode treats Integer.MIN_VALUE from checkedNumOf as unselected and rebinds the
     * whole list. Plain mode rebinds only the tapped position, also when the maximum is reached or
     * left.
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
            if (mSelectedCollection.isSelected(item)) {
                // Removing any item means the list is no longer fully selected, so the select-all
                // flag drops first.
                setSelectedAll(false);
                mSelectedCollection.remove(item);
                notifyCheckStateChanged(position);
            } else {
                if (assertAddSelection(holder.itemView.getContext(), item)) {
                    mSelectedCollection.add(item);
                    notifyCheckStateChanged(position);
                }
            }
        }
    }

    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    /**
     * Rebinds one row with a payload such as "Album_3" for position 3, then tells the listener.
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
     * The add is allowed only when isAcceptable returns no cause; handleCause is called either
     * way.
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

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDateMonth;
        private final View divide;
        DateViewHolder(View itemView) {
            super(itemView);
            tvDateMonth = (TextView) itemView.findViewById(R.id.tvDateMonth);
            divide = itemView.findViewById(R.id.divide);
        }
    }

    private static class MediaViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDateDay;
        private View divide;
        MediaViewHolder(View itemView) {
            super(itemView);
            tvDateDay = (TextView) itemView.findViewById(R.id.tvDateDay);
            divide = itemView.findViewById(R.id.divide);
        }
    }

    public interface CheckStateListener{
        void onUpdate();
    }

    /**
     * onMonthDirectoryClick receives the month row's DATE_MODIFIED text and a null album.
     */
    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
        void onMonthDirectoryClick(Album album, String date);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder){
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Releases the metadata retriever once the adapter leaves its RecyclerView and ignores any
     * exception from release; the retriever cannot be used after that.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            mMetadataRetriever.release();
        } catch (Exception ignored) {
        }
    }

}
