/*
 * Lets the user choose the measuring temperature range (normal, high or automatic) and keeps three
 * radio buttons in step with the activity-scoped GpuDualViewModel. On start it labels the normal
 * and high buttons with their limits in the current unit and checks the button for the stored
 * range; a tap sends the chosen TempZoneSwitchState to switchGainSel. Observers relabel the
 * buttons on a unit change, lock or unlock them through thermometerModeIsOpen, and re-check the
 * stored range when a gain switch fails. The view model must be fetched before any view setup,
 * since every method reads it.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentTempRangeBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

import java.util.Locale;

public class TempRangeFragment extends RXBaseFragment<BaseViewModel, FragmentTempRangeBinding> {

    /**
     * Taken from the activity scope, so it is the same instance the other settings fragments of
     * this activity get; set in setViewModel and read by every other method here.
     */
    private GpuDualViewModel mGpuDualViewModel;

    /**
     * The bundle stays empty; the fragment reads all of its state from the view model.
     */
    public static TempRangeFragment newInstance() {
        Bundle args = new Bundle();

        TempRangeFragment fragment = new TempRangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_temp_range;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // setViewModel has to run first, because initView calls showTempUnit and
        // showCheckedTempRange, which dereference mGpuDualViewModel, still null before then.
        setViewModel();
        initView();
    }

    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        // A unit change only relabels the limits; the checked range is left as it is.
        mGpuDualViewModel.mTempUnitChangedEvent.observe(this, (v) -> showTempUnit());
        mGpuDualViewModel.mHumanSwitchHighGainSuccessEvent.observe(this,
                this::thermometerModeIsOpen);
        // When a switch fails, the group has already moved to the tapped button, so re-reading the
        // stored range puts the check back on the range the view model still holds; a successful
        // switch needs nothing here.
        mGpuDualViewModel.mSwitchGainResultEvent.observe(this, switchGainEvent -> {
            if (!switchGainEvent.isSwitchSuccess()) showCheckedTempRange();

        });
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.text_measure_range));
        binding.topBar.backIv.setOnClickListener(v ->
                mGpuDualViewModel.backSettingPage(SettingPage.TEMP_RANGE));
        showTempUnit();
        showCheckedTempRange();

        // Click listeners, not a checked-change listener, so only taps or performClick start a
        // gain switch; the setChecked calls made elsewhere in this fragment never do.
        binding.rbTempNormal.setOnClickListener(onClickListener);
        binding.rbTempHigh.setOnClickListener(onClickListener);
        binding.rbTempAuto.setOnClickListener(onClickListener);
    }

    /**
     * Shared by all three buttons: any id other than the normal and high buttons falls through to
     * AUTOSWITCH. Each branch logs an analytics event named after its button before the switch
     * request goes out.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TempZoneSwitchState temperature_range;
            if (v.getId() == R.id.rb_temp_normal) {
                temperature_range = TempZoneSwitchState.ROOMTEMP;
                AnalyticsEventHelper.getInstance().addEvent("rb_temp_normal");
            } else if (v.getId() == R.id.rb_temp_high) {
                temperature_range = TempZoneSwitchState.HIGHTEMP;
                AnalyticsEventHelper.getInstance().addEvent("rb_temp_high");
            } else {
                temperature_range = TempZoneSwitchState.AUTOSWITCH;
                AnalyticsEventHelper.getInstance().addEvent("rb_temp_auto");
            }
            mGpuDualViewModel.switchGainSel(temperature_range);
        }
    };

    /**
     * Both labels come from fixed Celsius limits, -10.0 to 150.0 for normal and 100.0 to 550.0 for
     * high, so the two ranges overlap from 100.0 to 150.0. Celsius uses the literals as they are;
     * for Kelvin or Fahrenheit each limit is passed to dealTempWithUnit with UNITC as source and
     * the current unit as target, parsed back to a float and formatted with decimalFormat00. A
     * unit matching none of the three leaves both labels as empty strings.
     */
    private void showTempUnit() {
        String tempUnit = mGpuDualViewModel.getTempUnit();
        String normalStr = "";
        String highStr = "";
        if (tempUnit.equals(TempUnit.UNITC.toString())) {
            normalStr = String.format(Locale.US,
                    Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_normal),
                    "-10.0", "150.0");
            highStr = String.format(Locale.US,
                    Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_high),
                    "100.0", "550.0");
        } else if (tempUnit.equals(TempUnit.UNITK.toString())) {
            normalStr = String.format(Locale.US,
                    Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_normal_k),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(
                            Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "-10.0", TempUnit.UNITK.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "150.0", TempUnit.UNITK.toString()))));
            highStr = String.format(Locale.US,
                    Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_high_k),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "100.0", TempUnit.UNITK.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "550.0", TempUnit.UNITK.toString()))));

        } else if (tempUnit.equals(TempUnit.UNITF.toString())) {
            normalStr = String.format(Locale.US,
                    Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_normal_f),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "-10.0", TempUnit.UNITF.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "150.0", TempUnit.UNITF.toString()))));
            highStr = String.format(Locale.US,
                    Utils.getApp().getString(com.dalvitro.reslibrary.R.string.switch_high_f),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "100.0", TempUnit.UNITF.toString()))),
                    DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat(
                            BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),
                                    "550.0", TempUnit.UNITF.toString()))));

        }
        binding.rbTempNormal.setText(normalStr);
        binding.rbTempHigh.setText(highStr);
    }

    /**
     * Thermometer mode takes precedence over the stored range and locks the buttons on normal.
     * Otherwise the button matching getTempRange is checked, and any value other than ROOMTEMP or
     * HIGHTEMP, including an unknown one, shows as auto.
     */
    private void showCheckedTempRange() {
        if (mGpuDualViewModel.isThermometerModeOpen()) {
            thermometerModeIsOpen(true);
        } else {
            String tempRange = mGpuDualViewModel.getTempRange();
            LogUtils.d("TempRangeFragment", "getTempRange: " + tempRange);
            if (tempRange.equals(TempZoneSwitchState.ROOMTEMP.toString())) {
                binding.rbTempNormal.setChecked(true);
            } else if (tempRange.equals(TempZoneSwitchState.HIGHTEMP.toString())) {
                binding.rbTempHigh.setChecked(true);
            } else {
                binding.rbTempAuto.setChecked(true);
            }

        }
    }

    private void thermometerModeIsOpen(Boolean isOpened) {
        LogUtils.d("TempRangeFragment", "thermometerModeIsOpen isOpened: " + isOpened);
        binding.rbTempNormal.setEnabled(!isOpened);
        binding.rbTempHigh.setEnabled(!isOpened);
        binding.rbTempAuto.setEnabled(!isOpened);
        // While the mode is open, all three buttons are disabled, the notice is shown, normal is
        // checked and the other two are unchecked explicitly.
        if (isOpened) {
            binding.tvToastTempRange.setVisibility(View.VISIBLE);
            binding.rbTempNormal.setChecked(true);
            binding.rbTempHigh.setChecked(false);
            binding.rbTempAuto.setChecked(false);
        } else {
            binding.tvToastTempRange.setVisibility(View.GONE);
            // On close, clicking the button for getLastTempZoneSwitch runs onClickListener, so
            // switchGainSel reapplies that zone rather than only checking it; a value other than
            // ROOMTEMP or HIGHTEMP leads to auto.
            if (mGpuDualViewModel.getLastTempZoneSwitch().equals(TempZoneSwitchState.ROOMTEMP.toString())) {
                binding.rbTempNormal.performClick();
            } else if (mGpuDualViewModel.getLastTempZoneSwitch().equals(TempZoneSwitchState.HIGHTEMP.toString())) {
                binding.rbTempHigh.performClick();
            } else {
                binding.rbTempAuto.performClick();
            }
        }
    }

}
