/*
 * Lets the user pick a temperature range mode (room, high or automatic switching) and toggle
 * anti-burn protection, with the range labels written in the stored temperature unit. init pulls
 * everything from MMKV: the TEMP_ZONE_SWITCH mode, the ANTI_BURN_PROT flag, the TEMP_UNIT used to
 * build the two range labels, and isHumanTempMeaOpen, which greys out and disables the controls.
 * init runs when the fragment is shown again after hiding, and whenever
 * SETTING_UI_CHANGE_BY_MODE_CHANGE or SETTING_GAIN_UI_STATE is posted. Mode clicks arrive through
 * the view model's event, which moves the check mark and forwards the mode on GAIN_STATE.
 */
package com.dalvitro.settingmodule.ui.setting.tempzoneswitch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.FastClickUtil;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentTempzoneSwitchBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class TempZoneSwitchFragment extends RXBaseFragment<TempZoneSwitchViewModel, FragmentTempzoneSwitchBinding>
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * 单位是摄氏度，其他两个都是根据公式转换得到
     */
    private String HIGH_GIN_TEMP_MIN = "-10.0";
    /**
     * These strings are inserted as-is only into the Celsius labels: HIGH_GIN_* fill switch_normal
     * and LOW_GIN_* fill switch_high. The Kelvin and Fahrenheit branches of init convert their own
     * literals "-10", "150", "100" and "550", so editing these fields alone leaves those labels
     * unchanged.
     */
    private String HIGH_GIN_TEMP_MAX = "150.0";
    private String LOW_GIN_TEMP_MIN = "100.0";
    private String LOW_GIN_TEMP_MAX = "550.0";

    /**
     * 保存设置的属性
     */
    private MMKV mmkv;

    public TempZoneSwitchFragment() {
        // defaultMMKV is called at construction, so MMKV must already be initialized before this
        // fragment is created.
        mmkv = MMKV.defaultMMKV();
    }

    public static TempZoneSwitchFragment newInstance() {
        Bundle args = new Bundle();
        TempZoneSwitchFragment fragment = new TempZoneSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tempzone_switch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The payload is ignored, so any post triggers a full reload from storage. Observing with
        // this ties the subscription to the fragment's lifecycle.
        LiveEventBus.get("SETTING_UI_CHANGE_BY_MODE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isChangeByModeChange) {
                init();
            }
        });
        LiveEventBus.get("SETTING_GAIN_UI_STATE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String unit) {
                init();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            init();
        }
    }

    private void init() {
        // A missing mode defaults to AUTOSWITCH, the mode whose view-model command also writes
        // this key.
        String state = mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
        dealTempZoneSwitch(state);
        // The stored flag defaults to true. Because the checked state is set before the listener
        // is attached, the first call writes nothing back. On later calls the listener from the
        // previous call is already attached, and any callback it fires only stores the value just
        // read.
        binding.sbAntiBurnProt.setChecked(mmkv.decodeBool("ANTI_BURN_PROT", true));
        binding.sbAntiBurnProt.setOnCheckedChangeListener(this);

        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        //页面的温度描述更改
        String tempNormal = "";
        String tempHigh = "";
        if (tempUnit.equals(TempUnit.UNITC.toString())) {
            // Celsius example: switch_normal receives "-10.0" and "150.0", and switch_high
            // receives "100.0" and "550.0". Formatting with Locale.US keeps the decimal separator
            // a dot.
            tempNormal = String.format(Locale.US, Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_normal),
                    HIGH_GIN_TEMP_MIN, HIGH_GIN_TEMP_MAX);
            tempHigh = String.format(Locale.US, Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_high),
                    LOW_GIN_TEMP_MIN, LOW_GIN_TEMP_MAX);
        } else if (tempUnit.equals(TempUnit.UNITK.toString())) {
            // Each bound is converted from Celsius by BaseTempUtil.dealTempWithUnit (source unit,
            // value, target unit), parsed to float and reformatted with decimalFormat00. The
            // Kelvin text uses its own _k resources, and Float.parseFloat throws if the converted
            // text is not numeric.
            tempNormal = String.format(Locale.US, Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_normal_k),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "-10", TempUnit.UNITK.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "150", TempUnit.UNITK.toString()))));
            tempHigh = String.format(Locale.US, Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_high_k),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "100", TempUnit.UNITK.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "550", TempUnit.UNITK.toString()))));
        } else if (tempUnit.equals(TempUnit.UNITF.toString())) {
            // Same steps as the Kelvin branch, with the _f resources and UNITF as the target unit.
            tempNormal = String.format(Locale.US, Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_normal_f),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "-10", TempUnit.UNITF.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "150", TempUnit.UNITF.toString()))));
            tempHigh = String.format(Locale.US, Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_high_f),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "100", TempUnit.UNITF.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "550", TempUnit.UNITF.toString()))));
        }
        binding.stRoomTemp.setLeftString(tempNormal);
        binding.stHighTemp.setLeftString(tempHigh);

        //如果开启体温测量，模式切换不可用
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            binding.stRoomTemp.setEnabled(false);
            binding.stRoomTemp.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            binding.stHighTemp.setEnabled(false);
            binding.stHighTemp.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            binding.stAutoSwitch.setEnabled(false);
            binding.stAutoSwitch.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            binding.sbAntiBurnProt.setEnabled(false);
            binding.tvAntiBurnProt.setEnabled(false);
        } else {
            binding.stRoomTemp.setEnabled(true);
            binding.stRoomTemp.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.stHighTemp.setEnabled(true);
            binding.stHighTemp.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.stAutoSwitch.setEnabled(true);
            binding.stAutoSwitch.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.sbAntiBurnProt.setEnabled(true);
            binding.tvAntiBurnProt.setEnabled(true);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.stTempZoneSwitchClickEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String state) {
                // The check mark moves and GAIN_STATE is posted only when
                // FastClickUtil.isFastClick(200) returns true; otherwise the click is dropped and
                // the marks stay as they were.
                if (FastClickUtil.isFastClick(200)) {
                    dealTempZoneSwitch(state);
                    //通知切换模式，改变增益的状态
                    LiveEventBus.get("GAIN_STATE").post(state);
                }
            }
        });
    }

    /**
     * All three icons are cleared first so at most one row carries the check; a null or unknown
     * state leaves every row unmarked.
     */
    private void dealTempZoneSwitch(String state) {
        binding.stRoomTemp.setRightIcon(R.color.transparent);
        binding.stHighTemp.setRightIcon(R.color.transparent);
        binding.stAutoSwitch.setRightIcon(R.color.transparent);
        if (TempZoneSwitchState.ROOMTEMP.toString().equals(state)) {
            binding.stRoomTemp.setRightIcon(R.mipmap.sharp_check_white_24);
        } else if (TempZoneSwitchState.HIGHTEMP.toString().equals(state)) {
            binding.stHighTemp.setRightIcon(R.mipmap.sharp_check_white_24);
        } else if (TempZoneSwitchState.AUTOSWITCH.toString().equals(state)) {
            binding.stAutoSwitch.setRightIcon(R.mipmap.sharp_check_white_24);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the anti-burn switch is routed here, and its new state goes straight into
        // ANTI_BURN_PROT.
        if (buttonView.getId() == R.id.sbAntiBurnProt) {
            mmkv.encode("ANTI_BURN_PROT", isChecked);
        }
    }
}
