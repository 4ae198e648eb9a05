/*
 * Shows one album's media in a grid and forwards the adapter's check-state and click events to its
 * host. The album travels in the arguments bundle and is read in onViewCreated. There the adapter
 * is built on the host's SelectedItemCollection, so the grid and the host share one selection.
 * AlbumMediaCollection loads the media and hands each cursor to the adapter through
 * onAlbumMediaLoad and onAlbumMediaReset. refreshMediaGrid, selectType, selectAll and
 * setShowCheckView call mAdapter, which exists only after onViewCreated.
 */
package com.branomex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.model.AlbumMediaCollection;
import com.branomex.album.internal.model.SelectedItemCollection;
import com.branomex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.branomex.album.internal.ui.widget.MediaGridInset;

/**
 * The grid of an album's media under date headers. The host must implement SelectionProvider;
 * the check-state and click listeners are optional.
 */
public class MediaSelectionFragment extends Fragment implements
        AlbumMediaCollection.AlbumMediaCallbacks, AlbumMediaAdapter.CheckStateListener,
        AlbumMediaAdapter.OnMediaClickListener {

    public static final String EXTRA_ALBUM = "extra_album";

    /**
     * Set up in onViewCreated and torn down in onDestroyView, so it follows the view's lifetime,
     * not the fragment's.
     */
    private final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    private RecyclerView mRecyclerView;
    private AlbumMediaAdapter mAdapter;
    private SelectionProvider mSelectionProvider;
    private AlbumMediaAdapter.CheckStateListener mCheckStateListener;
    private AlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;
    /**
     * The album shown now. Clicks report this one, and refreshData replaces it.
     */
    private Album selectedAlbum;

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        // Kept in the arguments, so the album is still there when the framework recreates the
        // fragment.
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checked on attach, so a host without SelectionProvider fails at once rather than later
        // in onViewCreated.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SelectionProvider) context;
        // Both listeners are optional; when the host lacks one, the matching forwarding method
        // below does nothing.
        if (context instanceof AlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = (AlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof AlbumMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (AlbumMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        selectedAlbum = getArguments().getParcelable(EXTRA_ALBUM);
        // One span count sizes both the grid and its inset decoration, so the two stay aligned.
        int spanCount = SelectionSpec.getInstance().spanCount;
        // Passing the host's collection means taps in the grid change the same selection the host
        // reads.
        mAdapter = new AlbumMediaAdapter(getContext(), mSelectionProvider.provideSelectedItemCollection(), mRecyclerView);
        mAdapter.registerCheckStateListener(this);
        mAdapter.registerOnMediaClickListener(this);
        // The grid manager comes first: the adapter sets the header's span size when it attaches.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mRecyclerView.addItemDecoration(new MediaGridInset(spanCount, getResources().getDimensionPixelSize(R.dimen.media_grid_spacing), false));
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the first cursor has somewhere to
        // go.
        mAlbumMediaCollection.onCreate(requireActivity(), this, true);
        mAlbumMediaCollection.load(selectedAlbum);
        // Must come after the adapter is created, since it calls into it.
        setShowCheckView(SelectionSpec.getInstance().selectMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends media loading together with the view; a later onViewCreated sets it up again.
        mAlbumMediaCollection.onDestroy();
    }

    /** Loads another album (or the same one again) into the grid. */
    public void refreshData(Album album) {
        selectedAlbum = album;
        // selectedAlbum is updated first, so later click reports match what the grid is loading.
        mAlbumMediaCollection.reLoadAlbums(album);
    }

    public void refreshMediaGrid() {
        mAdapter.notifyDataSetChanged();
    }

    public void selectType(int type) {
        mAdapter.selectTypeNotify(type);
    }

    public void selectAll(boolean selectAll) {
        mAdapter.selectAll(selectAll);
    }

    public void setShowCheckView(boolean showCheckView) {
        mAdapter.setShowCheckView(showCheckView);
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        // Null clears the cursor the adapter was showing.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onUpdate() {
        if (mCheckStateListener != null) mCheckStateListener.onUpdate();
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // Sends selectedAlbum, not the album passed in by the adapter.
        if (mOnMediaClickListener != null) mOnMediaClickListener.onMediaClick(selectedAlbum, item, adapterPosition);
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
