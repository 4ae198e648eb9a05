/*
 * A settings dialog lets the user review and change one TemperatureResult: its title, ambient
 * correction temperature, measure distance, emissivity, and high/low alarm thresholds and
 * switches. On creation, initView binds the views and initData fills them from the result.
 * Temperatures are stored in Celsius and shown in the unit named by the "TEMP_UNIT" MMKV entry.
 * Tapping a value opens a DialogUtil range editor, and its sure-callback writes straight into the
 * shared TemperatureResult. Confirm checks the threshold order, copies the title, passes the same
 * object to the listener and dismisses.
 */
package com.dalvitro.spi.base.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.spi.base.R;
import com.dalvitro.spi.base.util.TempUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.mmkv.MMKV;

public class TempOperateSettingDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText editTitle;
    private TextView tvLabel;
    private TextView tvCorrTemp;
    private TextView editTempValue;
    private TextView editDistanceValue;
    private TextView editRadiationValue;
    private TextView editHighTempValue;
    private TextView editLowTempValue;
    private SwitchButton sbHighTempAlert;
    private SwitchButton sbLowTempAlert;

    /**
     * The model being edited. Field editors and switches write into it immediately, while confirm
     * only adds the title. Cancel just dismisses, so changes already written stay on this
     * caller-owned object.
     */
    private final TemperatureResult temperatureResult;
    private OnTempOperateSetListener onTempOperateSetListener;

    /**
     * Read on each temperature edit for the "TEMP_UNIT" key, with Celsius as the default. This
     * tells the dialog which unit the typed value is in before it is converted back to Celsius.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private Activity activity;
    private boolean isEdit;
    private TextView tvHighTemp;
    private TextView tvLowTemp;

    public void setOnTempOperateSetListener(OnTempOperateSetListener l) {
        this.onTempOperateSetListener = l;
    }

    public interface OnTempOperateSetListener {
        void onTempSetConfirm(TemperatureResult temperatureResult);
    }

    public TempOperateSettingDialog(@NonNull Context context, TemperatureResult temperatureResult, boolean isEdit) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the Activity is
        // what gets passed to DialogUtil.showRangeEditDialog.
        this.activity = (Activity)context;
        this.temperatureResult = temperatureResult;
        // When true, initView hides the four alarm rows. Their values are still loaded and their
        // listeners still attached.
        this.isEdit = isEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_temp_operate_setting);
        initView();
        initData();
    }


    private void initView() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // Clearing this flag lets the title EditText inside the AlertDialog raise the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Fixes the width at 85% of the screen width and lets the height follow the content,
            // e.g. 720 px gives 612 px.
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        if (isEdit) {
            findViewById(R.id.rlHighTempAlert).setVisibility(View.GONE);
            findViewById(R.id.rlLowTempAlert).setVisibility(View.GONE);
            findViewById(R.id.rlHighTemp).setVisibility(View.GONE);
            findViewById(R.id.rlLowTemp).setVisibility(View.GONE);
        }

        tvLabel = findViewById(R.id.tv_label);
        tvCorrTemp = findViewById(R.id.tv_corr_temp);
        editTitle = findViewById(R.id.edit_title);
        editTempValue = findViewById(R.id.edit_corr_temp_value);
        editDistanceValue = findViewById(R.id.edit_corr_distance_value);
        editRadiationValue = findViewById(R.id.edit_corr_radiation_value);
        editHighTempValue = findViewById(R.id.edit_high_temp_value);
        editLowTempValue = findViewById(R.id.edit_low_temp_value);
        sbHighTempAlert = findViewById(R.id.sbHighTempAlert);
        sbLowTempAlert = findViewById(R.id.sbLowTempAlert);
        // These listeners are attached before initData calls setChecked. If the switch state
        // changes, that call re-enters onCheckedChanged, which writes back the value just read
        // from the model.
        sbHighTempAlert.setOnCheckedChangeListener(this);
        sbLowTempAlert.setOnCheckedChangeListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        editTempValue.setOnClickListener(this);
        editDistanceValue.setOnClickListener(this);
        editRadiationValue.setOnClickListener(this);
        editHighTempValue.setOnClickListener(this);
        editLowTempValue.setOnClickListener(this);

        tvHighTemp = findViewById(R.id.tv_high_temp);
        tvLowTemp = findViewById(R.id.tv_low_temp);
    }
    /**
     * Must run after initView, because it writes into the views found there; onCreate keeps that
     * order.
     */
    private void initData() {
        //Title
        tvLabel.setText(temperatureResult.getLabel()+ "(" + getContext().getString(R.string.operate_setting_prompt)+ ")");
        editTitle.setText(temperatureResult.getContent());
        //ambient,距离,辐射率
        tvCorrTemp.setText((getContext().getString(R.string.correction_temperature)+"("+(TempUtil.getCurrentTempUnitStr())+")"));
        // The stored ambient temperature is passed to TempUtil.dealTempWithUnit tagged as Celsius,
        // and the result is parsed and formatted for display. Float.parseFloat throws
        // NumberFormatException if that result is not numeric.
        String ambientString = DecimalFormatUtils.getInstance().decimalFormat0.format(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(temperatureResult.getAmbientTemp()))));
        editTempValue.setText(ambientString);
        // Distance and emissivity have no unit, so they are shown through String.valueOf with no
        // conversion or formatting.
        editDistanceValue.setText(String.valueOf(temperatureResult.getMeasureDistance()));
        editRadiationValue.setText(String.valueOf(temperatureResult.getEmissivity()));
        //高低温报警阈值
        tvHighTemp.setText((getContext().getString(R.string.alarm_high_threshold)+"("+(TempUtil.getCurrentTempUnitStr())+")"));
        // The thresholds follow the same Celsius-tagged conversion as the ambient value but use
        // decimalFormat00.
        editHighTempValue.setText(DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(temperatureResult.getHighThreshold())))));
        tvLowTemp.setText((getContext().getString(R.string.alarm_low_threshold)+"("+(TempUtil.getCurrentTempUnitStr())+")"));
        editLowTempValue.setText(DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(temperatureResult.getLowThreshold())))));

        sbHighTempAlert.setChecked(temperatureResult.isHighAlertEnable());
        sbLowTempAlert.setChecked(temperatureResult.isLowAlertEnable());

    }

    // Hide the soft keyboard when a view has focus
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When any view holds focus, the touch is consumed to hide the keyboard and its result is
        // returned. Otherwise the event goes to the default dialog handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Cancel and confirm close the dialog, and each value
        // field opens its own range editor.
        int i = v.getId();
        if (R.id.tv_cancel == i) {
            dismiss();
        } else if (R.id.tv_confirm == i) {
            // With no listener set, confirm does nothing: the dialog stays open and the title is
            // not copied.
            if (onTempOperateSetListener != null) {
                String title = editTitle.getText().toString();
                // Compares the thresholds already stored in the model, not the displayed text. If
                // low is greater than or equal to high, a toast is shown and the dialog stays
                // open.
                if (temperatureResult.getLowThreshold() >= temperatureResult.getHighThreshold()) {
                    ToastUtils.showShort( getContext().getString(R.string.high_alarm_less_than_low_alarm));
                    return;
                }
                // The title is the only field copied on confirm, since the EditText has no
                // per-edit callback.
                temperatureResult.setContent(title);
                onTempOperateSetListener.onTempSetConfirm(temperatureResult);
                dismiss();
            }
        } else if (R.id.edit_corr_temp_value == i) {
            DialogUtil.showRangeEditDialog(activity, getContext().getString(R.string.correction_temperature), editTempValue.getText().toString(), "0", "40", "0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    editTempValue.setText(value);
                    // The entered value is in the current display unit, so it is converted to
                    // Celsius before storing, while the text view keeps the value as typed.
                    String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    String toCelsiusString = TempUtil.dealTempWithUnit(tempUnit, value, TempUnit.UNITC.toString());
                    temperatureResult.setAmbientTemp(Float.parseFloat(toCelsiusString));
                }
            });
        } else if (R.id.edit_corr_distance_value == i) {
            DialogUtil.showRangeEditDialog(activity, getContext().getString(R.string.correction_distance), editDistanceValue.getText().toString(), "0.25", "5", "0.00", false, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    editDistanceValue.setText(value);
                    // Distance is stored exactly as entered, with no unit conversion.
                    temperatureResult.setMeasureDistance(Float.parseFloat(value));
                }
            });
        } else if (R.id.edit_corr_radiation_value == i) {
            DialogUtil.showRangeEditDialog(activity, getContext().getString(R.string.correction_radiation), editRadiationValue.getText().toString(), "0.01", "1", "0.00", false, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    editRadiationValue.setText(value);
                    temperatureResult.setEmissivity(Float.parseFloat(value));
                }
            });
        } else if (R.id.edit_high_temp_value == i) {

            DialogUtil.showRangeEditDialog(activity, getContext().getString(R.string.alarm_high_threshold), editHighTempValue.getText().toString(), "-10", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    // An entry is rejected when the stored low threshold is greater than or equal
                    // to it. For example, a stored low of 30 and an entered 25 shows a toast and
                    // leaves both the text and the model unchanged.
                    if (temperatureResult.getLowThreshold() >= Float.parseFloat(value)) {
                        ToastUtils.showShort(getContext().getString(R.string.high_alarm_less_than_low_alarm));
                        return;
                    }
                    editHighTempValue.setText(value);
                    String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    String toCelsiusString = TempUtil.dealTempWithUnit(tempUnit, value, TempUnit.UNITC.toString());
                    temperatureResult.setHighThreshold(Float.parseFloat(toCelsiusString));
                }
            });
        } else if (R.id.edit_low_temp_value == i) {
            DialogUtil.showRangeEditDialog(activity, getContext().getString(R.string.alarm_low_threshold), editLowTempValue.getText().toString(), "-10", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onCancelClickListener() {

                }

                @Override
                public void onSureClickListener(String value) {
                    // The mirror of the high check: an entry greater than or equal to the stored
                    // high threshold is rejected with a toast, and nothing is changed.
                    if (Float.parseFloat(value) >= temperatureResult.getHighThreshold()) {
                        ToastUtils.showShort(getContext().getString(R.string.low_alarm_more_than_high_alarm));
                        return;
                    }
                    editLowTempValue.setText(value);
                    String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    String toCelsiusString = TempUtil.dealTempWithUnit(tempUnit, value, TempUnit.UNITC.toString());
                    temperatureResult.setLowThreshold(Float.parseFloat(toCelsiusString));
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Both switches share this listener, so the view id picks which alert flag on the model is
        // updated.
        if (view.getId() == R.id.sbHighTempAlert) {
            temperatureResult.setHighAlertEnable(isChecked);
        } else if (view.getId() == R.id.sbLowTempAlert) {
            temperatureResult.setLowAlertEnable(isChecked);
        }
    }
}
