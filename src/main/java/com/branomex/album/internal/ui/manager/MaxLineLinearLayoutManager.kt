/*
 * A LinearLayoutManager that caps the RecyclerView's size at a fixed number of rows. When the item
 * count is above the limit, it turns off auto-measure so its own onMeasure runs, measures only the
 * first item, and sizes itself from that item. At or below the limit, the standard
 * LinearLayoutManager measurement applies.
 */
package com.branomex.album.internal.ui.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 限定最大行数
 *
 */
class MaxLineLinearLayoutManager : LinearLayoutManager {
    private var mMaxLine: Int

    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean,
        maxLine: Int
    ) : super(context, orientation, reverseLayout) {
        mMaxLine = maxLine
    }

    constructor(context: Context?, maxLine: Int) : super(context) {
        mMaxLine = maxLine
    }

    override fun isAutoMeasureEnabled(): Boolean {
        // Auto-measure has to be off for the custom onMeasure branch to be used; while it is on,
        // RecyclerView measures the children itself.
        return if (itemCount <= mMaxLine) {
            super.isAutoMeasureEnabled()
        } else {
            false
        }
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // All rows are assumed to share the first item's height. For example, a 48px first row
        // with mMaxLine 3 gives a measured height of 144px.
        if (itemCount > mMaxLine && itemCount != 0) {
            val view = recycler.getViewForPosition(0)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            var decoratedMeasuredWidth = getDecoratedMeasuredWidth(view)
            var decoratedMeasuredHeight = getDecoratedMeasuredHeight(view)
            removeAndRecycleView(view, recycler)
            val widthMode = View.MeasureSpec.getMode(widthSpec)
            val heightMode = View.MeasureSpec.getMode(heightSpec)
            val thisWidth = View.MeasureSpec.getSize(widthSpec)
            val thisHeight = View.MeasureSpec.getSize(heightSpec)
            // In horizontal orientation the width stays that of one item and is not multiplied;
            // only an EXACTLY height spec replaces the item's height.
            if (orientation == HORIZONTAL) {
                if (heightMode == View.MeasureSpec.EXACTLY) {
                    decoratedMeasuredHeight = thisHeight
                }
            } else {
                if (widthMode == View.MeasureSpec.EXACTLY) {
                    decoratedMeasuredWidth = thisWidth
                }
                decoratedMeasuredHeight = decoratedMeasuredHeight * mMaxLine
            }
            setMeasuredDimension(decoratedMeasuredWidth, decoratedMeasuredHeight)
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
    }
}
