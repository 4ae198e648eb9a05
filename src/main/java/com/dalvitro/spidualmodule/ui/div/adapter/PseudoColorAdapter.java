/*
 * Lists pseudo-color choices as named tiles, each sized to keep the aspect ratio of the source
 * image at a fixed height of 100 dp. The bean's selected flag is mirrored onto the name text and
 * the border view. A tap hands the bean to the listener given at construction. The adapter does
 * not change selection itself, so the listener side must update the beans and pass them back
 * through setData to refresh the highlight.
 */
package com.dalvitro.spidualmodule.ui.div.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvitro.spi.base.bean.PseudoColorBean;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.listener.PseudoColorClickListener;

import java.util.ArrayList;

public class PseudoColorAdapter extends RecyclerView.Adapter<PseudoColorAdapter.ViewHolder> {
 
    private Context mContext;
 
    /**
     * Held by reference; setData clears and refills this same list.
     */
    private ArrayList<PseudoColorBean> pseudoColorBeans;

    /**
     * Source image size in pixels, used only for its width-to-height ratio when sizing tiles.
     */
    private int imageWidth;

    private int imageHeight;

 
    private PseudoColorClickListener onItemClickListener;
 
    public PseudoColorAdapter(Context context, ArrayList<PseudoColorBean> lists, int imageWidth, int imageHeight, PseudoColorClickListener onItemClickListener) {
        // Keeps the application context rather than the one passed in, and inflates items with it.
        this.mContext = context.getApplicationContext();
        this.pseudoColorBeans = lists;
        this.onItemClickListener = onItemClickListener;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
 
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pseudo_color,
                parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        final PseudoColorBean filterBean = pseudoColorBeans.get(i);
        holder.name.setText(filterBean.getFilterName());
        holder.name.setSelected(filterBean.isSelected());
        holder.borderView.setSelected(filterBean.isSelected());

        float defaultHeight=100;
        // The height is 100 dp converted to pixels for the screen density.
        int height = ConvertUtils.dp2px(defaultHeight);
        // The width follows the image ratio using integer math: a 256 by 192 image at a height of
        // 300 px gives 256*300/192 = 400 px. Multiplying before dividing keeps precision that
        // dividing first would lose.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth*height/imageHeight, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.rlRoot.setLayoutParams(layoutParams);


        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound bean rather than the position, so the listener works with the
                // data object itself.
                onItemClickListener.onItemSelected(filterBean);

            }
        });
    }
 
    @Override
    public int getItemCount() {
        return pseudoColorBeans.size();
    }

 
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlRoot;
        private View borderView;
        private TextView name;
 
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rlRoot);
            borderView = itemView.findViewById(R.id.pseudo_texture_view);
            name = itemView.findViewById(R.id.tvName);
        }
    }

    public ArrayList<PseudoColorBean> getData() {
        return pseudoColorBeans;
    }

    public void setData(ArrayList<PseudoColorBean> arrayList) {
        pseudoColorBeans.clear();
        pseudoColorBeans.addAll(arrayList);
        notifyDataSetChanged();
    }
}
