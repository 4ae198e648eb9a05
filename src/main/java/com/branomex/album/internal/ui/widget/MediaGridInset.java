/*
 * Adds gaps around the cells of a grid with a fixed column count, taking each cell's column as its
 * layout position modulo that count. With edges included, the outer margins and the gaps between
 * cells are all the full spacing; without, each cell gets half the spacing on each side and the
 * full spacing on top.
 */
package com.branomex.album.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MediaGridInset extends RecyclerView.ItemDecoration {

    private final boolean mIncludeEdge;
    private final int mSpacing;
    private final int mSpanCount;

    public MediaGridInset(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int adapterPosition = parent.getChildLayoutPosition(view);
        // Assumes every item fills exactly one column in order; cells spanning several columns
        // would land in the wrong column.
        int column = adapterPosition % mSpanCount;

        if (mIncludeEdge) {
            // Splits the spacing so neighbours sum to the full gap, e.g. spacing 12 and 3 columns
            // give left/right 12/4, 8/8 and 4/12 through integer division.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets top space; every row gets bottom space, so rows stay one
            // spacing apart.
            if (adapterPosition < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Half on each side makes inner gaps one full spacing, while the outer edges get only
            // half.
            outRect.left = mSpacing / 2;
            outRect.right = mSpacing / 2;
            outRect.top = mSpacing;
        }
    }
}
