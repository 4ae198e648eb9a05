/*
 * A bottom popup that lets the user pick a fusion distance with a single seek bar. Unless in edit
 * mode, the construction path reads the saved progress from MMKV and derives the starting distance
 * label from it. Every seek bar change is passed unchanged to the listener set through
 * setOnMixDistanceChangeListener. The seek bar's own listener never rewrites the distance label,
 * so after the first display the label changes only when a caller passes a distance to
 * setMixDistanceValue.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.OnRangeSeekBarChangeListener;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class PopMixDistance extends PopupWindow {
    private Context mContext;
    private OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener;
    private RangeSeekBar mRsbMixDistance;
    private TextView mMixDistanceValue;
    private float mProgressValue = 44;
    private String initDistance = "1.6";

    private final MMKV mmkv = MMKV.defaultMMKV();
    public PopMixDistance(Context context) {
        this(context,false);
    }
    public PopMixDistance(Context context, boolean isEdit) {
        super(context);
        mContext = context;
        initView(isEdit);
    }

    private void initView(boolean isEdit) {
        if (!isEdit){
            // In edit mode this block is skipped, so the seek bar starts at 44 and the label at
            // "1.6" whatever was saved.
            mProgressValue = mmkv.decodeFloat("FUSION_DISTANCE", 44);
            if (mProgressValue!=44){
                float mixDistance = Const.mixDistanceFormula(mProgressValue);
                // The derived value is truncated to an int and shifted by 8, the seek bar minimum,
                // to index DISTANCE_VALUE; a formula result of 8.7 reads index 0. This needs a
                // result of at least 8 and within the array length.
                initDistance = DecimalFormatUtils.getInstance().decimalFormat00.format(Const.DISTANCE_VALUE[(int) mixDistance - 8]);
            }
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_mix_distance, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);

        mRsbMixDistance = view.findViewById(R.id.rsbMixDistance);
        mMixDistanceValue = view.findViewById(R.id.textMixDistanceValue);

        mRsbMixDistance.setRange(8, 143);
        mRsbMixDistance.setProgress(mProgressValue);

        mMixDistanceValue.setText(String.format(Locale.US,"%sm",initDistance));

        // Only forwards events; the text label is left unchanged here.
        mRsbMixDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                if (mOnRangeSeekBarChangeListener!=null){
                    mOnRangeSeekBarChangeListener.onRangeChanged(view,leftValue,rightValue,isFromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }
    /**
     * Formats the value with decimalFormat00 and appends "m"; the caller supplies the distance
     * already converted from progress.
     */
    public void setMixDistanceValue(float distance){
        String str = DecimalFormatUtils.getInstance().decimalFormat00.format(distance);
        mMixDistanceValue.setText(String.format(Locale.US,"%sm",str));
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnMixDistanceChangeListener(OnRangeSeekBarChangeListener onRangeSeekBarChangeListener){
        mOnRangeSeekBarChangeListener = onRangeSeekBarChangeListener;
    }

    /**
     * 混合距离滑动条enable设置
     * @param enable 是否可以滑动
     */
    public void setProgressBarEnable(boolean enable){
        // Each state also swaps the track colour and thumb drawable, so the disabled bar looks
        // grey.
        if (enable){
            mRsbMixDistance.setEnabled(true,R.color.light_color,R.drawable.thumb_light_color);
        }else {
            mRsbMixDistance.setEnabled(false,R.color.disable_color,R.drawable.thumb_gray_color);
        }
    }
}
