/*
 * A bottom popup for choosing fusion strength from 0 to 100 percent. The construction path
 * inflates the layout first and then loads the starting value: 50 in edit mode, otherwise the
 * float saved in MMKV for the given mix mode. Each seek bar change rewrites the percent label
 * right away and is then passed to the listener set by setOnMixStrengthChangeListener.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OnRangeSeekBarChangeListener;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class PopMixStrength extends PopupWindow {

    /**
     * Used both as the edit-mode value and as the MMKV fallback when nothing is saved for a mode.
     */
    public static final int mDefaultProgress = 50;

    private Context mContext;
    private OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener;
    private RangeSeekBar mRsbMixStrength;
    private TextView mMixStrengthValue;
    private boolean isEdit;
    private final MMKV mmkv = MMKV.defaultMMKV();

    public PopMixStrength(Context context, MixMode type) {
        this(context, type, false);
    }
    public PopMixStrength(Context context, MixMode type, boolean isEdit) {
        super(context);
        mContext = context;
        this.isEdit = isEdit;
        // initView must run first, because initRsbMixStrength uses the seek bar and label that it
        // looks up.
        initView();
        initRsbMixStrength(type);
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_mix_strength, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        // Unlike the distance popup, touches outside are not dispatched to this popup.
        setOutsideTouchable(false);

        mRsbMixStrength = view.findViewById(R.id.rsbMixStrength);
        mMixStrengthValue = view.findViewById(R.id.textMixStrengthValue);
        mRsbMixStrength.setRange(0,100);
    }


    /**
     * Public, so it can be called again to reload for another mode; each call sets a new range
     * listener on the seek bar in place of the earlier one.
     */
    public void initRsbMixStrength(MixMode type) {
            int mMixStrength;
        // The isEdit value fixed at construction applies to every later call too.
        if (isEdit) {
            mMixStrength = mDefaultProgress;
        }else {
            // MIX reads its own key; every other mode shares the SPO key.
            if (type == MixMode.MIX) {
                // The saved float is formatted with decimalFormat0 and then parsed, so the seek
                // bar and label get the same whole number the format produces.
                mMixStrength = Integer.parseInt(DecimalFormatUtils.getInstance().decimalFormat0.format(mmkv.decodeFloat("FUSION_STRENGTH_MIX", mDefaultProgress)));
            }else {
                mMixStrength = Integer.parseInt(DecimalFormatUtils.getInstance().decimalFormat0.format(mmkv.decodeFloat("FUSION_STRENGTH_SPO", mDefaultProgress)));
            }
        }
        mRsbMixStrength.setProgress(mMixStrength);
        // "%%" emits a literal percent sign, so 50 shows as "50%".
        mMixStrengthValue.setText(String.format(Locale.US,"%s%%", mMixStrength));
        mRsbMixStrength.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The label tracks the thumb on every change, formatted the same way as the
                // starting value.
                mMixStrengthValue.setText(String.format(Locale.US,
                    "%s%%", DecimalFormatUtils.getInstance().decimalFormat0.format(leftValue)));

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
    public void setOnMixStrengthChangeListener(OnRangeSeekBarChangeListener onRangeSeekBarChangeListener){
        mOnRangeSeekBarChangeListener = onRangeSeekBarChangeListener;
    }
}
