/*
 * Supplies HorizontalScrollPickView with one inflated text item per string and restyles the item's
 * title for its state. initView and preView use the disabled colour, preView also at 10 sp;
 * selectView uses white at 12 sp and turns on the focus and selected flags. Each of the three also
 * rotates the title by the stored screen degree.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvitro.spidualmodule.R;

public class PickMenuViewAdapter extends HorizontalScrollPickView.PickAdapter {

    private String[] mItems;
    private Context mContext;
    private int screenDegree = 0;

    public PickMenuViewAdapter(Context context, String[] mItems) {
        mContext = context;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.layout_select_item, parent, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Position must be within 0 to getCount() - 1, because the array is indexed directly.
        tvTitle.setText(mItems[position]);
        return view;
    }

    @Override
    public void initView(View view) {
        TextView textView = view.findViewById(R.id.tvTitle);
        // No text size is set here, so an item styled only by initView keeps the layout's size.
        textView.setTextColor(mContext.getColor(R.color.disable_color));
        textView.setRotation(screenDegree);
    }

    @Override
    public void selectView(View view) {
        TextView textView = view.findViewById(R.id.tvTitle);
        textView.setTextColor(mContext.getColor(R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setRotation(screenDegree);

        textView.setFocusable(true);
        textView.setSelected(true);
    }

    @Override
    public void preView(View view) {
        TextView textView = view.findViewById(R.id.tvTitle);
        textView.setTextColor(mContext.getColor(R.color.disable_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setRotation(screenDegree);
    }

    public void updateViewRotate(int screenRotate) {
        // The angle is only stored; items pick it up the next time initView, selectView or preView
        // runs on them.
        screenDegree = screenRotate;
    }
}
