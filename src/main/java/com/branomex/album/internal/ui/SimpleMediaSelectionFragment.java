/*
 * Lists the media of one Album in a vertical RecyclerView through SimpleAlbumMediaAdapter, fed
 * with cursors by AlbumMediaCollection. The host must implement SelectionProvider, which supplies
 * the shared selected-item collection. The host may also implement CheckStateListener and
 * OnMediaClickListener to receive adapter events forwarded through this fragment, with the
 * fragment's current album substituted. The adapter is built in onActivityCreated, after
 * onViewCreated has found the RecyclerView, so the public helpers that use mAdapter need that step
 * to have run. refreshData switches albums by rebuilding the loader.
 */
package com.branomex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.model.AlbumMediaCollection;
import com.branomex.album.internal.model.SelectedItemCollection;
import com.branomex.album.internal.ui.adapter.SimpleAlbumMediaAdapter;
import com.branomex.album.pdf.PdfThumbnailBitmapFactory;

public class SimpleMediaSelectionFragment extends Fragment implements
        AlbumMediaCollection.AlbumMediaCallbacks, SimpleAlbumMediaAdapter.CheckStateListener,
        SimpleAlbumMediaAdapter.OnMediaClickListener {

    public static final String TAG = "MediaSelectionFragment";
    public static final String EXTRA_ALBUM = "extra_album";

    /**
     * One collection serves the fragment's whole life. It is created in onActivityCreated,
     * destroyed in onDestroyView and rebuilt by refreshData, and in every case onCreate precedes
     * load.
     */
    private final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    private RecyclerView mRecyclerView;
    private SimpleAlbumMediaAdapter mAdapter;


    /**
     * Used when the framework re-creates the fragment; monthStr then stays null.
     */
    public SimpleMediaSelectionFragment() {

    }


    /**
     * monthStr is a plain field and not an argument, so a re-created fragment loses it unless
     * setMonthStr is called again.
     */
    public SimpleMediaSelectionFragment(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    private String monthStr;


    public static SimpleMediaSelectionFragment newInstance(Album album) {
        return newInstance(album, null);
    }


    /**
     * The album goes into the arguments read in onActivityCreated, while monthStr only goes
     * through the constructor.
     */
    public static SimpleMediaSelectionFragment newInstance(Album album, String monthStr) {
        SimpleMediaSelectionFragment fragment = new SimpleMediaSelectionFragment(monthStr);
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onAttach only when the host implements the matching interface; while they are null,
     * forwarded events are dropped.
     */
    private SimpleAlbumMediaAdapter.CheckStateListener mCheckStateListener;
    private SimpleAlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;
    private SelectionProvider mSelectionProvider;

    private Album selectedAlbum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // SelectionProvider is mandatory because onActivityCreated needs its collection to build
        // the adapter.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SelectionProvider) context;

        if (context instanceof SimpleAlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = (SimpleAlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof SimpleAlbumMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (SimpleAlbumMediaAdapter.OnMediaClickListener) context;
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
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SelectionSpec.getInstance().logInterface.logD(TAG, "onActivityCreated");

        // This album from the arguments is later replaced by refreshData. The adapter shares the
        // host's selected-item collection and gets the RecyclerView it lives in.
        selectedAlbum = getArguments().getParcelable(EXTRA_ALBUM);
        mAdapter = new SimpleAlbumMediaAdapter(getContext(), mSelectionProvider.provideSelectedItemCollection(), mRecyclerView);
        // The adapter reports to this fragment, which then passes events on to the host listeners.
        mAdapter.registerCheckStateListener(this);
        mAdapter.registerOnMediaClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // onCreate must come before load; results arrive through onAlbumMediaLoad and
        // onAlbumMediaReset.
        mAlbumMediaCollection.onCreate(getActivity(), this, true);
        mAlbumMediaCollection.load(selectedAlbum);
        // Check boxes start shown or hidden according to SelectionSpec's selectMode.
        setShowCheckView(SelectionSpec.getInstance().selectMode);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SelectionSpec.getInstance().logInterface.logD(TAG, "onDestroyView: ");

        // The loader is torn down with the view. The PdfThumbnailBitmapFactory singleton's image
        // cache is cleared at the same time.
        mAlbumMediaCollection.onDestroy();
        selectedAlbum = null;
        PdfThumbnailBitmapFactory.getInstance().getImageCache().clearCache();
    }

    public void refreshMediaGrid() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        SelectionSpec.getInstance().logInterface.logD(TAG, "onAlbumMediaLoad mon: " + cursor);
        // The adapter takes the new cursor; onAlbumMediaReset passes null to drop it.
        mAdapter.swapCursor(cursor);
    }


    @Override
    public void onAlbumMediaReset() {
        SelectionSpec.getInstance().logInterface.logD(TAG, "onAlbumMediaReset: ");
        mAdapter.swapCursor(null);
    }

    @Override
    public void onUpdate() {
        // notify listener that check state changed.
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // The album the adapter reports is ignored and selectedAlbum is sent instead, so the
            // host sees whichever album refreshData set last.
            mOnMediaClickListener.onMediaClick(selectedAlbum,
                    item, adapterPosition);
        }
    }

    @Override
    public void onMonthDirectoryClick(Album album, String month) {
        if (mOnMediaClickListener != null) {
            mOnMediaClickListener.onMonthDirectoryClick(selectedAlbum, month);
        }
    }


    public void refreshData(Album album) {
        SelectionSpec.getInstance().logInterface.logD(TAG, "selectedAlbum.getCount = " + album.getCount());
        // 重新创建加载器并加载新相册的数据
        selectedAlbum = album;
        // Destroying before onCreate gives a fresh loader, so the new album's cursor replaces the
        // old one.
        mAlbumMediaCollection.onDestroy();
        mAlbumMediaCollection.onCreate(getActivity(), this, true);
        mAlbumMediaCollection.load(album);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is still null if the fragment is destroyed before onActivityCreated ran.
        if (mAdapter != null) {
            mAdapter.unregisterCheckStateListener();
            mAdapter.unregisterOnMediaClickListener();
        }
    }

    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }

    /**
     * This helper and the two below it pass straight to the adapter and need onActivityCreated to
     * have run first.
     */
    public void selectType(int type) {
        mAdapter.selectTypeNotify(type);
    }

    public void selectAll(boolean selectAll) {
        mAdapter.selectAll(selectAll);
    }

    public void setShowCheckView(boolean showCheckView) {
        mAdapter.setShowCheckView(showCheckView);
    }

    public void dispatchKeyEvent(KeyEvent event) {
        // Acts only on the release of the menu key and then clicks the focused row; if no row has
        // focus, nothing happens. The host has to call this method itself.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (mRecyclerView.getFocusedChild() != null) {
                mRecyclerView.getFocusedChild().performClick();
            }
        }
    }
}
