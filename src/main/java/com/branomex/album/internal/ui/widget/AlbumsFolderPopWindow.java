/*
 * A drop-down popup that lists folders from an AlbumsAdapter under a title TextView. setAdapter
 * must come before the title's click can fire, and both setters before setSelection. setSelection
 * reads the folder at a position from the adapter's cursor, writes its display name into the title
 * and closes the popup.
 */
package com.branomex.album.internal.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.branomex.album.R;
import com.branomex.album.databinding.PopAlbumsBinding;
import com.branomex.album.internal.entity.Album;
import com.branomex.album.internal.ui.adapter.AlbumsAdapter;

/**
 * The folder switcher: the folder name in the title bar opens the list of folders below it.
 */
public class AlbumsFolderPopWindow extends PopupWindow {

    private final PopAlbumsBinding binding;
    private AlbumsAdapter adapter;
    private TextView selectedTextView;

    public AlbumsFolderPopWindow(Activity activity) {
        super(activity);
        binding = PopAlbumsBinding.inflate(activity.getLayoutInflater());
        binding.rvAlbums.setLayoutManager(new LinearLayoutManager(activity));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, transparent here, lets outside touches dismiss the window on
        // older platform releases.
        setBackgroundDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.color.transparent, null));
        setOutsideTouchable(true);
        // Being focusable lets the popup take the back press, which closes it.
        setFocusable(true);
    }

    public void setAdapter(AlbumsAdapter adapter) {
        this.adapter = adapter;
        binding.rvAlbums.setAdapter(adapter);
    }

    public void setSelectedTextView(TextView textView) {
        selectedTextView = textView;
        textView.setOnClickListener(v -> {
            // With no folders loaded, a tap does nothing, so an empty list is never dropped down.
            if (adapter.getItemCount() > 0) showAsDropDown(textView);
        });
    }

    /** Shows the name of the folder at position in the title bar and closes the list. */
    public void setSelection(Context context, int position) {
        Cursor cursor = adapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            selectedTextView.setText(Album.valueOf(cursor).getDisplayName(context));
        }
        // The popup closes even when the position cannot be read, and the old title stays in
        // place.
        dismiss();
    }
}
