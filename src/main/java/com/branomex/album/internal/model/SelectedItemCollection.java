/*
 * Keeps the selection as a LinkedHashSet of Item, so the order is the order of adding and an item
 * already present, by Item.equals, is not added twice. onCreate must run first, since it creates
 * the set and restores any list that onSaveInstanceState saved. The limit and the type filter come
 * from the shared SelectionSpec.
 */
package com.branomex.album.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.branomex.album.R;
import com.branomex.album.internal.entity.IncapableCause;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The items selected in the album, in the order they were chosen.
 */
public class SelectedItemCollection {

    public static final String STATE_SELECTION = "state_selection";
    private final Context mContext;
    private Set<Item> mItems;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public void onCreate(Bundle bundle) {
        mItems = new LinkedHashSet<>();
        // A null bundle, or one without the key, starts an empty selection.
        ArrayList<Item> saved = bundle == null ? null : bundle.getParcelableArrayList(STATE_SELECTION);
        if (saved != null) {
            mItems.addAll(saved);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Copied into an ArrayList, the form a Bundle uses to store a Parcelable list.
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
    }

    /**
     * Does not check the limit; callers ask isAcceptable first. Returns false when the item is
     * already selected.
     */
    public boolean add(Item item) {
        return mItems.add(item);
    }

    public boolean remove(Item item) {
        return item != null && mItems.remove(item);
    }

    /**
     * collectionType is not used; the set is replaced by items, and duplicates are dropped.
     */
    public void overwrite(ArrayList<Item> items, int collectionType) {
        mItems.clear();
        mItems.addAll(items);
    }

    public void clear() {
        mItems.clear();
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    /** The 1-based place of item in the selection, or Integer.MIN_VALUE when it is not selected. */
    public int checkedNumOf(Item item) {
        // Walks a copy of the set, so the cost grows with the selection. For example, with A, B, C
        // selected, checkedNumOf(B) gives 2.
        int index = new ArrayList<>(mItems).indexOf(item);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }

    public boolean maxSelectableReached() {
        // With maxSelectable 9, the ninth added item already reaches the limit.
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /**
     * Null means the item may be added; a cause carries the limit in its message for
     * IncapableCause.handleCause.
     */
    public IncapableCause isAcceptable(Item item) {
        if (maxSelectableReached()) {
            return new IncapableCause(mContext.getString(R.string.error_over_count, SelectionSpec.getInstance().maxSelectable));
        }
        return null;
    }

    public List<Uri> asListOfUri() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : mItems) uris.add(item.getContentUri());
        return uris;
    }

    public List<String> asListOfString() {
        List<String> paths = new ArrayList<>();
        for (Item item : mItems) paths.add(item.getPath());
        return paths;
    }

    /** The uris of the selected items the current type filter shows. */
    public List<Uri> asListOfUriFilterType() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : mItems) {
            if (matchesFilterType(item)) uris.add(item.getContentUri());
        }
        return uris;
    }

    public int countFilterType() {
        // Builds the whole filtered uri list only to count it.
        return asListOfUriFilterType().size();
    }

    /** Filter bits: 1 picture, 2 video, 4 PDF, 8 GIF. */
    private static boolean matchesFilterType(Item item) {
        int filterType = SelectionSpec.getInstance().getFilterType();
        // For example, filterType 5 (bits 1 and 4) keeps pictures and PDFs. A GIF still passes
        // through bit 1 even with bit 8 clear, because isImage is true for image/gif.
        return ((filterType & 1) != 0 && item.isImage()) || ((filterType & 2) != 0 && item.isVideo())
                || ((filterType & 4) != 0 && item.isPdf()) || ((filterType & 8) != 0 && item.isGif());
    }
}
