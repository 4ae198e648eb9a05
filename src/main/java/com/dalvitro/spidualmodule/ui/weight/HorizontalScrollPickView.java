package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of mode names (video, photo, delayed photo) with the selected one in the middle: a tap on
 * a name or a swipe left or right selects another and tells the SelectListener. The adapter
 * styles the selected name, its neighbours and the rest.
 */
public class HorizontalScrollPickView extends LinearLayout {

    public interface SelectListener {
        void onSelect(View view, int position, int currentIndex);
    }

    public abstract static class PickAdapter {
        public abstract int getCount();

        public abstract View getPositionView(int position, ViewGroup parent, LayoutInflater layoutInflater);

        /** Style of a name that is neither selected nor next to the selected one. */
        public abstract void initView(View view);

        public abstract void selectView(View view);

        /** Style of the selected name's neighbours. */
        public abstract void preView(View view);
    }

    private PickAdapter mAdapter;
    private SelectListener mSelectListener;
    private int mSelectedIndex;
    private final GestureDetector mGestureDetector;

    public HorizontalScrollPickView(Context context) {
        this(context, null);
    }

    public HorizontalScrollPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A swipe to the left brings the next name to the middle.
                select(mSelectedIndex + (velocityX < 0 ? 1 : -1), true);
                return true;
            }
        });
    }

    public void setAdapter(PickAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getPositionView(i, this, inflater);
            final int position = i;
            item.setOnClickListener(v -> select(position, true));
            addView(item);
        }
        select(mSelectedIndex, false);
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /** Selects a name without telling the listener. */
    public void setDefaultSelectedIndex(int index) {
        select(index, false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centerSelected();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void select(int index, boolean notify) {
        if (mAdapter == null || index < 0 || index >= getChildCount()) {
            if (mAdapter == null) mSelectedIndex = Math.max(index, 0);
            return;
        }
        boolean changed = index != mSelectedIndex;
        mSelectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == index) {
                mAdapter.selectView(child);
            } else if (Math.abs(i - index) == 1) {
                mAdapter.preView(child);
            } else {
                mAdapter.initView(child);
            }
        }
        centerSelected();
        if (notify && changed && mSelectListener != null) {
            mSelectListener.onSelect(getChildAt(index), index, index);
        }
    }

    /** Shifts the row so that the selected name stands in the middle of the view. */
    private void centerSelected() {
        View selected = getChildAt(mSelectedIndex);
        if (selected == null || selected.getWidth() == 0) return;
        float selectedCenter = selected.getLeft() + selected.getWidth() / 2f;
        setTranslationX(getWidth() / 2f - selectedCenter);
    }
}
