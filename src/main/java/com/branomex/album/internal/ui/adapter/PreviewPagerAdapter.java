/*
 * Backs a view pager with one PreviewItemFragment per Item in its own list, which addAll replaces
 * as a whole. Page ids come from each item's hashCode. addAll does not notify the pager, so
 * callers call notifyDataSetChanged after it, at which point every page is rebuilt through
 * getItem.
 */
package com.branomex.album.internal.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.ui.PreviewItemFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Item> mItems = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewItemFragment.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public Item getMediaItem(int position) {
        return mItems.get(position);
    }

    public void addAll(List<Item> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are always rebuilt on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE;
    }
}
