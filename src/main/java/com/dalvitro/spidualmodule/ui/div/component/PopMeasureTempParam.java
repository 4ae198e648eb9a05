/*
 * Shows a popup for editing measurement parameters (emissivity, correction temperature and target
 * distance) and saves each change straight to the default MMKV store. mIsEditor picks the key set:
 * the "SP_KEY_EDIT_" keys when true, and the shared keys when false. The constructor runs init,
 * which binds the views and wires each control to its stored value and a change listener. It then
 * runs switchViewByOperateMode, which sets the visibility of the emissivity controls. In NORMAL
 * mode, when not editing, emissivity is a two-choice radio group stored as 1 or 2; otherwise it is
 * a slider.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spi.base.util.TempUtil;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.tencent.mmkv.MMKV;

public class PopMeasureTempParam extends PopupWindow {

    private Context mContext;

    private RadioGroup mRadioGroupEMS;
    private RangeSeekBar mRsbEMS;
    private TextView mTextEMSValue;
    private RangeSeekBar mRsbTemp;
    private TextView mTextTempValue;
    private RangeSeekBar mRsbDistance;
    private TextView mTextDistanceValue;
    private TextView mTextTemp;
    /**
     * Created along with the object, before the constructor body runs, so init can read stored
     * values right away.
     */
    private MMKV mMMKV = MMKV.defaultMMKV();
    //true：测温框编辑状态，参数单独存储
    //false：参数为公共的
    private boolean mIsEditor;
    /**
     * Set only by the constructor, and no shown code changes it afterwards, so the layout chosen
     * in init holds for the popup's whole life.
     */
    private OperateMode mOperateMode;

    /**
     * Both flags are stored before initView runs, because init and every initViewParam method
     * branch on them.
     */
    public PopMeasureTempParam(Context context, OperateMode operateMode, boolean isEditor) {
        super(context);
        mContext = context;
        mOperateMode = operateMode;
        mIsEditor = isEditor;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflaterStat = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflaterStat.inflate(R.layout.pop_measure_temp_param, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);

        // Runs before switchViewByOperateMode, so the emissivity-control visibility set there is
        // what remains, except in editor mode, where the visibility set here is kept.
        init(view);

        //初始化--根据不同操作模式，展示界面视图
        switchViewByOperateMode();
    }

    /**
     * Binds the views, shows the right emissivity control, and loads stored values into the
     * sliders. Editor mode and PROFESSIONAL mode wire the same three sliders and differ only in
     * the keys that the initViewParam methods pick based on mIsEditor.
     */
    private void init(View view) {
        mRadioGroupEMS = (RadioGroup) view.findViewById(R.id.radioGroupEMS);
        mRsbEMS = (RangeSeekBar) view.findViewById(R.id.rsbEMS);
        mTextEMSValue = (TextView) view.findViewById(R.id.textEMSValue);
        mRsbTemp = (RangeSeekBar) view.findViewById(R.id.rsbTemp);
        mTextTempValue = (TextView) view.findViewById(R.id.textTempValue);
        mRsbDistance = (RangeSeekBar) view.findViewById(R.id.rsbDistance);
        mTextDistanceValue = (TextView) view.findViewById(R.id.textDistanceValue);
        mTextTemp = view.findViewById(R.id.textTemp);

        if (mIsEditor) {
            //测温框编辑模式，辐射率与具体某一个模式无关
            mRadioGroupEMS.setVisibility(View.GONE);
            mRsbEMS.setVisibility(View.VISIBLE);
            mTextEMSValue.setVisibility(View.VISIBLE);
            //辐射率
            initViewParamEms();
            //修正温度（环境温度）
            initViewParamTemp();
            //目标距离
            initViewParamDistance();
        } else {
            switch (mOperateMode) {
                case NORMAL -> {
                    //辐射率---设置默认值
                    int emsChecked = mMMKV.decodeInt("SP_KEY_NORMAL_EMS_MODE", 2);
                    switch (emsChecked) {
                        case 1 -> {
                            mRadioGroupEMS.check(R.id.rbRadio0);
                        }
                        case 2 -> {
                            mRadioGroupEMS.check(R.id.rbRadio1);
                        }
                    }
                    // The listener is attached after the initial check, so loading the stored
                    // choice does not write it back or log an event. An id that matches neither
                    // button saves nothing but still logs the event.
                    mRadioGroupEMS.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            if (i == R.id.rbRadio0) {
                                mMMKV.encode("SP_KEY_NORMAL_EMS_MODE", 1);
                            } else if (i == R.id.rbRadio1) {
                                mMMKV.encode("SP_KEY_NORMAL_EMS_MODE", 2);
                            }
                            //事件统计
                            AnalyticsEventHelper.getInstance().addEvent("mRadioGroupEMS");
                        }
                    });
                    // In NORMAL the emissivity slider is hidden and initViewParamEms is not
                    // called, so the slider gets no range, stored value or listener here.
                    mRsbEMS.setVisibility(View.GONE);
                    mTextEMSValue.setVisibility(View.GONE);
                    //修正温度（环境温度）
                    initViewParamTemp();
                    //目标距离
                    initViewParamDistance();
                }
                case PROFESSIONAL -> {
                    //辐射率
                    mRadioGroupEMS.setVisibility(View.GONE);
                    mRsbEMS.setVisibility(View.VISIBLE);
                    mTextEMSValue.setVisibility(View.VISIBLE);
                    //辐射率
                    initViewParamEms();
                    //修正温度（环境温度）
                    initViewParamTemp();
                    //目标距离
                    initViewParamDistance();
                }
            }
        }

    }

    /**
     * 根据操作模式，切换视图展示
     */
    private void switchViewByOperateMode() {
        // In editor mode, init has already set the emissivity controls, so this method leaves them
        // as they are.
        if (mIsEditor) {
            return;
        }
        switch (mOperateMode) {
            case NORMAL -> {
                // The radio group is made visible here, because in NORMAL mode init only hides the
                // slider and its text.
                mRadioGroupEMS.setVisibility(View.VISIBLE);
                mRsbEMS.setVisibility(View.GONE);
                mTextEMSValue.setVisibility(View.GONE);
            }
            case PROFESSIONAL -> {
                mRadioGroupEMS.setVisibility(View.GONE);
                mRsbEMS.setVisibility(View.VISIBLE);
                mTextEMSValue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 修正温度（环境温度）
     */
    public void initViewParamTemp() {
        //修正温度（环境温度）
        mTextTemp.setText(mContext.getString(R.string.correction_temperature) + "(" + TempUtil.getCurrentTempUnitStr() + ")");
        // The stored temperature and the slider progress both use the raw value read here. Only
        // the text is passed through BaseTempUtil.dealTempWithUnit, with UNITC as the first
        // argument and the saved TEMP_UNIT (default UNITC) as the third, and then formatted with
        // decimalFormat0.
        float currTemperature;
        if (!mIsEditor)
            currTemperature = mMMKV.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
        else
            currTemperature = mMMKV.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);

        String currentTempUnit = mMMKV.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String temp = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(currTemperature), currentTempUnit);
        String currTemperatureStr = DecimalFormatUtils.getInstance().decimalFormat0.format(Float.parseFloat(temp));
        // The range of 0 to 40 applies to the raw stored value, not the displayed one. For
        // example, a stored 25 sets the progress to 25 whatever unit the text shows.
        mRsbTemp.setRange(0.0F, 40.0F);
        mRsbTemp.setProgress(currTemperature);
        mTextTempValue.setText(currTemperatureStr);
        // The listener is attached after setProgress, so loading the initial value does not pass
        // through it. This method is public, and calling it again rereads the value and unit and
        // sets a new listener.
        mRsbTemp.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // TEMP_UNIT is reread on each change, so a unit switch made while the popup is
                // open shows up on the next slider move.
                String currentTempUnit = mMMKV.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                String temp = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(leftValue), currentTempUnit);
                String currTemperatureStr = DecimalFormatUtils.getInstance().decimalFormat0.format(Float.parseFloat(temp));
                mTextTempValue.setText(currTemperatureStr);
                // The saved value is leftValue rounded through decimalFormat00 and kept in slider
                // units, while the text uses decimalFormat0 on the dealTempWithUnit result.
                float currTemperature = Float.parseFloat(DecimalFormatUtils.getInstance().decimalFormat00.format(leftValue));
                // Writes to the editor key or the shared key depending on mIsEditor, matching the
                // key read at the top.
                mMMKV.encode(mIsEditor ? "SP_KEY_EDIT_MEASURE_PARAM_TEMP" : "SP_KEY_MEASURE_PARAM_TEMP", currTemperature);
                //事件统计
                AnalyticsEventHelper.getInstance().addEvent("mRsbTemp");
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
     * 目标距离
     */
    private void initViewParamDistance() {
        //目标距离
        float currDistance;
        // Reads the editor or shared distance key; a missing key gives
        // Const.DEFAULT_MEASURE_PARAM_DISTANCE.
        if (!mIsEditor)
            currDistance = mMMKV.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
        else
            currDistance = mMMKV.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
        // The slider is limited to 0.25 through 5.0. The text shows the float as String.valueOf
        // renders it, with no unit conversion, so a stored 1.5 shows as "1.5".
        mRsbDistance.setRange(0.25F, 5.0F);
        mRsbDistance.setProgress(currDistance);
        mTextDistanceValue.setText(String.valueOf(currDistance));
        // Attached after setProgress, so the initial load writes nothing back to the store.
        mRsbDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The value is rounded through decimalFormat00 before saving, and the text shows
                // that same rounded value, so display and store agree.
                float distance = Float.parseFloat(DecimalFormatUtils.getInstance().decimalFormat00.format(leftValue));
                if (!mIsEditor)
                    mMMKV.encode("SP_KEY_MEASURE_PARAM_DISTANCE", distance);
                else
                    mMMKV.encode("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", distance);
                mTextDistanceValue.setText(String.valueOf(distance));
                //事件统计
                AnalyticsEventHelper.getInstance().addEvent("mRsbDistance");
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
     * 辐射率
     */
    private void initViewParamEms() {
        //辐射率
        float currEms;
        // Called only in editor mode and PROFESSIONAL mode. In NORMAL non-editor mode, emissivity
        // is kept under SP_KEY_NORMAL_EMS_MODE instead.
        if (!mIsEditor) {
            currEms = mMMKV.decodeFloat("SP_KEY_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
        } else {
            currEms = mMMKV.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
        }
        // The range of 0.01 to 1.0 keeps the slider off zero, and the stored value is set as
        // progress without rounding.
        mRsbEMS.setRange(0.01F, 1.0F);
        mRsbEMS.setProgress(currEms);
        mTextEMSValue.setText(String.valueOf(currEms));
        mRsbEMS.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Both branches round through decimalFormat000 and show the rounded value; only
                // the key they write differs.
                if (!mIsEditor) {
                    float emsProgress = Float.parseFloat(DecimalFormatUtils.getInstance().decimalFormat000.format(leftValue));
                    mMMKV.encode("SP_KEY_MEASURE_PARAM_EMS", emsProgress);
                    mTextEMSValue.setText(String.valueOf(emsProgress));
                } else {
                    float emsProgress = Float.parseFloat(DecimalFormatUtils.getInstance().decimalFormat000.format(leftValue));
                    mMMKV.encode("SP_KEY_EDIT_MEASURE_PARAM_EMS", emsProgress);
                    mTextEMSValue.setText(String.valueOf(emsProgress));
                }

                //事件统计
                AnalyticsEventHelper.getInstance().addEvent("mRsbEMS");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

}
