/*
 * Lists albums from a cursor, one row per album with its name, media count and a cover thumbnail
 * loaded through the shared SelectionSpec image engine. Every row uses the same view type and
 * layout. A row tap reports the position the row was bound at to the listener given to
 * setOnAlbumPathItemClickListener, so that listener has to be set before rows can be tapped.
 */
package com.branomex.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.SelectionSpec;

public class AlbumsAdapter extends RecyclerViewCursorAdapter<AlbumsAdapter.AlbumsViewHolder> {

    private final Context context;
    private OnAlbumPathItemClickListener onAlbumPathItemClickListener;

    public AlbumsAdapter(Context context, Cursor mCursor) {
        super(mCursor);
        this.context = context;
    }

    /**
     * Builds a fresh Album from the cursor row on each bind, so the name, count and cover follow
     * the current cursor.
     */
    @Override
    protected void onBindViewHolder(AlbumsViewHolder holder, Cursor cursor, int position) {
        Album album = Album.valueOf(cursor);
        holder.tvAlbumName.setText(album.getDisplayName(context));
        holder.tvAlbumMediaCount.setText(String.valueOf(album.getCount()));

        SelectionSpec.getInstance().imageEngine.loadThumbnail(context, holder.ivAlbumCover, album.getCoverUri(), 10);

        // The click reports the bind-time position rather than getAdapterPosition, so it stays as
        // bound until the row is rebound.
        holder.itemView.setOnClickListener(v -> onAlbumPathItemClickListener.onAlbumPathItemClick(position));
    }

    /**
     * All rows share type 0, so a single holder type serves the whole list.
     */
    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        return 0;
    }

    @Override
    public AlbumsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_albums_item, parent, false);
        return new AlbumsViewHolder(view);
    }

    public void setOnAlbumPathItemClickListener(OnAlbumPathItemClickListener onAlbumPathItemClickListener) {
        this.onAlbumPathItemClickListener = onAlbumPathItemClickListener;
    }

    public interface OnAlbumPathItemClickListener {
        void onAlbumPathItemClick(int position);
    }

    public static class AlbumsViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAlbumName;
        private final TextView tvAlbumMediaCount;
        private final ImageView ivAlbumCover;

        AlbumsViewHolder(View itemView) {
            super(itemView);
            tvAlbumName = (TextView) itemView.findViewById(R.id.album_name);
            tvAlbumMediaCount = (TextView) itemView.findViewById(R.id.album_media_count);
            ivAlbumCover = (ImageView) itemView.findViewById(R.id.album_cover);
        }
    }
}
