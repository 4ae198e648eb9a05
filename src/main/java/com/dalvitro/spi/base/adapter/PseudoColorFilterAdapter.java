/*
 * RecyclerView adapter that lists pseudo-color filters. Each row previews the same sensor frame,
 * given as bytes with a width and height, in a PseudoTextureView using that row's color mode. On
 * every bind, the preview size is computed from the screen orientation and rotation values read
 * from MMKV. One side is fixed at 100dp and the other follows the frame's aspect ratio. A click
 * forwards the row's bean to OnItemClickListenter, under rules that depend on the LoadViewState
 * mode.
 */
package com.dalvitro.spi.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.R;
import com.dalvitro.spi.base.bean.PseudoColorBean;
import com.dalvitro.spi.base.weight.PseudoTextureView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class PseudoColorFilterAdapter extends RecyclerView.Adapter<PseudoColorFilterAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<PseudoColorBean> pseudoColorBeans;
    private OnItemClickListenter onItemClickListenter;
    /**
     * The default MMKV instance is read on each bind and click, so changes stored under these keys
     * elsewhere show up when rows are rebound.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private LoadViewState mLoadViewState;
    /**
     * The same frame array is handed to every row's texture view.
     */
    private byte[] sensorImagSrc;
    private int imageWidth, imageHeight;

    public PseudoColorFilterAdapter(Context context, ArrayList<PseudoColorBean> pseudoColorBeans, LoadViewState loadViewState,
                                    byte[] imageSrc, int imageWidth, int imageHeight, OnItemClickListenter onItemClickListenter) {
        // The application context is used so the adapter does not hold a reference to an Activity
        // context.
        mContext = context.getApplicationContext();
        this.pseudoColorBeans = pseudoColorBeans;
        mLoadViewState = loadViewState;
        sensorImagSrc = imageSrc;
        this.onItemClickListenter = onItemClickListenter;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @NonNull
    @Override
    public PseudoColorFilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pseudo_color_filter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PseudoColorFilterAdapter.ViewHolder holder, int position) {
        PseudoColorBean pseudoColorBean = pseudoColorBeans.get(position);
        CommonParams.PseudoColorType colorType = pseudoColorBean.getPseudoColor();
        holder.name.setText(pseudoColorBean.getFilterName());
        // Missing keys default to no rotation and portrait orientation.
        String rotateFlipDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        String screenOrientationSet = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        RelativeLayout.LayoutParams layoutParams = null;
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientationSet)) {
            if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipDegree) || RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipDegree)) {
                // For example, a 256x192 frame at 3 pixels per dp gives height 300 and width
                // 256*300/192 = 400 pixels. Integer division truncates, and imageHeight must not
                // be 0.
                int height = ConvertUtils.dp2px(100);
                int width = imageWidth * height / imageHeight;
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                // With a 90 or 270 degree rotation the frame stands upright, so the width is
                // fixed: 256x192 gives width 300 and height 256*300/192 = 400.
                int width = ConvertUtils.dp2px(100);
                int height = imageWidth * width / imageHeight;
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationSet)) {
            if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipDegree) || RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipDegree)) {
                // Landscape without rotation uses the same fixed-width formula as portrait with
                // rotation.
                int width = ConvertUtils.dp2px(100);
                int height = imageWidth * width / imageHeight;
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                // Landscape with rotation uses the same fixed-height formula as portrait without
                // rotation.
                int height = ConvertUtils.dp2px(100);
                int width = imageWidth * height / imageHeight;
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientationSet)) {
            // layout params stay null for the sensor orientation
        }
        // Params stay null for the sensor orientation or an unknown orientation value, so the
        // sizes from the item layout are kept.
        if (layoutParams != null) {
            holder.rlRoot.setLayoutParams(layoutParams);
        }
        holder.ivBg.setImageResource(pseudoColorBean.getBgImage());
        holder.surfaceView.setVisibility(View.VISIBLE);
        if (layoutParams != null) {
            holder.surfaceView.setLayoutParams(layoutParams);
        }
        // The color mode is set per row on the shared frame, so rows differ only in their palette.
        holder.surfaceView.setProperties(sensorImagSrc, imageWidth, imageHeight);
        holder.surfaceView.setColorMode(colorType);
        // A new listener is set on each bind, so it captures the bean and color type of the
        // current position.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadViewState.P2_5840 == mLoadViewState || LoadViewState.P2_5830 == mLoadViewState) {
                    // When the key is missing, the current mode defaults to 3. A click on the mode
                    // that is already active is ignored in these two states.
                    int pseudoColor = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", 3);
                    if (pseudoColor != colorType.getValue()){
                        onItemClickListenter.onItemSelected(pseudoColorBean);
                    }
                }else if (LoadViewState.P2Div_1280_720 == mLoadViewState || LoadViewState.SPI_5840 == mLoadViewState){
                    onItemClickListenter.onItemSelected(pseudoColorBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return pseudoColorBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRoot;
        private ImageView ivBg;
        private PseudoTextureView surfaceView;
        private TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rlRoot);
            ivBg = itemView.findViewById(R.id.ivBg);
            surfaceView = itemView.findViewById(R.id.asyncSurfaceView);
            name = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListenter {
        void onItemSelected(PseudoColorBean pseudoColorBean);
    }

}
