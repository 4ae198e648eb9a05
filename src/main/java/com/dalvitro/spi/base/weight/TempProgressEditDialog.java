/*
 * A small dialog edits a high/low temperature pair and reports it through
 * OnTempProgressEditListener. setDefaultTemp seeds both values and texts, and the two fields open
 * DialogUtil range editors that reject an entry which would leave low greater than or equal to
 * high. Values are kept exactly as displayed, with no unit conversion; MMKV's "TEMP_UNIT" only
 * picks the labels shown in onCreate. Confirm dismisses and then hands the two values to the
 * listener.
 */
package com.dalvitro.spi.base.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.spi.base.R;
import com.tencent.mmkv.MMKV;

public class TempProgressEditDialog extends AlertDialog implements View.OnClickListener {
    private TextView mEditHighTempValue;
    private TextView mEditLowTempValue;
    private TextView mTextHighTempValue;
    private TextView mTextLowTempValue;
    /**
     * Boxed values that stay null until setDefaultTemp or an accepted edit sets them. On confirm
     * they are unboxed to float.
     */
    private Float mHighTemp;
    private Float mLowTemp;
    private MMKV mmkv = MMKV.defaultMMKV();
    private OnTempProgressEditListener mOnTempProgressEditListener;
    private Activity mActivity;

    public void setOnTempProgressEditListener(OnTempProgressEditListener l) {
        this.mOnTempProgressEditListener = l;
    }

    public interface OnTempProgressEditListener {
        void onConfirm(float highTemp, float lowTemp);
    }

    public TempProgressEditDialog(@NonNull Context context) {
        super(context);
        // Requires an Activity context, which is passed to DialogUtil. Any other context type
        // fails this cast.
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_temp_progress_edit);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(
                    (int) (ScreenUtils.getScreenWidth() * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        mTextHighTempValue = findViewById(R.id.tv_high_temp);
        mTextLowTempValue = findViewById(R.id.tv_low_temp);
        mEditHighTempValue = findViewById(R.id.edit_high_temp_value);
        mEditLowTempValue = findViewById(R.id.edit_low_temp_value);
        mEditHighTempValue.setOnClickListener(this);
        mEditLowTempValue.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Picks the label suffix from the stored unit, with Celsius as the default. If the stored
        // value matches none of the three units, the labels keep their layout text.
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (tempUnit.equals(TempUnit.UNITC.toString())) {
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(com.dalvitro.baselibrary.R.string.Celsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(com.dalvitro.baselibrary.R.string.Celsius) + ")");
        } else if (tempUnit.equals(TempUnit.UNITF.toString())) {
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(com.dalvitro.baselibrary.R.string.Felsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(com.dalvitro.baselibrary.R.string.Felsius) + ")");
        } else if (tempUnit.equals(TempUnit.UNITK.toString())) {
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(com.dalvitro.baselibrary.R.string.Kelsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(com.dalvitro.baselibrary.R.string.Kelsius) + ")");
        }

    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (R.id.tv_cancel == resId) {
            dismiss();

        } else if (R.id.tv_confirm == resId) {
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            dismiss();
            if (mOnTempProgressEditListener != null) {
                mOnTempProgressEditListener.onConfirm(mHighTemp, mLowTemp);
            }
        } else if (R.id.edit_high_temp_value == resId) {

            DialogUtil.showRangeEditDialog(mActivity, getContext().getString(R.string.high_temp), mEditHighTempValue.getText().toString(), "-20", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    // The check reads the low field's displayed text, so setDefaultTemp must have
                    // filled it with a number. For example, a low text of "20.0" and an entered
                    // "15" gives 20 >= 15, so a toast is shown and the edit is dropped.
                    if ((Float.parseFloat(mEditLowTempValue.getText().toString())) >= (Float.parseFloat(value))) {
                        ToastUtils.showShort( getContext().getString(R.string.high_temp_than_low_temp));
                        return;
                    }
                    mEditHighTempValue.setText(value);
                    String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    // Stored as typed, in the unit currently shown, with no conversion.
                    mHighTemp = Float.parseFloat(value);
                }
            });
        } else if (R.id.edit_low_temp_value == resId) {
            DialogUtil.showRangeEditDialog(mActivity, getContext().getString(R.string.low_temp), mEditLowTempValue.getText().toString(), "-20", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    // Rejects an entry greater than or equal to the high field's displayed text.
                    // For example, a high of "30.0" and an entered "30" is refused.
                    if (Float.parseFloat(mEditHighTempValue.getText().toString()) <= Float.parseFloat(value)) {
                        ToastUtils.showShort( getContext().getString(R.string.low_temp_than_high_temp));
                        return;
                    }
                    mEditLowTempValue.setText(value);
                    String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    mLowTemp = Float.parseFloat(value);

                }
            });
        }
    }

    /**
     * Must be called after the dialog has been shown, because the text views are only looked up in
     * onCreate. Each value is formatted with decimalFormat00 and parsed back, so the stored Floats
     * match the displayed text exactly.
     */
    public void setDefaultTemp(float highTemp, float lowTemp) {
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String highTemp1 = DecimalFormatUtils.getInstance().decimalFormat00.format(highTemp);
        String lowTemp1 = DecimalFormatUtils.getInstance().decimalFormat00.format(lowTemp);
        mHighTemp =Float.parseFloat( highTemp1);
        mLowTemp =Float.parseFloat( lowTemp1);
        mEditHighTempValue.setText(highTemp1);
        mEditLowTempValue.setText(lowTemp1);

    }

}
