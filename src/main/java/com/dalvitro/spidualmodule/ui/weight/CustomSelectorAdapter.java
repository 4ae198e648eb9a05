/*
 * RecyclerView adapter for a single-choice row of text items. Each CustomTextSelector carries its
 * label, selected flag, background drawable resource and text color list. Binding copies these
 * onto the item's TextView and sets its selected state, so the background and color lists can show
 * the choice. A click clears every flag, sets the clicked one, rebinds the whole list and then
 * hands the item to the optional OnItemSelectorListener. getData exposes the live list, so outside
 * changes to it show on the next rebind.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.spidualmodule.R;

import java.util.ArrayList;

public class CustomSelectorAdapter extends RecyclerView.Adapter<CustomSelectorAdapter.CustomSelectorHolder> {
    private Context mContext;
    private ArrayList<CustomTextSelector> mList;
    private OnItemSelectorListener mOnItemSelectorListener;

    /**
     * The list is kept by reference, not copied, so later calls and getData work on the caller's
     * list.
     */
    public CustomSelectorAdapter(Context context, ArrayList<CustomTextSelector> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public CustomSelectorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_selector, parent, false);
        return new CustomSelectorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomSelectorHolder holder, int position) {
        CustomTextSelector customTextSelector = mList.get(position);
        holder.mSelectorText.setText(customTextSelector.getText());
        // getBgDrawable must be a valid drawable resource id; it is resolved on every bind.
        holder.mSelectorText.setBackground(ContextCompat.getDrawable(mContext, customTextSelector.getBgDrawable()));
        holder.mSelectorText.setTextColor(customTextSelector.getTextColorStateList());
        // The selected state drives which color in the text color list, and which state of a
        // selector background, is shown.
        holder.mSelectorText.setSelected(customTextSelector.isSelected());
        holder.mSelectorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so the listener sees the new
                // state.
                updateItem(position);
                if (mOnItemSelectorListener != null) {
                    mOnItemSelectorListener.onItemClick(customTextSelector);
                }
            }
        });
    }

    public class CustomSelectorHolder extends RecyclerView.ViewHolder {
        private TextView mSelectorText;

        public CustomSelectorHolder(@NonNull View itemView) {
            super(itemView);
            mSelectorText = itemView.findViewById(R.id.selectorText);
        }
    }

    /**
     * Keeps the choice single: all flags are cleared first and then index is set, so at most one
     * item is selected afterwards. An index outside the list makes ArrayList.get throw after the
     * flags are already cleared. notifyDataSetChanged rebinds every row, not only the two that
     * changed.
     */
    public void updateItem(int index) {
        for (CustomTextSelector customTextSelector : mList) {
            customTextSelector.setSelected(false);
        }
        mList.get(index).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place, keeping the same list object that getData returns.
     */
    public void setData(ArrayList<CustomTextSelector> dataList){
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public ArrayList<CustomTextSelector> getData(){
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Mutable item model; the adapter reads it on each bind, so changes show after the next
     * notify.
     */
    public static class CustomTextSelector {
        private String text;
        private boolean selected;
        private int bgDrawable;
        private ColorStateList textColorStateList;

        public CustomTextSelector(String text, boolean selected, int bgDrawable, ColorStateList textColorStateList) {
            this.text = text;
            this.selected = selected;
            this.bgDrawable = bgDrawable;
            this.textColorStateList = textColorStateList;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getBgDrawable() {
            return bgDrawable;
        }

        public void setBgDrawable(int bgDrawable) {
            this.bgDrawable = bgDrawable;
        }

        public ColorStateList getTextColorStateList() {
            return textColorStateList;
        }

        public void setTextColorStateList(ColorStateList textColorStateList) {
            this.textColorStateList = textColorStateList;
        }
    }

    public interface OnItemSelectorListener {
        void onItemClick(CustomTextSelector item);
    }

    public void setOnItemSelectorListener(OnItemSelectorListener onItemSelectorListener) {
        mOnItemSelectorListener = onItemSelectorListener;
    }
}
