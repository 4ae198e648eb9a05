/*
 * Shows a row of image mode options, each drawn from an ImageModeState whose selected flag drives
 * the background view and whose image is loaded with Glide. Items are sized so that together they
 * span the screen width. A tap on an item's background passes that item's state to the state's own
 * click listener. The adapter never changes selection itself, so callers update the states and
 * push them back through setData.
 */
package com.dalvitro.spidualmodule.ui.div.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvitro.baselibrary.util.DisplayUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.ImageModeState;

import java.util.ArrayList;

public class ImageModeAdapter extends RecyclerView.Adapter<ImageModeAdapter.ImageModeHolder> {
    private static final String TAG = "ImageModeAdapter";
    /**
     * Kept by reference from the constructor; setData empties and refills this same list object.
     */
    private ArrayList<ImageModeState> mList;
    private Context mContext;

    public ImageModeAdapter(Context context, ArrayList<ImageModeState> mList) {
        this.mContext = context;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ImageModeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_mode, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Splits the screen width evenly among the items with integer division, so the whole list
        // fits across the screen: a 1080 px screen with 4 items gives 270 px each. The width is
        // fixed when the holder is created.
        lp.width = DisplayUtils.getScreenWidth(mContext) / mList.size();
        return new ImageModeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageModeHolder holder, int position) {
        final ImageModeState menuState = mList.get(position);
        // The selected state is applied to the background view, so its drawable can highlight the
        // current mode.
        holder.mBgView.setSelected(menuState.isSelected());
        Glide.with(mContext).load(menuState.getImage()).into(holder.mImageView);
        holder.mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a listener are still shown but do nothing when tapped.
                if (menuState.getOnClickListener() != null) {
                    menuState.getOnClickListener().onClick(menuState);
                }
            }
        });
    }



    public void setData(ArrayList<ImageModeState> arrayList) {
        mList.clear();
        mList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public ArrayList<ImageModeState> getData() {
        return mList;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ImageModeHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mBgView;
        private ImageView mImageView;

        public ImageModeHolder(@NonNull View view) {
            super(view);
            mBgView = view.findViewById(R.id.bgView);
            mImageView = view.findViewById(R.id.modeImageView);
        }
    }
}
