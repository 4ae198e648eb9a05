package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;

/**
 * The isotherm's colour bar beside the picture: the frame's maximum and minimum in the current
 * unit around a NewRangeProgressBar whose two points bound the isotherm. The points go to the
 * renderer as its isotherm limits, in 1/64 K, and are kept in Celsius (MMKV "UP_POINT" and
 * "DOWN_POINT") for the photo.
 */
public class NewTempProgressBar extends LinearLayout implements NewRangeProgressBar.OnDataChanged {
    private NewRangeProgressBar rangeProgressBar;
    private TextView tvTemMax;
    private TextView tvTemMin;
    private GpuDeviceProxy mGpuDeviceProxy;
    private final MMKV mmkv = MMKV.defaultMMKV();
    private final DecimalFormat decimalFormat = DecimalFormatUtils.getInstance().decimalFormat00;
    private float lastMax;
    private float lastMin;

    public NewTempProgressBar(Context context) {
        this(context, null);
    }

    public NewTempProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_new_tem_progressbar, this);
        rangeProgressBar = findViewById(R.id.rangeProgressBar);
        rangeProgressBar.setOndataChanged(this);
        tvTemMax = findViewById(R.id.tvTemMax);
        tvTemMin = findViewById(R.id.tvTemMin);
    }

    public void setGpuDeviceProxy(GpuDeviceProxy gpuDeviceProxy) {
        mGpuDeviceProxy = gpuDeviceProxy;
    }

    /**
     * isothermMode is the IsothermMode ordinal (0 analyse, 1 stretch); -1 takes the mode the
     * home screen stored when the isotherm was switched on.
     */
    public void initTemProgress(boolean isEdit, int isothermMode) {
        int mode = isothermMode == -1 ? mmkv.decodeInt("ISOTHERM_BAR_VISIBLE_OR_HIDE", 0) : isothermMode;
        rangeProgressBar.setProgressBar(false);
        rangeProgressBar.reset();
        rangeProgressBar.initViews(false);
        if (mode == 1) {
            rangeProgressBar.setStretchProgressColor(true, false, true);
        } else {
            rangeProgressBar.setAnalyzeProgressColor(true, false, 255, 0, true);
        }
    }

    /** Shows the frame's range (°C in) in the current unit and sends the points' limits. */
    public void startRefreshBiaochiUI(float maxTemperature, float minTemperature) {
        lastMax = maxTemperature;
        lastMin = minTemperature;
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        rangeProgressBar.setTemperatureSampler(maxTemperature, minTemperature, unit, false);
        tvTemMax.setText(inUnit(maxTemperature, unit));
        tvTemMin.setText(inUnit(minTemperature, unit));
        float high = toKelvin(rangeProgressBar.getFirstPointBar(), unit);
        float low = toKelvin(rangeProgressBar.getSecondPointBar(), unit);
        if (mGpuDeviceProxy != null && !Float.isNaN(high) && !Float.isNaN(low)) {
            mmkv.encode("UP_POINT", high - 273.15f);
            mmkv.encode("DOWN_POINT", low - 273.15f);
            mGpuDeviceProxy.setIsothermalHighK(kelvin64(Math.ceil(high * 64)));
            mGpuDeviceProxy.setIsothermalLowK(kelvin64(Math.floor(low * 64)));
        }
    }

    /** The palette changed: the bar takes its colours again. */
    public void changePseudoColorInts() {
        rangeProgressBar.pseudoColorInts();
        initTemProgress(false, -1);
    }

    public void tempUnitChanged(Boolean isCelsius) {
        startRefreshBiaochiUI(lastMax, lastMin);
    }

    @Override
    public void onFirstDataChange(float var) {
        startRefreshBiaochiUI(lastMax, lastMin);
    }

    @Override
    public void onSecondDataChange(float var) {
        startRefreshBiaochiUI(lastMax, lastMin);
    }

    private String inUnit(float celsius, String unit) {
        if (TempUnit.UNITF.toString().equals(unit)) return decimalFormat.format(celsius * 1.8f + 32) + "℉";
        if (TempUnit.UNITK.toString().equals(unit)) return decimalFormat.format(celsius + 273.15f) + "K";
        return decimalFormat.format(celsius) + "℃";
    }

    private static float toKelvin(float value, String unit) {
        if (TempUnit.UNITF.toString().equals(unit)) return (value - 32) * 5 / 9 + 273.15f;
        if (TempUnit.UNITK.toString().equals(unit)) return value;
        return value + 273.15f;
    }

    /** Low byte first, e.g. 19207 (300.1 K) gives {0x07, 0x4B}. */
    private static byte[] kelvin64(double value) {
        int v = (int) value;
        return new byte[]{(byte) v, (byte) (v >> 8)};
    }
}
